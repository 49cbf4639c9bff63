/*
 * Owns one banner ad and shows it inside a host view. loadAd builds an AdmobBanner around the
 * caller's listener, then showBanner or attachBanner clears the host, sizes it to the ad height
 * and loads the ad. A failed load logs the error code and posts an AdRetryRunnable 30 seconds
 * later, which decrements the shared retryCount and re-attaches. Calls must go in this order:
 * loadAd, then set bannerView, then showBanner.
 */
package app.advert.banner

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.advert.banner.admob.AdmobBanner
import app.advert.banner.admob.AdmobBannerSize
import app.advert.banner.network.BannerAd
import app.analytics.ErrorLogger
import app.analytics.FirebaseErrorLogger
import app.network.NetworkUtils
import com.hello_bcs.live_exam.R
import com.velnonor.library.advert.view.PosterAdView

class BannerAdController(private val context: Context) {
    var bannerView: View? = null
    private var adView: BannerAd? = null
    @Volatile private var retryDelay: Long = 0
    /**
     * Starting at 4 and decremented before the check in AdRetryRunnable, this allows at most three
     * retries: 4→3, 3→2 and 2→1 re-attach, and 1→0 stops.
     */
    var retryCount: Int = 4
    private var handler: Handler? = Handler()
    private var retryTask: Runnable? = null
    private val tracker: ErrorLogger = FirebaseErrorLogger(context)

    fun attachBanner(view: View?) {
        try {
            val containerView = view as PosterAdView
            try {
                (view as ViewGroup).removeAllViews()
                adView?.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The height comes from the AdmobBanner's size; if loadAd has not run, adView is null,
            // the cast throws and the outer catch leaves the host empty.
            val adSize = (adView as AdmobBanner).size.adSize.getHeightInPixels(context)
            if (containerView.layoutParams == null) {
                containerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            containerView.layoutParams.height = adSize
            containerView.setBackgroundColor(context.resources.getColor(R.color.white))
            // getView must come before load, because AdmobBanner creates its AdView in getView and
            // load on a null AdView does nothing.
            containerView.addView(adView?.getView())
            adView?.load()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showBanner() {
        try {
            (bannerView as ViewGroup).removeAllViews()
            adView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With no network nothing is attached and nothing is thrown; a host that is not a
        // FrameLayout throws only when the network is up.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (bannerView is FrameLayout) {
                if (retryTask == null) retryTask = AdRetryRunnable(this)
                attachBanner(bannerView)
            } else throw Exception("BannerHolder view is not a framelayout or AdNetworkShowListener is not set yet check setAdNetworkShowListener")
        }
    }

    fun loadAd(id: String, sizeType: Int, listener: AdEventListener?) {
        adView?.destroy()
        val newListener = object : AdEventListener() {
            override fun onAdLoaded() {
                listener?.onAdLoaded()
            }

            override fun onAdClicked() {
                listener?.onAdClicked()
            }

            override fun onAdFailed(errorCode: Int, eMessage: String?) {
                tracker.logError("ERROR_CODE", errorCode.toString())
                // Clears the pending retry and drops the handler, so only the retry posted below
                // is pending; any failure during teardown is ignored.
                try {
                    adView?.destroy()
                    if (retryTask != null) handler!!.removeCallbacks(retryTask)
                    retryTask = null
                    handler = null
                } catch (ignored: Exception) {
                }

                if (retryTask == null) retryTask = AdRetryRunnable(this@BannerAdController)
                // The handler was dropped just above, so a fresh one posts the delayed retry.
                if (handler == null) handler = Handler()
                if (handler != null) {
                    // 30 * 1000 = 30000 ms, so each retry fires 30 seconds after a failure, and
                    // none is posted once retryCount reaches 0.
                    retryDelay = (30 * 1000).toLong()
                    if (retryCount > 0) handler!!.postDelayed(retryTask, retryDelay)
                }
                listener?.onAdFailed(errorCode, eMessage)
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

        // Only builds the banner; nothing is attached or loaded until showBanner or a retry calls
        // attachBanner.
        adView = AdmobBanner(context, AdmobBannerSize(context, sizeType), id, newListener)
    }

    companion object {
        private val TAG = BannerAdController::class.java.name
    }
}
