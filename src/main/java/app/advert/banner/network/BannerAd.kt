/*
 * Contract a banner implements: supply its view, request an ad, release it.
 */
package app.advert.banner.network

import android.view.View

interface BannerAd {
    fun getView(): View

    fun load()

    fun destroy()
}
