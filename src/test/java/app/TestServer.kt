package app

import androidx.test.core.app.ApplicationProvider
import app.data.remote.AuthRequest
import app.data.remote.guestSignInCoroutine
import app.di.AppComponent
import app.model.Resource
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.networking.ServerUrl
import com.valrimex.job_preparation.data.networking.request.AnonymousLoginRequest
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.server.ExamServer
import app.prefs.PrefsCache
import com.valrimex.job_preparation.data.db.AppDatabase
import org.robolectric.util.ReflectionHelpers

/**
 * Test support: the stand-in exam server in-process, the app pointed at it, and a guest session kept
 * the way the login screen keeps it.
 */
object TestServer {
    fun start(): ExamServer {
        // The preferences cache is a process-wide holder that would outlive this test's application
        // (Robolectric keeps statics) with the last test's values: each test starts with a fresh one.
        ReflectionHelpers.setStaticField(PrefsCache::class.java, "instance", null)
        // The database singleton is dropped too, so the next open uses this test's application
        // context.
        AppDatabase.instance = null
        // The property is set before any client reads ServerUrl.of.
        return ExamServer.start().also { System.setProperty(ServerUrl.PROPERTY, it.url()) }
    }

    fun stop(server: ExamServer) {
        server.stop()
        // Clearing it sends clients built later back to their own default URL.
        System.clearProperty(ServerUrl.PROPERTY)
    }

    /**
     * Read on each access because each Robolectric test has its own application.
     */
    val app: MyApplication get() = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = app.appComponent as AppComponent

    /** Signs in as a guest through the app's own graph and keeps the session; gives the token. */
    fun signIn(device: String = "device-1"): String = runBlocking {
        val auth = AuthRequest(AppComponent.provideUserSignInApiService(component), AppComponent.provideNetworkConnectionInterceptor(component))
        // The cast throws if the guest sign-in failed, so the test stops here.
        val session = guestSignInCoroutine(auth, AnonymousLoginRequest(device, null, null)) as Resource.Success
        component.preference().saveLoginSession(session.data, signIn = "ANONYMOUS_USER")
        component.getLocalStore().setUserId(session.data.userInfo.id)
        // Throws if the session carries no token.
        session.data.token!!
    }

    /** What the main thread's coroutines threw while [block] ran: a crash on a device, only printed here. */
    fun crashesDuring(block: () -> Unit): List<Throwable> {
        val thread = Thread.currentThread()
        // The previous handler is restored in finally, even when block throws.
        val handler = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try { block() } finally { thread.uncaughtExceptionHandler = handler }
        return crashes
    }

    /** Runs the main looper until [done] holds (the app's coroutines run on IO with real HTTP). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            // Throws IllegalStateException once the time is up; the default 10_000 ms is at most
            // about 500 rounds of 20 ms.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
