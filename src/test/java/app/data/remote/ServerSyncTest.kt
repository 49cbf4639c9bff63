/*
 * Drives the app's repositories, taken from MyApplication's AppComponent, against a local
 * ExamServer that each test starts. It checks both what the repositories return and what they
 * leave in the app's database. The server URL goes in through the ServerUrl system property before
 * any call and is removed in stop(). Each getter resolves its dependency again from the component
 * on every access, so a test holds a repository in a val when several calls must share one
 * instance. signIn() must run first, because it stores the token and the user id that later calls
 * and lookups use.
 */
package app.data.remote

import androidx.test.core.app.ApplicationProvider
import app.data.repository.QBankRepo
import app.data.repository.QuizRepo
import app.data.source.local.OnlineQuizStrategy
import app.data.source.local.ProgramLocalSource
import app.data.source.local.QBankLocalSource
import app.data.source.local.ResultSubmitLocalSource
import app.di.AppComponent
import app.model.Resource
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.networking.ServerUrl
import com.valrimex.job_preparation.data.networking.request.AnonymousLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ExamServer

/**
 * The jobs that fetch from the stand-in exam server and store what they get, through the app's graph
 * and repositories. Pending (.pending) until the graph (AppComponent, MyApplication) and the database build.
 */
@RunWith(RobolectricTestRunner::class)
class ServerSyncTest {
    private lateinit var server: ExamServer
    private lateinit var c: AppComponent

    @Before
    fun start() {
        server = ExamServer.start()
        System.setProperty(ServerUrl.PROPERTY, server.url())
        // The application context is MyApplication here, so its real dependency graph is used.
        c = ApplicationProvider.getApplicationContext<MyApplication>().appComponent as AppComponent
        // the database is the app's singleton, so it outlives a test
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ServerUrl.PROPERTY)
    }

    private val net get() = AppComponent.provideNetworkConnectionInterceptor(c)
    private val db get() = c.databaseProvider.get()
    private val session get() = c.settingsProvider.get()
    private val prefs get() = c.localStoreProvider.get()
    private val userService get() = AppComponent.provideUserSignInApiService(c)
    private val programService get() = AppComponent.provideProgramApiService(c)
    private val authRepo get() = c.featureComponentBuilder().build().provideAuthRepo()
    private val programRepo get() = c.ProgramRepoProviderImpl(null).provideProgramRepo()
    /**
     * The qBankRepo getter builds the repository by hand from the local and remote sources and
     * sets appSharedPref after construction. Each access gives a new repository, so
     * categoriesAndAQuestionBankAreSaved keeps one in a val.
     */
    private val qBankRepo
        get() = QBankRepo(QBankLocalSource(prefs, db), QuestionBankRemoteApi(AppComponent.provideQuestionBankService(c), net))
            .apply { appSharedPref = prefs }
    private val examRepo get() = c.featureComponentBuilder().provideLiveExamRepo()

    /** Signs in as a guest and keeps the session as the login screen does; gives the token. */
    private fun signIn(): String = runBlocking {
        val r = guestSignInCoroutine(authRepo.remoteSource, AnonymousLoginRequest("device-1", null, null)) as Resource.Success
        session.saveLoginSession(r.data, signIn = "ANONYMOUS_USER")
        // The user id is saved to prefs as well as the session, because result lookups are done by
        // this id.
        prefs.setUserId(r.data.userInfo.id)
        r.data.token!!
    }

    private fun form(name: String, value: String) =
        MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(name, value).build()

    /**
     * The remote and local sources are set after construction; the local one also needs the
     * graph's Gson.
     */
    private fun quizRepo(examId: Int) = QuizRepo(prefs, OnlineQuizStrategy(session, db, examId)).apply {
        remoteSource = RemoteQuizDataSource(programService, net)
        localSource = ResultSubmitLocalSource(db, prefs).apply { gson = c.gsonProvider.get() }
    }

    /** A quiz of the given questions with the first option chosen in each. */
    private fun quiz(id: Int, type: Int, questions: List<Question>) =
        QuizQuestionContainer(id, type, questions.map { QuestionContainer(it).apply { setSelectedUserOption(0) } })

    @Test
    fun theUserInfoIsFetchedWithTheTokenAndSaved() = runBlocking {
        val token = signIn()
        val info = authRepo.fetchUserInfo() as Resource.Success
        assertEquals(server.user(token).get("id").asInt, info.data.id)
        assertEquals(info.data.last_modified, db.getDbInfoDao().getDbInfo("accounts/v1/user-info/")!!.update_date)
    }

    @Test
    fun categoriesAndAQuestionBankAreSaved() = runBlocking {
        signIn()
        val repo = qBankRepo
        assertEquals(6, (repo.getCategories(null, null) as Resource.Success).data.size)
        repo.getQuestionByCategoryId(2)
        assertEquals(listOf(11, 12), repo.localSource.getQuestions(2)!!.map { it.id }.sorted())
        assertNotNull(repo.localSource.getInfoForCategory(2))
    }

    @Test
    fun liveExamSyncSavesAndMovesTheCursorAndTheNextSyncSendsIt() = runBlocking {
        val token = signIn()
        val userId = server.user(token).get("id").asInt
        val first = (programRepo.fetchPrograms() as Resource.Success).data
        val local = ProgramLocalSource(db)
        assertEquals(first.last_modified, local.getDBInfo()!!.update_date)
        assertNotNull(local.getProgramById(1))
        assertEquals("BCS Weekly Test 1", db.getExamDao().findExamById(101)!!.title)
        assertEquals(7, first.questions.size)
        // the user's result of a running exam comes with the next sync
        examRepo.purchaseExam(first.exams.first { it.id == 104 }, form("exam", "104"))
        val sheet = listOf(com.valrimex.job_preparation.data.model.pojo.AnswerSheet(23, listOf(1)))
        assertTrue(RemoteQuizDataSource(programService, net).submitResult(
            com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest(104, sheet)) is Resource.Success)
        val second = (programRepo.fetchPrograms() as Resource.Success).data
        assertTrue(server.requests().last().contains("last_modified="))
        assertEquals(listOf(104), second.results.map { it.exam })
        assertNotNull(db.getResultDao().findByExamAndUser(104, userId))
        assertEquals(second.last_modified, local.getDBInfo()!!.update_date)
    }

    @Test
    fun aResultAndAPracticeResultAreSubmitted() = runBlocking {
        val token = signIn()
        val exam = (programRepo.fetchPrograms() as Resource.Success).data
        examRepo.purchaseExam(exam.exams.first { it.id == 104 }, form("exam", "104"))
        val examQuestions = exam.questions.filter { it.id in listOf(23, 25) }.map { CoroutineUtils.toQuestion(it) }
        assertEquals(Resource.Success(Pair(104, 8)), quizRepo(104).submit(quiz(104, 8, examQuestions)))
        assertNotNull(db.getResultDao().findByExamAndUser(104, server.user(token).get("id").asInt))
        val practice = qBankRepo.also { it.getCategories(null, null) }.getPracticeQuestionByCategoryId(4)
        assertEquals(listOf(15, 16), practice.map { it.id }.sorted())
        assertTrue(quizRepo(4).submit(quiz(4, 2, practice)) is Resource.Success)
        assertEquals(1, db.getPracticeResultDao().list().size)
    }

    @Test
    fun userExamsPracticeSubmissionsAndAnalyticsAreSaved() = runBlocking {
        signIn()
        val exams = (programRepo.fetchPrograms() as Resource.Success).data
        examRepo.purchaseExam(exams.exams.first { it.id == 104 }, form("exam", "104"))
        val practice = qBankRepo.also { it.getCategories(null, null) }.getPracticeQuestionByCategoryId(1)
        RemoteQuizDataSource(programService, net).submitPracticeResult(
            com.valrimex.job_preparation.data.networking.request.PracticeResultSubmitApiRequest(
                practice.map { com.valrimex.job_preparation.data.model.pojo.AnswerSheet(it.id, listOf(0)) }))
        val repo = programRepo
        // a live-exams sync newer than the practice: each later fetch still sends its own endpoint's cursor
        repo.fetchPrograms()
        assertEquals(listOf(104), (repo.fetchExamInfo() as Resource.Success).data.exams.map { it.id })
        assertEquals(1, (repo.fetchPracticeSubmission() as Resource.Success).data.submissions.size)
        assertEquals(1, db.getPracticeResultDao().list().size)
        assertTrue((repo.fetchAnalyticsFromServer() as Resource.Success).data.analytics.isNotEmpty())
        assertEquals(listOf(1), db.getAnalyticsDao().find(null).map { it.category })
    }

}
