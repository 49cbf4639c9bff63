/*
 * Keeps a set of listeners that callers register and unregister; adding one twice stores it once.
 */
package app.ui

open class ListenerHolder<ListenerType> {
    private val mListeners: MutableSet<ListenerType> = HashSet()

    /**
     * Returns the backing set itself, so it reflects later registrations.
     */
    val listener: Set<ListenerType>
        get() = mListeners

    fun registerListener(listener: ListenerType) {
        mListeners.add(listener)
    }

    fun unregisterListener(listener: ListenerType) {
        mListeners.remove(listener)
    }
}
