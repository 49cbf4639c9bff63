/*
 * Holds three mutable Long values shared process-wide, each starting at zero.
 */
package app.ui

object TimingConstants {
    @JvmField
    var startMillis: Long = 0
    @JvmField
    var endMillis: Long = 0
    @JvmField
    var lastClickTime: Long = 0
}
