/*
 * Hands an Activity's dialogs the app preferences and a ClaimBonusSendTask backed by Retrofit. The
 * Retrofit client is built on the first read of createClaimBonusTask and stored in the
 * RetrofitHolder, so every locator sharing that holder reuses it afterwards. Later reads only
 * create a fresh UserSignInApiService proxy and a new task around it. The named functions at the
 * end forward to the two properties.
 */
package app.data.prefs

import android.app.Activity

import app.prefs.AppPreferences
import app.prefs.SessionPreferences

import com.google.gson.Gson
import com.valrimex.job_preparation.data.model.ClaimBonusSendTask
import com.valrimex.job_preparation.data.networking.AuthInterceptor
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.ServerUrl
import com.valrimex.job_preparation.data.networking.service.UserSignInApiService

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ActivityServiceLocator(
    private val compositionRoot: RetrofitHolder,
    private val activity: Activity
) {

    /**
     * Looked up on each read, not cached; the !! throws NullPointerException if getInstanceSync
     * returns null.
     */
    val sharedResources: AppPreferences
        get() = AppPreferences.getInstanceSync(activity)!!

    val createClaimBonusTask: ClaimBonusSendTask
        get() {
            val context = activity.applicationContext
            // the Retrofit instance is built once and shared through the composition root
            if (compositionRoot.retrofit == null) {
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(ServerUrl.of("https://service.example/api/"))
                // A plain Gson, not MyApplication.prettyGson, handles request and response bodies.
                val gson = Gson()
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                val sessionPreferences = SessionPreferences(context)
                val clientBuilder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // 120-second timeouts
                clientBuilder.readTimeout(120L, unit)
                // The connect timeout is left at OkHttp's default.
                clientBuilder.writeTimeout(120L, unit)
                // OkHttp runs application interceptors in the order added, so AuthInterceptor sees
                // each request before NetworkConnectionInterceptor; both get the application
                // context of whichever locator first builds the client.
                clientBuilder.addInterceptor(AuthInterceptor(context, sessionPreferences))
                clientBuilder.addInterceptor(NetworkConnectionInterceptor(context))
                retrofitBuilder.client(clientBuilder.build())
                compositionRoot.retrofit = retrofitBuilder.build()
            }
            return ClaimBonusSendTask(
                compositionRoot.retrofit!!.create(
                    UserSignInApiService::class.java
                )
            )
        }

    // The other names the dialogs use for the claim task and the preferences.
    fun createClaimBonusTask(): ClaimBonusSendTask = createClaimBonusTask
    fun getClaimBonusSendTask(): ClaimBonusSendTask = createClaimBonusTask
    fun claimBonusSendTask(): ClaimBonusSendTask = createClaimBonusTask
    fun getSessionStore(): AppPreferences = sharedResources
    fun sharedPreferences(): AppPreferences = sharedResources
}
