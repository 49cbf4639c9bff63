/*
 * Adapts an AdMob AdView to the BannerAd contract. getView lazily creates the AdView, applies the
 * size and unit id, and forwards each AdMob callback to the AdEventListener; load then builds an
 * AdRequest and loads it into that view. destroy drops the view, so the next getView creates a
 * fresh one.
 */
package app.advert.banner.admob

import android.content.Context
import android.view.View
import app.advert.banner.AdEventListener
import app.advert.banner.network.BannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class AdmobBanner(private val context: Context, val size: AdmobBannerSize, private val adUnitId: String, private val listener: AdEventListener?) : BannerAd {

    private var adView: AdView? = null

    override fun getView(): View {
        if (adView == null) adView = AdView(context)


        adView!!.setAdSize(size.adSize)

        adView!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                listener?.onAdClosed()
            }

            override fun onAdImpression() {
                listener?.onAdImpression()
            }

            override fun onAdLoaded() {
                listener?.onAdLoaded()
            }

            override fun onAdClicked() {
                listener?.onAdClicked()
            }

            // AdMob supplies only a code here, so the message passed on is null.
            override fun onAdFailedToLoad(errorCode: Int) {
                listener?.onAdFailed(errorCode, null)
            }

            override fun onAdOpened() {
                listener?.onAdOpened()
            }
        }

        adView!!.adUnitId = adUnitId

        return adView!!
    }

    override fun load() {
        val builder = AdRequest.Builder()
        val deviceId = "TEST_DEVICE_ID_PLACEHOLDER"
        builder.addTestDevice(deviceId)
        val adRequest = builder.build()
        adView?.loadAd(adRequest)
    }

    override fun destroy() {
        if (adView != null) {
            adView!!.destroy()

        }
        // Nulling after destroy also makes load a no-op until getView runs again.
        adView = null
    }
}
