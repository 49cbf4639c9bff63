/*
 * Holds one mutable Retrofit, null until ActivityServiceLocator builds and stores it.
 */
package app.data.prefs

import retrofit2.Retrofit

class RetrofitHolder {

    @JvmField
    var retrofit: Retrofit? = null
}
