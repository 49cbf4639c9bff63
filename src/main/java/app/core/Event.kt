/*
 * Wraps a value with a flag that records whether it was handled.
 */
package app.core

class Event<out T>(val content: T) {

    var handled = false
}
