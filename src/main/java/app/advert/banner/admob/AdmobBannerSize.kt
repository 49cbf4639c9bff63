package app.advert.banner.admob

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import b.e.b.d.a.f

/**
 * sizeType 1 and 2 pick fixed sizes; any other value computes an adaptive size from the Activity's
 * screen.
 */
class AdmobBannerSize(private val context: Context, private val sizeType: Int) {
    val adSize: f
        get() {
            if (sizeType == 1) return f.i
            else if (sizeType == 2) return f.k

            // Determine the screen width (less decorations) to use for the ad width.
            val windowManager = (context as Activity).windowManager
            val display = windowManager.defaultDisplay

            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // Width in dp; e.g. 1080 px at density 3.0 gives 360.
            val adWidth = (adWidthPixels / density).toInt()

            val screenHeight: Int
            var resources = (context.applicationContext ?: context).resources
            if (resources == null) screenHeight = -1
            else {
                val displayMetrics = resources.displayMetrics
                if (displayMetrics == null) screenHeight = -1
                else {
                    var config = resources.configuration
                    if (config == null) screenHeight = -1
                    else {
                        // The current orientation is compared with itself, so the height branch is always taken.
                        if (config.orientation == config.orientation) screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density)
                        else screenHeight = Math.round(displayMetrics.widthPixels / displayMetrics.density)
                    }
                }
            }
            if (screenHeight == -1) {
                // Screen height could not be read.
                return f.o.also { it.d = true }
            } else {
                // Limit the ad height to 15% of the screen height, and to at most 90dp.
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))

                val scaledHeight: Int
                // Each band scales a standard banner shape; e.g. 360dp wide gives
                // round(360/320*50) = 56.
                if (adWidth > 655) scaledHeight = Math.round(adWidth / 728.0f * 90.0f)
                else if (adWidth > 632) scaledHeight = 81
                else if (adWidth > 526) scaledHeight = Math.round(adWidth / 468.0f * 60.0f)
                else if (adWidth > 432) scaledHeight = 68
                else scaledHeight = Math.round(adWidth / 320.0f * 50.0f)

                var adHeight = Math.min(scaledHeight, maxHeight)

                // Never below 50dp, even when 15% of the screen is smaller.
                adHeight = Math.max(adHeight, 50)

                return f(adWidth, adHeight).also { it.d = true }
            }
        }
}
