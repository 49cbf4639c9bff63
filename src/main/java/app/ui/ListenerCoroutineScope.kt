package app.ui

import g.a.a.m_2
import g.a.a1
import g.a.c1
import g.a.i0
import g.a.y

/**
 * Listener holder that is also a coroutine scope, with its context built from one job owned by
 * this instance.
 */
open class ListenerCoroutineScope<T> : ListenerHolder<T>(), y {
    /**
     * The job is created once per instance and never replaced, so after cancel() this scope stays
     * cancelled.
     */
    private var job: a1 = c1(null)

    fun cancel() {
        job.R(null)
    }

    /**
     * Recomputed on each read, but always over the same job, so cancelling it reaches every
     * coroutine started here.
     */
    override val coroutineContext: n.g.f
        get() = job + m_2.b_4 + i0.b
}
