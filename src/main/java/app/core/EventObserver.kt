package app.core

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    /**
     * Marks the event handled before calling back, so a re-delivered event never fires the
     * callback twice.
     */
    override fun onChanged(event: Event<T>?) {

        event?.apply {
            // The content is handed out only the first time the event is observed
            val unhandledContent = if (handled) {
                null
            } else {
                handled = true
                content
            }
            unhandledContent?.run {
                onEventUnhandledContent(this)
            }
        }
    }
}
