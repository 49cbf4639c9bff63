package app.advert.banner.admob

import android.content.Context
import android.os.RemoteException
import android.view.View
import app.advert.banner.AdEventListener
import app.advert.banner.network.BannerAd
import b.e.b.d.a.c
import b.e.b.d.a.h_2

class AdmobBanner(private val context: Context, val size: AdmobBannerSize, private val adUnitId: String, private val listener: AdEventListener?) : BannerAd {

    private var adView: h_2? = null

    /**
     * Creates the inner view once, then reapplies size, listener and unit id on every call.
     */
    override fun getView(): View {
        if (adView == null) adView = h_2(context)


        adView!!.setAdSize(size.adSize)

        adView!!.adListener = object : c() {
            override fun A() {
                listener?.onAdClosed()
            }

            override fun H() {
                listener?.onAdImpression()
            }

            override fun j() {
                listener?.onAdLoaded()
            }

            override fun q() {
                listener?.onAdClicked()
            }

            override fun s(errorCode: Int) {
                listener?.onAdFailed(errorCode, null)
            }

            override fun y() {
                listener?.onAdOpened()
            }
        }

        adView!!.adUnitId = adUnitId

        return adView!!
    }

    override fun load() {
        // Builds a request that marks one device as a test device.
        val card_back = b.e.b.d.a.e.a()
        val deviceId = "TEST_DEVICE_ID_PLACEHOLDER"
        card_back.a.d.add(deviceId)
        val adRequest = b.e.b.d.a.e(card_back)
        // Does nothing if getView was never called, since adView is still null.
        adView?.a(adRequest)
    }

    override fun destroy() {
        if (adView != null) {
            // Remote errors during teardown are logged, not rethrown, so destroy always completes.
            val adDelegate = adView!!.e
            try {
                val adapterCreatorTag = adDelegate.h

                if (adapterCreatorTag != null) adapterCreatorTag.destroy()
            } catch (e: RemoteException) {
                b.e.b.d.d.a.V2("#007 Could not call remote method.", e)
            }

        }
        // A later getView builds a fresh view.
        adView = null
    }
}
