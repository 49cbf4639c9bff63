/*
 * Spends one retry, then re-attaches the controller's banner view while retries remain.
 */
package app.advert.banner

class AdRetryRunnable(private val controller: BannerAdController) : Runnable {
    override fun run() {
        controller.retryCount--
        if (controller.retryCount > 0) controller.attachBanner(controller.bannerView)
    }
}
