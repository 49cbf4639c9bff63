package com.valrimex.job_preparation

import android.app.Application

import app.data.prefs.RetrofitHolder
import app.di.AppComponent
import app.di.AppComponentBase
import app.di.provider.ApplicationModule

import com.google.gson.Gson

/**
 * The application: builds the dependency graph once and holds what the screens reach through it.
 */
class MyApplication : Application() {

    /**
     * Set once in onCreate; reading it before then throws, as with any lateinit property.
     */
    lateinit var appComponent: AppComponentBase

    /**
     * Holds the bonus client that every ActivityServiceLocator shares.
     */
    @JvmField
    var mCompositionRoot: RetrofitHolder = RetrofitHolder()

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent.builder().appModule(ApplicationModule(this)).build()
        // the converters read the pretty Gson statically, so it is set before anything loads
        prettyGson = (appComponent as AppComponent).gsonProvider.get()
    }

    companion object {
        /**
         * Null until MyApplication.onCreate runs, or until a test sets it directly.
         */
        @JvmStatic
        var prettyGson: Gson? = null
    }
}
