/*
 * Adds headers to each request passing through this OkHttp interceptor: an Authorization header
 * built from the stored session token, plus the app's package name and a fixed apk_version, then
 * sends the rebuilt request on down the chain.
 */
package com.valrimex.job_preparation.data.networking

import android.content.Context

import app.prefs.SessionPreferences

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val context: Context,
    private val defaultSharedPref: SessionPreferences
) : Interceptor {

    private val mHeaderPrefix = "Token"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = request.newBuilder()

        // Only send the Authorization header when a non-empty token is stored
        if (!mHeaderPrefix.isNullOrEmpty()) {
            defaultSharedPref.authToken?.takeIf { it.isNotEmpty() }?.let {
                // The value is the prefix, one space, then the token, so a stored token abc gives
                // "Token abc".
                newRequest.addHeader("Authorization", mHeaderPrefix + " " + it)
            }
        }

        val packageName = context.packageName
        newRequest.addHeader("package_name", packageName)
        newRequest.addHeader("apk_version", "18")

        return chain.proceed(newRequest.build())
    }
}
