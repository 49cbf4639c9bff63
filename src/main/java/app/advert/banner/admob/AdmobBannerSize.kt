/*
 * Maps a size type to an AdMob AdSize: 1 gives a large banner, 2 a medium rectangle, and any other
 * value an adaptive banner as wide as the screen, a path that needs an Activity context.
 */
package app.advert.banner.admob

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdSize

class AdmobBannerSize(private val context: Context, private val sizeType: Int) {
    val adSize: AdSize
        get() {
            if (sizeType == 1) return AdSize.LARGE_BANNER
            else if (sizeType == 2) return AdSize.MEDIUM_RECTANGLE

            // Determine the screen width (less decorations) to use for the ad width.
            val windowManager = (context as Activity).windowManager
            val display = windowManager.defaultDisplay

            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // Converts pixels to dp, for example 1080 px at density 2.75 gives 392.7, truncated to
            // 392.
            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
}
