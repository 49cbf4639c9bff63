/*
 * Stops OkHttp requests before they are sent when the device has no active Wi-Fi, cellular or
 * Ethernet network, by throwing NoInternetException.
 */
package com.valrimex.job_preparation.data.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.valrimex.job_preparation.common.NoInternetException

import okhttp3.Interceptor
import okhttp3.Response

/** Interceptor that fails the request with [NoInternetException] when no usable network is available */
class NetworkConnectionInterceptor(context: Context) : Interceptor{

    /**
     * Keeping the application context avoids holding on to whichever Activity or other context
     * created the interceptor.
     */
    private val applicationContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throwing here means chain.proceed is never reached, so no request goes out while
        // offline.
        if(!isInternetAvailable()){
            throw NoInternetException("Can't Connect! Check your internet connection and retry.")
        }
        return chain.proceed(chain.request())
    }

    fun isInternetAvailable(): Boolean {
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later the active network's transports are checked; older versions fall
        // back to the legacy NetworkInfo type, which returns straight from the when below.
        val networkCapabilities = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network at all counts as offline.
            val network = cm.activeNetwork ?: return false
            cm.getNetworkCapabilities(network)
        } else {
            val activeNetwork = cm.activeNetworkInfo ?: return false

            // Only Wi-Fi, mobile and Ethernet types count as connected; any other type returns
            // false.
            when(activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI -> return true
                ConnectivityManager.TYPE_MOBILE -> return true
                ConnectivityManager.TYPE_ETHERNET -> return true
                else -> return false
            }
        }

        if (networkCapabilities != null) {
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
        // Reached when getNetworkCapabilities gives null, which is treated as offline.
        return false
    }

}
