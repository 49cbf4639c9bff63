/*
 * A frame that shows either a banner ad or a native ad, chosen by the styled adType attribute. The
 * init block reads the attributes, looks up the ad unit ids by resource name and inflates the
 * holder layout. onFinishInflate then takes the banner path for type 0. For any other type it
 * first shows an already loaded native ad picked at random, otherwise it requests a new one when
 * the network is up, or hides itself when offline. On the native path a banner controller is also
 * loaded, and it is handed to the loader's RetryingAdListener.
 */
package com.velnonor.library.advert.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

import app.advert.banner.AdViewStyleable
import app.advert.banner.BannerAdController
import app.advert.banner.NativeAdHelper
import app.advert.banner.RetryingAdListener
import app.ads.AdStateForwarder
import app.ads.NativeAdBinder
import app.network.NetworkUtils

import com.hello_bcs.live_exam.R

import java.util.Random

class PosterAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private var bannerAd: BannerAdController? = null
    private var nativeAdHelper: NativeAdHelper? = null

    /**
     * Zero selects the banner path, and any other value selects the native path.
     */
    private var adType = 0
    private var adSize = 0
    private var adPosition = 0

    private var adContainer: FrameLayout? = null

    private var bannerAdId: String? = null
    private var nativeAdId: String? = null

    init {
        // The TypedArray is recycled in finally, so it is released even if reading a value throws.
        val attributes = context.theme.obtainStyledAttributes(attrs, AdViewStyleable.ATTRS, 0, 0)
        try {
            adType = attributes.getInteger(0, 0)
            adSize = attributes.getInteger(1, 0)
            adPosition = attributes.getInteger(3, 0)
            attributes.getBoolean(2, true)
        } finally {
            attributes.recycle()
        }
        try {
            // When no string has this name, getIdentifier returns 0 and getString throws. The
            // exception is swallowed and the id stays null, which later becomes an empty string.
            bannerAdId = context.applicationContext.getString(context.applicationContext.resources
                .getIdentifier("admob_banner_id", "string", context.applicationContext.packageName))
        } catch (ignored: Exception) {

        }
        try {
            nativeAdId = context.applicationContext.getString(context.applicationContext.resources
                .getIdentifier("admob_native_ad_id", "string", context.applicationContext.packageName))
        } catch (ignored: Exception) {

        }

        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.native_ad_holder, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val adProgress = findViewById<ProgressBar>(R.id.adProgress)

        adContainer = findViewById<FrameLayout>(R.id.adFrameLayout)
        if (adType == 0) {
            bannerAd = BannerAdController(getContext())
            bannerAd?.bannerView = this
            bannerAd?.loadAd(bannerAdId ?:"", adSize, null)

            bannerAd?.showBanner()
        } else {
            // This banner is loaded before the native ad is tried, so a banner is ready in case
            // the native path cannot show.
            val fallbackBanner = BannerAdController(getContext())
            fallbackBanner.loadAd(bannerAdId ?:"", adSize, null)
            fallbackBanner.bannerView = this
            nativeAdHelper = NativeAdHelper.getInstance(getContext(), nativeAdId ?:"")

            // This replaces any listener already set on the helper's loader with one that wraps
            // this view's banner.
            nativeAdHelper?.loader?.adListener = RetryingAdListener(fallbackBanner, null)

            nativeAdHelper?.let {
                it.loader?.let { loader ->
                    val cachedAds = loader.nativeAds
                    // A random index is drawn within the list size, so with 3 cached ads
                    // nextInt(3) yields 0, 1 or 2. The return then skips the network request.
                    if (cachedAds != null && cachedAds.size > 0) {
                        // show one of the already loaded ads, picked at random
                        val ad = cachedAds[Random().nextInt(cachedAds.size)]
                        loader.populateAd(loader.context, this, ad, adPosition)
                        return
                    }
                    if (NetworkUtils.isNetworkAvailable(loader.context)) {
                        // The new request uses the loader's context and ad unit id. NativeAdBinder
                        // receives this view and adPosition so it can place the result.
                        val builder = AdLoader.Builder(loader.context, loader.adUnitId)
                        builder.forUnifiedNativeAd(NativeAdBinder(loader, this, adPosition))
                        builder.withAdListener(AdStateForwarder(loader))
                        val adLoader = builder.build()

                        val requestBuilder = AdRequest.Builder()
                        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        adLoader.loadAd(requestBuilder.build())
                    }else {
                        // With no cached ad and no network there is nothing to show, so the view
                        // is hidden and takes no layout space.
                        visibility = View.GONE
                    }
                }
            }
        }
    }
}
