package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valrimex.job_preparation.data.networking.ServerUrl
import com.valrimex.job_preparation.screens.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the stand-in exam server, the app pointed at it, MyApplication and the
 * launcher LoginActivity on Robolectric; prints the texts the first screen shows and saves a picture of
 * it to target/start.png. Left out of the test run (surefire excludes Start*); run it with
 * `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // Started first so the server URL property is set before the app builds any client.
        val server = TestServer.start()
        try {
            println("Exam server (stand-in): " + System.getProperty(ServerUrl.PROPERTY))
            println("Application: " + TestServer.app.javaClass.name)
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            val root = activity.window.decorView
            // Fifty rounds of 20 ms, about one second of real time, let replies from IO threads
            // post back and run.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            println("Screen: " + activity.javaClass.name)
            texts(root).forEach { println("  " + it) }
            // Needs a laid-out view, because createBitmap throws when the width or height is 0.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The relative path has the parent "target", so parentFile is not null.
            val png = File("target/start.png").apply { parentFile.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: " + png.absolutePath)
        } finally {
            // Stops the server and clears the property even when the screen fails.
            TestServer.stop(server)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
