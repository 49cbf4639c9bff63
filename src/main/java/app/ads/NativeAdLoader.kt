package app.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.advert.banner.AdEventListener
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.hello_bcs.live_exam.R

/**
 * Keeps the native ads loaded for one unit and shows one in an ad holder; adListener hears the
 * loads' events through AdStateForwarder.
 */
class NativeAdLoader(val context: Context, val adUnitId: String, var adListener: AdEventListener?) {
    /**
     * Null until the first ad loads; NativeAdBinder creates it.
     */
    var nativeAds: MutableList<UnifiedNativeAd>? = null

    /**
     * Replaces what the holder's ad frame shows with the ad's headline and hides its progress.
     * position is the holder's ad position attribute, which the plain layout here does not use.
     */
    fun populateAd(context: Context, view: ViewGroup, ad: UnifiedNativeAd, position: Int) {
        val adView = UnifiedNativeAdView(context)
        val headline = TextView(context)
        headline.text = ad.headline
        adView.addView(headline)
        // The headline view is registered before setNativeAd so the SDK ties it to this ad.
        adView.headlineView = headline
        adView.setNativeAd(ad)
        // Falls back to the holder itself when it has no ad frame.
        val frame = view.findViewById<FrameLayout>(R.id.adFrameLayout) ?: view
        // Cleared first, so a reused holder shows only the newest ad.
        frame.removeAllViews()
        frame.addView(adView)
        // The progress view is optional; without one nothing is hidden.
        view.findViewById<View>(R.id.adProgress)?.visibility = View.GONE
    }
}
