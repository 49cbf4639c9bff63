package app.ads

import com.google.android.gms.ads.AdListener

/**
 * Passes the ads SDK's events for a native load on to the loader's current adListener.
 */
class AdStateForwarder(private val loader: NativeAdLoader) : AdListener() {
    override fun onAdLoaded() {
        // Each event reads adListener anew, so a listener set after loading still hears it; a null
        // listener drops the event.
        loader.adListener?.onAdLoaded()
    }

    override fun onAdClicked() {
        loader.adListener?.onAdClicked()
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        // The SDK gives only a code here, so the message is always null.
        loader.adListener?.onAdFailed(errorCode, null)
    }

    override fun onAdOpened() {
        loader.adListener?.onAdOpened()
    }

    override fun onAdClosed() {
        loader.adListener?.onAdClosed()
    }

    override fun onAdImpression() {
        loader.adListener?.onAdImpression()
    }
}
