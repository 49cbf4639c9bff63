/*
 * Passes ad events through to the wrapped listener, except failures, which are not forwarded; a
 * failure instead makes the controller clear and rebuild the banner at once through showBanner.
 */
package app.advert.banner

class RetryingAdListener(private val controller: BannerAdController, private val listener: AdEventListener?) : AdEventListener() {
    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }

    override fun onAdClicked() {
        listener?.onAdClicked()
    }

    override fun onAdFailed(errorCode: Int, eMessage: String?) {
        controller.showBanner()
    }

    override fun onAdOpened() {
        listener?.onAdOpened()
    }

    override fun onAdClosed() {
        listener?.onAdClosed()
    }

    override fun onAdImpression() {
        listener?.onAdImpression()
    }
}
