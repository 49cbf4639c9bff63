package app.advert.banner

import android.content.Context
import app.ads.NativeAdLoader

/**
 * Holds a NativeAdLoader for the given unit; getInstance hands out one shared helper.
 */
class NativeAdHelper(private val context: Context, adUnitId: String) {

    /**
     * Starts with no listener; var, so the loader can be swapped later.
     */
    var loader = NativeAdLoader(context, adUnitId, null)

    companion object {
        // Public and mutable: setting it to null makes the next getInstance build a new helper.
        var instance: NativeAdHelper? = null

        /**
         * The shared helper, made on first use for the given unit; later calls return it as is.
         */
        fun getInstance(context: Context, adUnitId: String): NativeAdHelper {
            // A later call with another unit id still gets the first unit's helper.
            if (instance == null) instance = NativeAdHelper(context, adUnitId)
            return instance!!
        }
    }
}
