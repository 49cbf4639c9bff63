/*
 * Tests the app's local data sources against a real Room database. @Before builds a new database
 * through DatabaseProvider and @After closes it. The helpers build exams, questions, results and
 * sign-in rows whose times are offsets from the current clock, so exam state checks depend on the
 * wall clock when the test runs. Each test seeds rows through the DAOs or a source's save method,
 * then reads them back through the source under test or straight from a DAO. The same user id is
 * written both into prefs and into every seeded result and sign-in row, so the two agree.
 */
package app.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.source.local.DatabaseHolder
import app.data.source.local.ExamLocalSource
import app.data.source.local.LocalSourceDependencies
import app.data.source.local.ProgramLocalSource
import app.data.source.local.QBankLocalSource
import app.di.provider.DatabaseModule
import app.di.provider.DatabaseProvider
import app.di.provider.GsonModule
import app.di.provider.GsonProvider
import app.model.Resource
import app.prefs.AppPreferences
import com.google.gson.Gson
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.pojo.*
import com.valrimex.job_preparation.data.networking.response.*
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Provider
import app.TestServer.waitFor
import app.data.source.local.OnlineQuizStrategy
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.model.OfflineQuizSubmit
import com.valrimex.job_preparation.data.model.QuizSubmit
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer

/** The local half of the jobs, on the app's Room database as DatabaseProvider opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    /**
     * The one user that owns every seeded result and sign-in row; open() also stores it in prefs.
     */
    private val user = 42
    private lateinit var db: AppDatabase
    private lateinit var prefs: AppPreferences

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The config runs a plain Application, not MyApplication, so the static prettyGson is
        // filled here from the same GsonProvider the app graph uses.
        MyApplication.prettyGson = GsonProvider(GsonModule()).get() as Gson
        // Clearing the singleton before the provider runs gives each test its own database rather
        // than the one the previous test closed.
        AppDatabase.instance = null
        db = DatabaseProvider(DatabaseModule(), Provider { context }).get() as AppDatabase
        prefs = AppPreferences(context)
        prefs.setUserId(user)
    }

    @After
    fun close() {
        db.close()
        // Resetting the singleton after closing keeps the closed database from being handed to the
        // next test.
        AppDatabase.instance = null
    }

    /**
     * In SimpleDateFormat, S is milliseconds, so six S letters only zero-pad the millisecond count
     * (123 ms prints as 000123); a negative offset gives a time in the past.
     */
    private fun time(offsetMs: Long) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault()).format(Date(System.currentTimeMillis() + offsetMs))

    /**
     * By default an exam started an hour ago and ends in an hour, so it is open now; the question
     * count follows the given question list.
     */
    private fun exam(id: Int, state: String, start: Long = -3600000, end: Long = 3600000, questions: List<Int> = emptyList()) =
        Exam(id, 1, "Exam $id", "", null, state, time(start), time(end), "600000", 10, questions.size, "", Config(false, 0),
            ExamStatistics(0f, 0, 0, emptyList()), 5, questions, "", "", "true", "false", "true", "true")

    private fun programsQuestion(id: Int) = ProgramsQuestion(id,
        listOf(ProgramsQuestionOption("a", true, ""), ProgramsQuestionOption("b", false, "")),
        ProgramsQuestionStatistics(0, 0, 0), emptyList(), "Q$id", null, 1, 0, 0, "", "", 3, "false")

    /**
     * The exam id is used as both the result's id and its exam, and the result always belongs to
     * the test user.
     */
    private fun result(exam: Int, sheet: List<AnswerSheet> = emptyList()) =
        Result(exam, user, exam, ResultStatistics(1, 1, 1, 1f, "A"), sheet, "", "", "")

    /**
     * The purchased list in the billing profile is what marks an exam as purchased in
     * examsAreMarkedPurchasedAndParticipated.
     */
    private fun signIn(purchased: List<Int>) = UserSignInApiResponse(user, "u", "U", "U", "", "u@x", null,
        ProfileInfo(emptyList()), BillingProfile(false, 50, purchased), emptyList(), emptyList(), "2024-01-01")

    @Test
    fun syncCursorIsKeptPerEndpoint() = runBlocking {
        val source = ProgramLocalSource(db)
        assertNull(source.getDBInfo())
        source.saveProgramResponse(ProgramApiResponse(emptyList(), listOf(exam(1, "running")), emptyList(), emptyList(), "t1"))
        source.saveAnalyticsResponse(UserAnalyticsApiResponse(emptyList(), "t2"))
        source.saveProgramResponse(ProgramApiResponse(emptyList(), emptyList(), emptyList(), emptyList(), "t3"))
        assertEquals("t3", source.getDBInfo()!!.update_date)
        assertEquals("t2", db.getDbInfoDao().getDbInfo("questions/v3/analytics/")!!.update_date)
    }

    @Test
    fun examStateFollowsTheClock() = runBlocking {
        db.getExamDao().insertExams(listOf(exam(1, "upcoming"), exam(2, "running", -7200000, -3600000),
            exam(3, "upcoming", 3600000, 7200000)))
        val live = ExamLocalSource(prefs, db).getLiveExams("running")
        assertEquals(listOf(1), live.map { it.id })
        assertEquals("archived", db.getExamDao().findExamById(2)!!.state)
        assertEquals("upcoming", db.getExamDao().findExamById(3)!!.state)
    }

    @Test
    fun examsAreMarkedPurchasedAndParticipated() = runBlocking {
        db.getExamDao().insertExams(listOf(exam(1, "running"), exam(2, "running")))
        db.getUserSignInDao().insert(signIn(listOf(1)))
        db.getResultDao().insertResult(result(2))
        val exams = ExamLocalSource(prefs, db).getLiveExams("running").associateBy { it.id }
        assertTrue(exams[1]!!.purchased && !exams[1]!!.participated)
        assertTrue(!exams[2]!!.purchased && exams[2]!!.participated)
    }

    @Test
    fun bookmarksAreUpdatedAndListed() = runBlocking {
        val source = QBankLocalSource(prefs, db)
        source.savePracticeQuestions(listOf(Question(7, listOf(Option("a", true, "")), Statistics(0, 0, 0), emptyList(),
            "Q7", null, 1, 0, 0, "", "", 3, "false")))
        db.getProgramsQuestionDao().insertQuestions(listOf(programsQuestion(9), programsQuestion(10)))
        assertTrue(source.getAllBookmarkQuestions().isEmpty())
        assertEquals(1, source.updateBookmarkList(7, "true", "Question"))
        assertEquals(1, source.updateBookmarkList(9, "true", "exam"))
        val bookmarks = source.getAllBookmarkQuestions()
        assertEquals(listOf(7 to "Question", 9 to "ProgramQuestion"), bookmarks.map { it.id to it.questionType })
    }

    @Test
    fun answerSheetSplitsRightWrongAndSkipped() = runBlocking {
        db.getExamDao().insertExam(exam(20, "archived", questions = listOf(1, 2, 3)))
        db.getProgramsQuestionDao().insertQuestions((1..3).map { programsQuestion(it) })
        db.getResultDao().insertResult(result(20, listOf(AnswerSheet(1, listOf(0)), AnswerSheet(2, listOf(1)), AnswerSheet(3, emptyList()))))
        prefs.setQuizId(20)
        val sheet = LocalSourceDependencies(prefs, db)
        fun ids(r: Resource<List<QuestionContainer>>) =
            (r as Resource.Success).data.map { it.questionId }
        assertEquals(listOf(1), ids(sheet.fetchRightAnsContainerList()))
        assertEquals(listOf(2), ids(sheet.fetchWrongAnsContainerList()))
        assertEquals(listOf(3), ids(sheet.fetchSkippedContainerList()))
    }

    @Test
    fun signOutWipesTheDatabase() = runBlocking {
        db.getExamDao().insertExam(exam(1, "running"))
        db.getUserSignInDao().insert(signIn(listOf(1)))
        db.getResultDao().insertResult(result(1))
        db.getDbInfoDao().insertDbInfo(DBInfo("exam/v3/live-exams/", "t1"))
        assertTrue(DatabaseHolder(db).clearDatabase() is Resource.Success)
        assertNull(db.getExamDao().findExamById(1))
        assertNull(db.getUserSignInDao().getUserSignIn(user))
        assertNull(db.getResultDao().findByExamAndUser(1, user))
        assertNull(db.getDbInfoDao().getDbInfo("exam/v3/live-exams/"))
    }

    /** A time as the server writes it: six fraction digits that are microseconds (here .999999). */
    private fun micro(offsetMs: Long) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.999999'Z", Locale.getDefault()).format(Date(System.currentTimeMillis() + offsetMs))

    @Test
    fun questionsAreCountedPerCategoryAndForNoCategory() = runBlocking {
        QBankLocalSource(prefs, db).savePracticeQuestions(listOf(Question(7, listOf(Option("a", true, "")), Statistics(0, 0, 0),
            emptyList(), "Q7", null, 1, 0, 0, "", "", 3, "false")))
        assertEquals(1, db.getQuestionDao().countQuestionsByCategory(3))
        assertEquals(0, db.getQuestionDao().countQuestionsByCategory(null))
    }

    @Test
    fun examStateFollowsMicrosecondTimes() = runBlocking {
        db.getExamDao().insertExams(listOf(exam(4, "upcoming").copy(start_time = micro(-300000)),
            exam(5, "running").copy(end_time = micro(-300000))))
        assertEquals(listOf(4), ExamLocalSource(prefs, db).getLiveExams("running").map { it.id })
        assertEquals("archived", db.getExamDao().findExamById(5)!!.state)
    }

    @Test
    fun aStrictExamEndsAtItsMicrosecondEndTime() = runBlocking {
        val session = SessionPreferences(ApplicationProvider.getApplicationContext())
        session.saveValue("LIVE_EXAM_STRICT_DURATION", "true")
        db.getExamDao().insertExam(exam(6, "running").copy(end_time = micro(300000)))   // duration "600000"
        val quiz = (OnlineQuizStrategy(session, db, 6).fetchQuizQuestions() as Resource.Success).data
        assertTrue(quiz.remainingTime.toString(), quiz.remainingTime in 250000L..302000L)
    }

    @Test
    fun anOfflineQuizSubmissionDeliversItsCounts() {
        val q = Question(7, listOf(Option("a", true, ""), Option("b", false, "")), Statistics(0, 0, 0), emptyList(),
            "Q7", null, 1, 0, 0, "", "", 3, "false")
        var outcome: Any? = null
        OfflineQuizSubmit(db, user).apply {
            listener = object : QuizSubmit.Listener {
                override fun onSubmitSucceed(res: MyQuizRes) { outcome = res }
                override fun onSubmitFailed(errorCode: Int) { outcome = errorCode }
            }
        }.submit(QuizQuestionContainer(5, 2, listOf(QuestionContainer(q).apply { setSelectedUserOption(1) })))
        waitFor { outcome != null }
        val res = outcome as MyQuizRes
        assertEquals(listOf(0, 1, 0), listOf(res.total_right, res.total_wrong, res.total_not_ans))
    }
}
