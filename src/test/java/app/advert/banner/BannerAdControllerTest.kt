package app.advert.banner

import android.os.Looper
import app.TestServer
import app.advert.banner.admob.AdmobBanner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BannerAdControllerTest {
    @Test
    fun aFailedBannerLoadIsRetriedAfter30Seconds() {
        // TestServer.app is the Robolectric application; no server is started.
        val controller = BannerAdController(TestServer.app)
        controller.loadAd("", 1, null)
        // The ad SDK answers a failed load through the listener that loadAd gave the banner.
        val banner = ReflectionHelpers.getField<AdmobBanner>(controller, "adView")
        ReflectionHelpers.getField<AdEventListener>(banner, "listener").onAdFailed(3, null)
        // Robolectric moves the main looper clock 30 seconds at once, so the delayed retry runs
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // The retry ran once: it counts one of the 4 retries down.
        assertEquals(3, controller.retryCount)
    }
}
