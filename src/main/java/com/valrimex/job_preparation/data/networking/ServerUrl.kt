package com.valrimex.job_preparation.data.networking

/**
 * The one place the server's address is read. The Java system property [PROPERTY], when set,
 * is the base URL of every Retrofit client (tests and the start command set it to the stand-in
 * server's local address); when unset each client keeps the URL it was given.
 */
object ServerUrl {
    const val PROPERTY = "app.server.url"

    @JvmStatic
    fun of(default: String): String = System.getProperty(PROPERTY) ?: default
}
