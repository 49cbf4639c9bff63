package app.data.prefs

import android.app.Activity

import app.prefs.AppPreferences
import app.prefs.SessionPreferences

import com.google.gson.Gson
import com.valrimex.job_preparation.data.model.ClaimBonusSendTask
import com.valrimex.job_preparation.data.networking.AuthInterceptor
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.service.UserSignInApiService

import java.util.concurrent.TimeUnit

import o.m0.e
import o.z

import r.a0

/**
 * Creates services for one activity while caching the network client in the shared holder.
 */
class ActivityServiceLocator(
    private val compositionRoot: RetrofitHolder,
    private val activity: Activity
) {

    /**
     * Throws if the preferences instance cannot be obtained.
     */
    val sharedResources: AppPreferences
        get() = AppPreferences.getInstanceSync(activity)!!

    /**
     * Every read returns a new task, but they all share the one cached client.
     */
    val createClaimBonusTask: ClaimBonusSendTask
        get() {
            val context = activity.applicationContext
            // the Retrofit instance is built once and shared through the composition root
            if (compositionRoot.retrofit == null) {
                val retrofitBuilder = a0.b_2()
                retrofitBuilder.a("https://service.example/api/")
                val gson = Gson()
                retrofitBuilder.d.add(r.f0.a.a(gson))
                // The session preferences and context captured here stay in the cached client for
                // as long as the holder keeps it.
                val sessionPreferences = SessionPreferences(context)
                val clientBuilder = z.b_2()
                val unit = TimeUnit.SECONDS
                // 120-second timeouts
                clientBuilder.x = e.c("timeout", 120L, unit)
                clientBuilder.y = e.c("timeout", 120L, unit)
                // Interceptors run in the order added: auth first, then the connectivity check.
                clientBuilder.a(AuthInterceptor(context, sessionPreferences))
                clientBuilder.a(NetworkConnectionInterceptor(context))
                retrofitBuilder.b = z(clientBuilder)
                compositionRoot.retrofit = retrofitBuilder.b()
            }
            return ClaimBonusSendTask(
                compositionRoot.retrofit!!.b(
                    UserSignInApiService::class.java
                )
            )
        }
}
