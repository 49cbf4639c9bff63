/*
 * Implemented by pages that should reload when the pager adapter notifies them.
 */
package app.programdetails

interface Spectator {

    fun refresh()
}
