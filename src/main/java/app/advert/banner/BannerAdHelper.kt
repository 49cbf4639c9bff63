package app.advert.banner

import android.content.Context
import app.ads.NativeAdLoader

/**
 * Holds a NativeAdLoader for the given unit; the shared instance is never assigned here.
 */
class BannerAdHelper(private val context: Context, adUnitId: String) {

    var adController = NativeAdLoader(context, adUnitId, null)

    companion object {
        var instance: BannerAdHelper? = null

        /**
         * The shared helper, made on first use for the given unit; later calls return it as is.
         */
        fun getInstance(context: Context, adUnitId: String): BannerAdHelper {
            if (instance == null) instance = BannerAdHelper(context, adUnitId)
            return instance!!
        }
    }
}
