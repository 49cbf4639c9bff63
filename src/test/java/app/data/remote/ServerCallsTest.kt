/*
 * Runs the app's Retrofit services and request wrappers against a local ExamServer that each test
 * starts and stops. The server's URL is passed through the ServerUrl system property, which is set
 * before the client is built and cleared afterwards so it does not outlive the test. The OkHttp
 * client and Retrofit come from the same providers and interceptor factories the app graph uses,
 * and the auth interceptor is given this test's SessionPreferences. Most tests call signIn()
 * first, because later calls depend on the token it saves into that session.
 */
package app.data.remote

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.prefs.ActivityServiceLocator
import app.data.prefs.RetrofitHolder
import app.data.repository.ApplicationConfigRepo
import app.di.provider.GsonConverterFactoryProvider
import app.di.provider.GsonModule
import app.di.provider.NetworkModule
import app.di.provider.OkHttpClientProvider
import app.di.provider.RetrofitProvider
import app.model.Resource
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.model.ClaimBonusSendTask
import com.valrimex.job_preparation.data.model.pojo.AnswerSheet
import com.valrimex.job_preparation.data.networking.AuthInterceptor_Factory
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor_Factory
import com.valrimex.job_preparation.data.networking.ServerUrl
import com.valrimex.job_preparation.data.networking.request.AnonymousLoginRequest
import com.valrimex.job_preparation.data.networking.request.PracticeResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.request.ProfileApiRequest
import com.valrimex.job_preparation.data.networking.request.ProfileTags
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService
import com.valrimex.job_preparation.data.networking.service.TempUserSignInApiService
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.ExamServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import app.TestServer
import com.valrimex.job_preparation.data.model.LiveQuizSubmit
import com.valrimex.job_preparation.data.model.LiveQuizSubmitTask
import com.valrimex.job_preparation.data.model.QuizSubmit
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.MyQuizRes
import com.valrimex.job_preparation.data.model.pojo.Option
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.model.pojo.Statistics
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.ProgramApiService
import com.valrimex.job_preparation.data.networking.service.QuestionBankService
import com.valrimex.job_preparation.data.networking.service.UserSignInApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The app's remote calls against the stand-in exam server, on the network half of the graph
 * (its providers and interceptors); the jobs that also store what they fetch are in ServerSyncTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerCallsTest {
    private lateinit var server: ExamServer
    private lateinit var context: Context
    private lateinit var session: SessionPreferences
    private lateinit var retrofit: Retrofit

    /**
     * The provider objects are cast to typed Provider interfaces, which are unchecked generic
     * casts.
     */
    @Suppress("UNCHECKED_CAST")
    @Before
    fun start() {
        server = ExamServer.start()
        System.setProperty(ServerUrl.PROPERTY, server.url())
        context = ApplicationProvider.getApplicationContext()
        session = SessionPreferences(context)
        val contextProvider = Provider { context }
        // The auth interceptor factory gets a provider of this test's session, the same one
        // signIn() writes the token into.
        val client = OkHttpClientProvider(NetworkModule(), AuthInterceptor_Factory.create(contextProvider) { session },
            NetworkConnectionInterceptor_Factory.create(contextProvider))
        retrofit = RetrofitProvider(NetworkModule(), client as Provider<OkHttpClient>,
            GsonConverterFactoryProvider(GsonModule()) as Provider<GsonConverterFactory>).get() as Retrofit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ServerUrl.PROPERTY)
    }

    /**
     * Each of these getters builds a new instance on every access; they share only retrofit,
     * context and session.
     */
    private val net get() = NetworkConnectionInterceptor(context)
    private val userService get() = retrofit.create(TempUserSignInApiService::class.java)
    private val programService get() = retrofit.create(TempProgramApiService::class.java)
    private val configRepo get() = ApplicationConfigRepo(session, UserSignInApiRequest(userService, net), net, programService)
    private val exams get() = ExamRequest(userService, net, programService)

    /** Signs in as a guest and keeps the session as the login screen does; gives the token. */
    private fun signIn(): String = runBlocking {
        val r = guestSignInCoroutine(AuthRequest(userService, net), AnonymousLoginRequest("device-1", null, null)) as Resource.Success
        // The token is kept under the AUTH_TOKEN session key, which aBadTokenTakesTheForbiddenPath
        // overwrites to force a rejection.
        session.saveLoginSession(r.data, signIn = "ANONYMOUS_USER")
        r.data.token!!
    }

    /**
     * Reads coins from the server's own user record, so a check sees the server state rather than
     * a client reply.
     */
    private fun coins(token: String) = server.user(token).getAsJsonObject("billing_profile").get("coins").asInt

    private fun form(name: String, value: String) =
        MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(name, value).build()

    /** Claims a bonus through the bonus client, as the bonus dialogs do; gives the user or the failure code. */
    private fun claim(category: String): Any? {
        // ActivityServiceLocator needs an Activity, so Robolectric creates a bare one.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val task = ActivityServiceLocator(RetrofitHolder(), activity).createClaimBonusTask
        // The listener is called asynchronously. The outcome is written before countDown, so
        // reading it after await sees it, and a 10 s timeout fails the test if neither callback
        // fires.
        val done = CountDownLatch(1)
        var outcome: Any? = null
        task.registerListener(object : ClaimBonusSendTask.Listener {
            override fun onClaimBonusSendFailure(call: Call<UserSignInApiResponse>, t: Throwable, code: Int) {
                outcome = code
                done.countDown()
            }

            override fun onClaimBonusSendResponse(response: UserSignInApiResponse?) {
                outcome = response
                done.countDown()
            }
        })
        task.sendClaimBonus(form("category", category))
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return outcome
    }

    @Test
    fun guestSignInGivesATokenThatLaterCallsCarry() = runBlocking {
        val token = signIn()
        val sent = configRepo.sendTagsToServer(ProfileApiRequest(ProfileTags(listOf("BCS")))) as Resource.Success
        assertEquals(listOf("BCS"), sent.data.profile.tags)
        assertEquals("[\"BCS\"]", server.user(token).getAsJsonObject("profile").get("tags").toString())
    }

    @Test
    fun aResultAndAPracticeResultAreSubmitted() = runBlocking {
        signIn()
        assertTrue(ExamPurchaseCoroutine(exams, form("exam", "104"))() is Resource.Success)
        val quiz = RemoteQuizDataSource(programService, net)
        val result = quiz.submitResult(ResultSubmitApiRequest(104, listOf(AnswerSheet(23, listOf(1)), AnswerSheet(25, emptyList()))))
        val stats = (result as Resource.Success).data.statistics
        assertEquals(1, stats.correct_answers)
        assertEquals("pending", stats.grade)
        assertEquals(400, (quiz.submitResult(ResultSubmitApiRequest(104, emptyList())) as Resource.Error).code)
        val practice = quiz.submitPracticeResult(PracticeResultSubmitApiRequest(listOf(AnswerSheet(15, listOf(1)), AnswerSheet(16, listOf(0)))))
        assertEquals(1f, (practice as Resource.Success).data.statistics.marks)
    }

    @Test
    fun aBonusIsClaimedAndAnExamIsBought() = runBlocking {
        val token = signIn()
        assertEquals(50, coins(token))
        assertEquals(60, (claim("daily") as UserSignInApiResponse).billing_profile.coins)
        assertEquals(400, claim("daily"))
        val bought = ExamPurchaseCoroutine(exams, form("exam", "101"))() as Resource.Success
        assertEquals(listOf(101), bought.data.billing_profile.purchased_exams)
        assertEquals(50, coins(token))
        assertTrue((ExamPurchaseCoroutine(exams, form("exam", "102"))() as Resource.Success).data.billing_profile.coins == 40)
        assertEquals(400, (ExamPurchaseCoroutine(exams, form("exam", "101"))() as Resource.Error).code)
    }

    @Test
    fun aBadTokenTakesTheForbiddenPath() = runBlocking {
        signIn()
        session.saveValue("AUTH_TOKEN", "not-a-token")
        assertEquals(403, (configRepo.sendTagsToServer(ProfileApiRequest(ProfileTags(listOf("BCS")))) as Resource.Error).code)
        assertEquals(403, claim("daily"))
    }

    @Test
    fun theCallServicesFetchCategoriesAQuestionBankAndABonus() = runBlocking {
        val token = signIn()
        val bank = retrofit.create(QuestionBankService::class.java)
        assertEquals(6, bank.getCategoryList().execute().body()!!.categories.size)
        assertEquals(listOf(11, 12), bank.getQuestionBankDB(2, "").execute().body()!!.questions.map { it.id }.sorted())
        val rewarded = retrofit.create(UserSignInApiService::class.java).getRewardedBonus(form("category", "daily")).execute()
        assertEquals(60, rewarded.body()!!.billing_profile.coins)
        assertEquals(400, userService.getClaimBonus(form("category", "daily")).execute().code())
        assertEquals(60, coins(token))
    }

    @Test
    fun aCancelledRequestStaysACancellation() = runBlocking {
        val api = object : SafeApiRequest() {}
        var caught: Exception? = null
        val job = launch {
            try { api.apiRequest { delay(10_000); Response.success("late") } } catch (e: Exception) { caught = e }
        }
        delay(100)
        job.cancelAndJoin()
        assertTrue(caught.toString(), caught is CancellationException)
    }

    @Test
    fun aLiveQuizSubmissionDeliversItsResult() = runBlocking {
        signIn()
        assertTrue(ExamPurchaseCoroutine(exams, form("exam", "104"))() is Resource.Success)
        val q = Question(23, listOf(Option("a", false, ""), Option("b", true, "")), Statistics(0, 0, 0), emptyList(),
            "Q23", null, 1, 0, 0, "", "", 3, "false")
        val submit = LiveQuizSubmit(LiveQuizSubmitTask(null, retrofit.create(ProgramApiService::class.java)), null)
        var outcome: Any? = null
        submit.listener = object : QuizSubmit.Listener {
            override fun onSubmitSucceed(res: MyQuizRes) { outcome = res }
            override fun onSubmitFailed(errorCode: Int) { outcome = errorCode }
        }
        submit.submit(QuizQuestionContainer(104, 8, listOf(QuestionContainer(q).apply { setSelectedUserOption(1) })))
        TestServer.waitFor { outcome != null }
        assertEquals(1, (outcome as MyQuizRes).total_right)
    }
}
