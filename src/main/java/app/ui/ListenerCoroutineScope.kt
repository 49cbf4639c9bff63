/*
 * Gives a ListenerHolder a coroutine scope bound to one Job.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class ListenerCoroutineScope<T> : ListenerHolder<T>(), CoroutineScope {
    /**
     * Never recreated, so after cancel every new launch here is cancelled at once.
     */
    private var job: Job = Job(null)

    fun cancel() {
        job.cancel(null)
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main + Dispatchers.IO
}
