package app.advert.banner

import android.content.Context
import app.ads.NativeAdLoader

/**
 * Holds a NativeAdLoader for the given unit; the shared instance is never assigned here.
 */
class BannerAdHelper(private val context: Context, adUnitId: String) {

    private var adController = NativeAdLoader(context, adUnitId, null)

    companion object {
        var instance: BannerAdHelper? = null
    }
}
