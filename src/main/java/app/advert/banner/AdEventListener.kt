package app.advert.banner

/**
 * The app's ad callbacks; every event is ignored unless overridden.
 */
open class AdEventListener {
    open fun onAdLoaded() {}

    open fun onAdClicked() {}

    /**
     * eMessage may be null; AdStateForwarder always passes null.
     */
    open fun onAdFailed(errorCode: Int, eMessage: String?) {}

    open fun onAdOpened() {}

    open fun onAdClosed() {}

    open fun onAdImpression() {}
}
