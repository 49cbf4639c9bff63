package app.network

import android.content.Context
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor

/**
 * The ad views' network check: the same rule as the client's interceptor (Wi-Fi, cellular or
 * Ethernet).
 */
object NetworkUtils {
    /**
     * Lets Java call this without INSTANCE. A new interceptor is built on every check.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean =
        NetworkConnectionInterceptor(context).isInternetAvailable()
}
