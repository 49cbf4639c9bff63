/*
 * Checks that ApplicationConfigRepo fetches config from a local ExamServer and stores the latest
 * version in SessionPreferences. The Retrofit here is built by hand with the auth and connection
 * interceptors instead of the app's providers. ServerUrl.of is called only after the property
 * holds the server's URL.
 */
package app.data.repository

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.data.remote.UserSignInApiRequest
import app.model.Resource
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.networking.AuthInterceptor
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.ServerUrl
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.ExamServer

@RunWith(RobolectricTestRunner::class)
class ApplicationConfigRepoTest {
    /**
     * The server starts as each test instance is created, since JUnit makes a new instance per
     * test, and stop() ends it.
     */
    private val server = ExamServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun configConstantsAreFetchedAndStored() {
        System.setProperty(ServerUrl.PROPERTY, server.url())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val session = SessionPreferences(context)
        val connection = NetworkConnectionInterceptor(context)
        val retrofit = Retrofit.Builder().baseUrl(ServerUrl.of("https://exam.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(context, session)).addInterceptor(connection).build())
            .build()
        val repo = ApplicationConfigRepo(session, UserSignInApiRequest(retrofit.create(
            com.valrimex.job_preparation.data.networking.service.TempUserSignInApiService::class.java), connection),
            connection, retrofit.create(com.valrimex.job_preparation.data.networking.service.TempProgramApiService::class.java))

        assertTrue(runBlocking { repo.getApplicationConfig() } is Resource.Success)
        // The value comes from the server's config reply through getApplicationConfig.
        assertEquals("18", session.prefs.getString("LATEST_VERSION", null))
    }
}
