/*
 * Robolectric tests drive the program details screen, the main screen's global routine tab and the
 * exam details screen against a local test server, then check views, adapters, started intents,
 * stored preferences and the requests the server recorded. Each test instance starts its own
 * server in the field initializer, and the @After method stops it. A test that needs different
 * data calls reseed, which swaps in a server built from an edited seed. signIn has to come first
 * in any test that reads coins, since coins uses the lateinit token. Helpers combine waitFor,
 * which polls background loads, with idle, which drains the main looper, so that fragments,
 * adapters and dialogs exist before the asserts run.
 */
package com.valrimex.job_preparation.screens.programdetails

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.TestServer
import app.TestServer.waitFor
import app.archive.ArchiveFragment
import app.data.remote.AuthRequest
import app.data.remote.ExamPurchaseCoroutine
import app.data.remote.RemoteQuizDataSource
import app.data.repository.AuthRepo
import app.data.source.local.DatabaseHolder
import app.di.AppComponent
import app.dialog.ConfirmDialog
import app.result.ResultFragment
import app.routine.RoutineFragment
import app.ui.CoroutineUtils
import com.google.android.material.tabs.TabLayout
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.networking.ServerUrl
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity
import com.valrimex.job_preparation.screens.global_routine.GlobalRoutineFragment
import com.valrimex.job_preparation.screens.main.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ExamServer
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import org.robolectric.util.ReflectionHelpers

/** A program's tabs and its results, the global routine, exam details and buying or joining an exam. */
@RunWith(RobolectricTestRunner::class)
class ProgramScreensTest {
    private var server = TestServer.start()
    /**
     * A getter, so each use reads TestServer.component afresh rather than a value captured at
     * construction.
     */
    private val c get() = TestServer.component
    /**
     * Set only by signIn; coins before signIn throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String

    @After
    fun stop() = TestServer.stop(server)

    /** The server again, from the seed with [edits] made. */
    private fun reseed(vararg edits: Pair<String, String>) {
        TestServer.stop(server)
        // Each pair is a plain text replace, applied in order to the seed file's text; a pair
        // whose left side is absent changes nothing and raises no error, e.g. "initial_coins": 50
        // becomes 5 only if that exact text appears.
        val seed = edits.fold(File(ExamServer.SEED).readText()) { s, (a, b) -> s.replace(a, b) }
        // The edited text goes to a temp file because ExamServer.start takes a path, not a string.
        server = ExamServer.start(File.createTempFile("seed", ".json").apply { writeText(seed) }.toPath())
        // Set after start, since the url comes from the new server.
        System.setProperty(ServerUrl.PROPERTY, server.url())
    }

    /** A guest session, with the user id the login screen keeps. */
    private fun signIn() {
        token = TestServer.signIn()
        // The id comes from the server's record for this token and is written to the local store
        // before any screen opens.
        c.localStoreProvider.get().setUserId(server.user(token)["id"].asInt)
    }

    /**
     * Read from the server, not the app, so it shows what the server actually charged.
     */
    private fun coins() = server.user(token).getAsJsonObject("billing_profile")["coins"].asInt
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Robolectric pops the intent it returns, so a second call yields the next one or null; one
     * started activity can be read only once.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity
    /**
     * The holder at position i must already be laid out, or the !! throws; idle runs the click's
     * posted work before returning.
     */
    private fun RecyclerView.click(i: Int) =
        findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.labelExamItem).performClick().also { idle() }

    /**
     * setup runs create, start and resume; the wait for the refresh to stop lets the program's
     * first load finish before the tabs are inspected.
     */
    private fun program(id: Int) = Robolectric.buildActivity(ProgramDetailsActivity::class.java,
        Intent().putExtra("_program_id_", id).putExtra("_program_title_", "P")).setup().get()
        .also { a -> waitFor { !a.refreshLayout.isRefreshing }; idle() }

    /**
     * Tabs are found by the tag "f" plus their index; here 0 is Routine, 1 Results and 2 Archive,
     * per the titles checked below.
     */
    private fun ProgramDetailsActivity.tab(i: Int) = supportFragmentManager.findFragmentByTag("f$i")!!

    /**
     * A null examId builds the activity with no intent; the wait needs both the title and the coin
     * count filled.
     */
    private fun details(examId: Int?) = Robolectric.buildActivity(ExamDetailsActivity::class.java,
        examId?.let { Intent().putExtra("exam_id", "$it") }).setup().get()
        .also { a -> waitFor { a.labelExamTitle.text.isNotEmpty() && a.userCoin.text.isNotEmpty() } }

    /**
     * Yields null when no fragment has the tag, which the asserts use as "dialog not shown".
     */
    private fun ExamDetailsActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun programOpensWithItsTabsSyncsAndShowsItsRoutine() {
        signIn()
        // Programs are fetched into the repository first, so program 1 is known when its screen
        // opens.
        runBlocking { c.ProgramRepoProviderImpl(null).provideProgramRepo().fetchPrograms() }
        val a = program(1)
        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Routine", "Results", "Archive"), (0..2).map { tabs.getTabAt(it)!!.text })
        assertTrue(server.requests().any { it.contains("exam/v3/archived-exams/?program_id=1") })
        val routine = a.tab(0) as RoutineFragment
        waitFor { routine.upcomingExamAdapter.exams.isNotEmpty() }
        assertEquals(listOf(101), routine.programExamAdapter.exams.map { it.id })
        assertEquals(listOf(102), routine.upcomingExamAdapter.exams.map { it.id })
        assertEquals("BCS Preliminary", a.findViewById<TextView>(R.id.labelExamTitle).text)
        waitFor { (a.tab(2) as ArchiveFragment).programExamAdapter.exams.isNotEmpty() }
        assertEquals(listOf(103), (a.tab(2) as ArchiveFragment).programExamAdapter.exams.map { it.id })
        a.findViewById<RecyclerView>(R.id.listExamRunning).click(0)
        assertEquals(ExamDetailsActivity::class.java.name, started(a).component!!.className)
        // Tapping the running exam also stores its id as the current quiz id.
        assertEquals(101, c.localStoreProvider.get().getQuizId())
    }

    @Test
    fun aRefusedTokenSignsOut() {
        signIn()
        // A token the server refuses; after the screen's request the user id falls back to -1 and
        // the saved token is cleared.
        c.settingsProvider.get().saveValue("AUTH_TOKEN", "stale")
        program(1)
        waitFor { c.localStoreProvider.get().getUserId() == -1 }
        assertEquals(null, c.settingsProvider.get().authToken)
    }

    @Test
    fun globalRoutineGroupsRunningAndUpcomingExamsByDay() {
        signIn()
        // Program data is loaded before the main screen opens, so the routine has exams to group.
        runBlocking { c.ProgramDetailsComponentBuilder(null).provideProgramDataRepo().getProgramData() }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.bottomNav.selectedItemId = R.id.globalRoutineFragment
        idle()
        // The routine page is the first child fragment of the nav host, not a fragment of the
        // activity itself.
        val page = a.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments[0] as GlobalRoutineFragment
        // A lambda, so each waitFor poll reads the current item count.
        val days = { page.mAdapter.itemCount }
        // exams 101 and 104 started 1 h and 30 min ago: on different days between 00:30 and 01:00
        val split = java.time.LocalTime.now().let { it >= java.time.LocalTime.of(0, 30) && it < java.time.LocalTime.of(1, 0) }
        // Worked case: at 00:45, exam 101 started at 23:45 the day before and 104 at 00:15, giving
        // three day groups; at 00:20 both fall on the same earlier day, giving two.
        waitFor { days() == if (split) 3 else 2 }
        val list = a.findViewById<RecyclerView>(R.id.routine_recycler_view)
        val today = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.exam_details_view)
        // The first day row holds both exams, except in the split window, where it holds only one.
        assertEquals(if (split) 1 else 2, today.adapter!!.itemCount)
        today.click(0)
        assertEquals(ExamDetailsActivity::class.java.name, started(a).component!!.className)
    }

    @Test
    fun examDetailsShowStateQuestionsDurationCostAndCoins() {
        signIn()
        val a = details(101)
        assertEquals(listOf("BCS Weekly Test 1", "Running", "3", "1h 0 Min", "10", "Join", "50"),
            listOf(a.labelExamTitle, a.labelExamState, a.labelQuestion, a.labelDuration, a.labelCost, a.labelJoinBtn, a.userCoin).map { it.text.toString() })
        // Exam 101 is running, so the countdown shows.
        assertEquals(View.VISIBLE, a.mCvCountdownView.visibility)
        assertEquals("BCS Weekly Test 1", a.labelExamSyllabus.text)
        // Result before taking part opens the NOT_PARTICIPATED dialog; for upcoming exam 102, the
        // rank list opens EXAM_NOT_START.
        a.btnResult.performClick(); idle()
        assertTrue(a.dialog("NOT_PARTICIPATED") != null)
        val upcoming = details(102)
        assertEquals("Enroll", upcoming.labelJoinBtn.text)
        upcoming.btnRankList.performClick(); idle()
        assertTrue(upcoming.dialog("EXAM_NOT_START") != null)
    }

    @Test
    fun joiningBuysTheExamWithCoinsThenOpensTheQuiz() {
        signIn()
        val a = details(101)
        a.btnJoin.performClick(); idle()
        waitFor { a.supportFragmentManager.fragments.any { it is ConfirmDialog } }
        val confirm = a.supportFragmentManager.fragments.first { it is ConfirmDialog } as ConfirmDialog
        confirm.dialog!!.findViewById<View>(R.id.yesBtn).performClick()
        var quiz: Intent? = null
        // Each poll idles the looper and keeps the first intent found, because started() consumes
        // what it returns.
        waitFor { idle(); quiz = quiz ?: started(a); quiz != null }
        assertEquals(CoroutineUtils.QUIZ_ACTIVITY, quiz!!.component!!.className)
        assertEquals(listOf(101, 8), listOf(quiz!!.getIntExtra("_quiz_id_", 0), quiz!!.getIntExtra("_quiz_tyoe_", 0)))
        // 50 seeded coins minus the cost of 10 shown on the details screen.
        assertEquals(40, coins())
        assertTrue(a.isFinishing)
    }

    @Test
    fun tooFewCoinsShowsItsMessage() {
        // 5 coins, below the cost of 10, so joining must fail without charging.
        reseed("\"initial_coins\": 50" to "\"initial_coins\": 5")
        signIn()
        val a = details(101)
        a.btnJoin.performClick()
        waitFor { idle(); a.dialog("INSUFFICIENT_COINS") != null }
        // The balance is unchanged: nothing was taken.
        assertEquals(5, coins())
    }

    @Test
    fun resultsListOpensVisibleResultsAndTellsHiddenOnes() {
        // Moves the Bank Free Test exam into program 1, and hides the result of the exam whose
        // rewards are [15].
        reseed("\"program\": 2, \"title\": \"Bank Free Test\"" to "\"program\": 1, \"title\": \"Bank Free Test\"",
            "\"result_visibility\": \"true\", \"rewards\": [15]" to "\"result_visibility\": \"false\", \"rewards\": [15]")
        signIn()
        val net = AppComponent.provideNetworkConnectionInterceptor(c)
        runBlocking {
            // Buys and submits exams 101 and 104 straight through the data layer, then refreshes
            // the user info, so both results exist before the screen opens.
            for (id in listOf(101, 104)) {
                val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("exam", "$id").build()
                ExamPurchaseCoroutine(app.data.remote.ExamRequest(AppComponent.provideUserSignInApiService(c), net, AppComponent.provideProgramApiService(c)), form)()
                RemoteQuizDataSource(AppComponent.provideProgramApiService(c), net).submitResult(ResultSubmitApiRequest(id, emptyList()))
            }
            AuthRepo(DatabaseHolder(c.databaseProvider.get()), AuthRequest(AppComponent.provideUserSignInApiService(c), net)).fetchUserInfo()
        }
        val a = program(1)
        val results = a.tab(1) as ResultFragment
        waitFor { results.resultAdapter.itemCount == 2 }
        val list = results.mainView
        // Titles are read first, so the test doesn't depend on the order of the two rows.
        val ids = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.labelExamTitle).text }
        list.click(ids.indexOf("Bank Free Test"))
        // A hidden result only shows the R.string.result toast; a visible one starts the result
        // details activity.
        assertEquals(a.getString(R.string.result), ShadowToast.getTextOfLatestToast())
        list.click(ids.indexOf("BCS Weekly Test 1"))
        assertEquals(CoroutineUtils.RESULT_DETAILS_ACTIVITY, started(a).component!!.className)
    }

    @Test
    fun recreatedTabsKeepTheirProgramAndTheirRegistry() {
        signIn()
        runBlocking { c.ProgramRepoProviderImpl(null).provideProgramRepo().fetchPrograms() }
        // The controller is kept, not just the activity, so the test can call recreate on it.
        val screen = Robolectric.buildActivity(ProgramDetailsActivity::class.java,
            Intent().putExtra("_program_id_", 1).putExtra("_program_title_", "P")).setup()
        waitFor { !screen.get().refreshLayout.isRefreshing }
        screen.recreate()  // the fragment manager re-creates the tabs, which have no no-argument constructor
        val a = screen.get()
        val routine = a.tab(0) as RoutineFragment
        waitFor { routine.programExamAdapter.exams.isNotEmpty() }
        assertEquals(listOf(101), routine.programExamAdapter.exams.map { it.id })
        // Reads the adapter's private spectators list by reflection to check that the re-created
        // routine fragment is registered in it.
        assertTrue(ReflectionHelpers.getField<List<Any>>(a.adapter, "spectators").contains(routine))
    }

    @Test
    fun theCountdownReadsTheSixDigitFractionAsMicroseconds() {
        // An end time two hours ahead, written with six fractional digits set to 999999 and a
        // +0000 offset.
        val end = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxx").withZone(ZoneOffset.UTC)
            .format(Instant.now().plusSeconds(7200).with(ChronoField.MICRO_OF_SECOND, 999_999))
        reseed("\"start_time\": \"now-1h\", \"end_time\": \"now+2h\"" to "\"start_time\": \"now-1h\", \"end_time\": \"$end\"")
        signIn()
        val a = details(101)
        waitFor { a.mCvCountdownView.remainTime > 0 }
        // 2 h to go; .999999 read as milliseconds would add almost 17 minutes.
        assertTrue(a.mCvCountdownView.remainTime in 7_000_000L..7_201_000L)
    }
}
