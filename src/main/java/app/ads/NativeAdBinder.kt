package app.ads

import android.view.ViewGroup
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Keeps each loaded native ad in the loader and shows it in the holder view.
 */
class NativeAdBinder(private val loader: NativeAdLoader, private val view: ViewGroup, private val position: Int) :
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
        // The list is made on the first loaded ad and stored back, so every later ad joins the
        // same list.
        val ads = loader.nativeAds ?: mutableListOf<UnifiedNativeAd>().also { loader.nativeAds = it }
        ads.add(ad)
        // The ad is kept in the list before it is shown.
        loader.populateAd(loader.context, view, ad, position)
    }
}
