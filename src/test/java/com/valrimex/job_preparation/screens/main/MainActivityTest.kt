/*
 * Covers the dashboard against TestServer with a guest already signed in and the config values the
 * sign-in screen would have stored. The areas checked are syncing, the home lists, the user tab,
 * sign-out, bonus dialogs, invite sharing, tag editing, dialogs after recreation, and how exam
 * cards parse times. start() builds MainActivity and waits until the coin count leaves 0, meaning
 * the first user sync has landed. Startup dialogs come as a chain tagged with a "chained dialog"
 * prefix, and until() dismisses them one by one to reach a given type. Tests that must not crash
 * run inside TestServer.crashesDuring and expect an empty list of caught errors.
 */
package com.valrimex.job_preparation.screens.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.TestServer
import app.TestServer.waitFor
import app.data.remote.AuthRequest
import app.data.remote.googleSignInCoroutine
import app.di.AppComponent
import app.model.Resource
import app.dialog.ChooseTagsDialog
import app.dialog.DailyBonusDialog
import app.dialog.InviteBonusDialog
import app.dialog.InviteFriendDialog
import app.dialog.RewardBonusDialog
import app.ui.CoroutineUtils
import app.common.core.util.lastClickTime
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import com.valrimex.job_preparation.data.networking.response.TokenResponse
import com.valrimex.job_preparation.screens.home.HomeFragment
import com.valrimex.job_preparation.screens.user.UserFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.Executor
import android.os.Handler
import okhttp3.MultipartBody
import app.data.remote.RemoteQuizDataSource
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.dialog.SubmitQuizDialog
import app.dialog.SyllabusDialog
import app.dialog.DailyTestAlertDialog
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.networking.response.ReferTransaction
import com.valrimex.job_preparation.data.networking.response.ExamRewardTransaction
import androidx.lifecycle.ViewModelProvider
import app.home.exams.HomeViewModel
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.data.model.pojo.QuizResultExtension
import com.valrimex.job_preparation.view.ExamView
import com.valrimex.job_preparation.view.ProgramExamView
import com.valrimex.job_preparation.view.LiveExamParticipatedView
import com.valrimex.job_preparation.view.ArchivedExamParticipatedView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.databinding.FragmentUserBinding

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = TestServer.start()
    private val prefs get() = TestServer.component.settingsProvider.get().prefs
    /**
     * The token of the guest signed in before each test; bonus and tag checks look up the server's
     * copy of that user with it.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        token = TestServer.signIn()
        // What the sign-in screen keeps from the config and the invite link.
        prefs.edit().putString("PROGRAM_PRIORITY_LIST", "[\"2\",\"1\"]").putString("DAILY_BONUS_COINS", "10")
            .putString("TAG_SELECT_OPTIONS", "[\"BCS\",\"Bank\",\"Primary\"]").putString("INVITE_LINK", "https://invite.example/me").apply()
    }

    @After
    fun stop() = TestServer.stop(server)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Waiting for a non-zero coin count makes every test begin after the first user-info sync. A
     * user with 0 coins would never meet this condition.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { a -> waitFor { a.coins() != "0" } }
    private fun MainActivity.coins() = userCoin.text.toString()
    /**
     * The visible page is the nav host's first child fragment. Indexing throws if no page exists
     * yet.
     */
    private fun MainActivity.page(): Fragment = supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments[0]
    /**
     * The newest fragment whose tag starts with the chained dialog prefix, or null when none is
     * showing.
     */
    private fun MainActivity.dialog() = supportFragmentManager.fragments.lastOrNull { it.tag?.startsWith("chained dialog") == true } as DialogFragment?
    private fun MainActivity.tab(id: Int) = apply { bottomNav.selectedItemId = id; idle() }
    private fun DialogFragment.click(id: Int) = dialog!!.findViewById<View>(id).performClick().also { idle() }
    /**
     * Counts the user-info requests the server has received, so a refresh is detected by the count
     * rising.
     */
    private fun syncs() = server.requests().count { it.contains("accounts/v1/user-info/") }
    /**
     * Checks the activity's started intents first, then falls back to the application's.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity ?: shadowOf(TestServer.app).nextStartedActivity

    /**
     * Signs in through the Google login API directly, with referer naming the inviting account.
     * The cast fails on any result other than success.
     */
    private fun google(email: String, referer: String?): TokenResponse = runBlocking {
        val c = TestServer.component
        val auth = AuthRequest(AppComponent.provideUserSignInApiService(c), AppComponent.provideNetworkConnectionInterceptor(c))
        (googleSignInCoroutine(auth, GoogleLoginRequest(email, referer, null)) as Resource.Success).data
    }

    /** Dismisses the chained dialogs until one of [type] shows (the next one follows 500 ms after a dismiss). */
    private fun <T> MainActivity.until(type: Class<T>): T {
        // Each round advances the clock 500 ms. A dialog of another type is dismissed and the wait
        // goes on; no dialog at all also keeps the wait going.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); dialog()?.let { type.isInstance(it) || it.dismiss().let { false } } ?: false }
        // On a device Retrofit calls back on the main thread; on the test JVM it finds no executor.
        TestServer.app.mCompositionRoot.retrofit!!.callAdapterFactories().filter { it.javaClass.simpleName == "DefaultCallAdapterFactory" }
            .forEach { ReflectionHelpers.setField(it, "callbackExecutor", Executor { r -> Handler(Looper.getMainLooper()).post(r) }) }
        // cast throws if the dialog found at the end is not of the requested type.
        return type.cast(dialog())!!
    }

    @Test
    fun syncsOnOpenAndOnPullToRefreshAndShowsErrors() {
        val a = start()
        // Opening the dashboard must request user info, live exams, user exams, practice
        // submissions and analytics; each path is awaited in turn.
        listOf("accounts/v1/user-info/", "exam/v3/live-exams/", "exam/v3/user-exams/", "questions/v3/practice-submissions/", "questions/v3/analytics/")
            .forEach { path -> waitFor { server.requests().any { it.contains(path) } } }
        assertEquals("50", a.coins())
        val before = syncs()
        // The listener is taken out of the layout by reflection, so the refresh runs without a
        // swipe gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(a.refreshLayout, "mListener").onRefresh()
        waitFor { syncs() > before }
        server.stop()
        // With the server down, a refresh reports its error as a toast.
        a.refreshContent()
        waitFor { ShadowToast.getLatestToast() != null }
    }

    @Test
    fun homeShowsRunningExamsAndProgramsByPriorityAndOpensThem() {
        val a = start()
        val home = a.page() as HomeFragment
        waitFor { home.programAdapter.programs.isNotEmpty() && home.examAdapter.mExams.isNotEmpty() }
        // Program ids follow the saved priority list, 2 then 1.
        assertEquals(listOf(2, 1), home.programAdapter.programs.map { it.id })
        // Compared as a set, so the order of the exam list doesn't matter.
        assertEquals(setOf(101, 104), home.examAdapter.mExams.map { it.id }.toSet())
        lastClickTime = 0 // taps within 1 s of the last one are dropped; the test clock starts near 0
        // Advancing one second moves the clock past the 1 s window after a lastClickTime of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.onProgramClick(home.programAdapter.programs[0])
        // The program click starts an activity that carries the program id, 2.
        assertEquals(2, started(a)!!.getIntExtra("_program_id_", 0))
        home.onExamClick(home.examAdapter.mExams[0])
        assertEquals(CoroutineUtils.EXAM_DETAILS_ACTIVITY, started(a)!!.component!!.className)
    }

    @Test
    fun userTabShowsTheGuestAndItsExams() {
        val a = start().tab(R.id.userFragment)
        val binding = (a.page() as UserFragment).binding
        // A new guest shows the guest name and 0 exams taken, with the sign-in button and the
        // empty-list label visible.
        waitFor { binding.labelName.text == "Guest User" && binding.labelTotalParticipatedExam.text == "0" }
        assertEquals(View.VISIBLE, binding.btnSignIn.visibility)
        assertEquals(View.VISIBLE, binding.labelEmpty.visibility)
        val c = TestServer.component
        runBlocking { // enrol in the running exam 104 and submit it, then sync again
            AppComponent.provideUserSignInApiService(c).getExamPurchase(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("exam", "104").build())
            RemoteQuizDataSource(AppComponent.provideProgramApiService(c), AppComponent.provideNetworkConnectionInterceptor(c)).submitResult(ResultSubmitApiRequest(104, emptyList()))
        }
        // Each round of the wait switches to home and back, sleeps and idles, then rereads the
        // page until it counts one exam.
        a.refreshContent()
        lateinit var user: UserFragment
        waitFor { a.tab(R.id.homeFragment).tab(R.id.userFragment); Thread.sleep(200); idle()
            user = a.page() as UserFragment; user.binding.labelTotalParticipatedExam.text == "1" }
        // The result list holds exactly the submitted exam.
        assertEquals(104, user.resultAdapter.exams.single().exam.id)
        assertEquals(View.VISIBLE, user.resultList.visibility)
    }

    @Test
    fun signOutFromTheUserTabAndOnA403() {
        val a = start().tab(R.id.userFragment)
        (a.page() as UserFragment).binding.signOutButton.performClick()
        waitFor { started(a)?.component?.className == CoroutineUtils.LOGIN_ACTIVITY }
        assertNull(prefs.getString("AUTH_TOKEN", null))
        // A token the server refuses makes the next dashboard finish and open the login screen.
        prefs.edit().putString("AUTH_TOKEN", "revoked").apply()
        val b = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { b.isFinishing && started(b)?.component?.className == CoroutineUtils.LOGIN_ACTIVITY }
    }

    @Test
    fun guestSignsInWithGoogleFromTheProfile() {
        val a = start()
        a.btnSignIn.performClick()
        // Peeking leaves the request in the queue, unlike the next-started calls.
        val request = shadowOf(a).peekNextStartedActivityForResult()
        val account = GoogleSignInAccount.zaa("1", "me@example.com", "me@example.com", null, null, null, null, 0L, "x", emptySet())
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // The label turns to "me" once the Google sign-in has been saved.
        waitFor { a.labelName.text == "me" }
        assertEquals("GOOGLE_USER", prefs.getString("SIGN_IN_AS", null))
        assertEquals(View.GONE, a.btnSignIn.visibility)
    }

    @Test
    fun dailyBonusIsClaimedOnceAndAFailedClaimShowsItsMessage() {
        val a = start()
        // Collecting adds DAILY_BONUS_COINS, 10, to the 50 synced coins.
        a.until(DailyBonusDialog::class.java).click(R.id.collectBtnId)
        waitFor { a.coins() == "60" }
        // The server marks the bonus as claimed on the user's billing profile.
        assertTrue(server.user(token)!!.getAsJsonObject("billing_profile").get("claimed_daily_bonus").asBoolean)
        // Removing this key lets the startup dialogs show again for the second activity.
        a.appSharedPref.removeKey("STARTING_DIALOG_VISIBILITY")
        // A second guest on another device has an unclaimed bonus.
        prefs.edit().putString("AUTH_TOKEN", TestServer.signIn("device-2")).apply()
        val b = start()
        // Stopped after start() has synced, so only the claim fails.
        server.stop()
        b.until(DailyBonusDialog::class.java).click(R.id.collectBtnId)
        waitFor { ShadowToast.getLatestToast() != null }
    }

    @Test
    fun referralAndExamRewardBonusesAreClaimed() {
        val me = google("me@example.com", null)
        google("friend@example.com", "me@example.com")
        // Gives the account a 30-coin reward for position 1 in that exam.
        server.reward(me.token!!, "BCS Weekly Test 0", 1, 30)
        // The session is saved directly instead of going through the sign-in screen.
        TestServer.component.preference().saveLoginSession(me, signIn = "GOOGLE_USER")
        TestServer.component.getLocalStore().setUserId(me.userInfo.id)
        val a = start()
        assertEquals("me", a.labelName.text)
        a.until(InviteBonusDialog::class.java).click(R.id.collectBtnId)
        // Coins go from 50 to 70 with the referral bonus, then to 100 with the 30-coin reward.
        waitFor { a.coins() == "70" }
        a.until(RewardBonusDialog::class.java).click(R.id.collectBtnId)
        waitFor { a.coins() == "100" }
        val user = server.user(me.token!!)!!
        // Claimed transactions are removed from the server's user, so both lists end up empty.
        assertEquals(0, user.getAsJsonArray("refer_transactions").size() + user.getAsJsonArray("exam_reward_transactions").size())
        // After the bonuses, the chain still reaches the invite dialog.
        a.until(InviteFriendDialog::class.java)
    }

    @Test
    fun inviteSharesTheStoredLink() {
        val a = start().tab(R.id.examFragment)
        // The exam tab's invite item opens the INVITE dialog, whose share button starts a share
        // intent.
        a.page().requireView().findViewById<View>(R.id.itemInvite).performClick()
        idle()
        val invite = a.supportFragmentManager.findFragmentByTag("INVITE") as InviteFriendDialog
        invite.click(R.id.shareBtnId)
        val share = started(a)!!
        // If the share is a chooser, the text is read from its wrapped intent; otherwise from the
        // intent itself.
        val text = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://invite.example/me", text)
    }

    @Test
    fun tagsDialogOpensWithTheCurrentChoiceAndSendsTheNewOne() {
        val a = start()
        // Each call reopens the tags dialog from the menu and returns the check boxes in the last
        // group of its layout.
        fun boxes(): List<CheckBox> {
            a.onOptionsItemSelected(RoboMenuItem(R.id.menuTags))
            idle()
            val layout = (a.supportFragmentManager.findFragmentByTag("SYLLABUS") as ChooseTagsDialog).dialog!!.findViewById<ViewGroup>(R.id.tagLayout)
            val group = layout.getChildAt(layout.childCount - 1) as ViewGroup
            return (0 until group.childCount).map { group.getChildAt(it) as CheckBox }
        }
        val first = boxes()
        assertEquals(listOf("BCS", "Bank", "Primary"), first.map { it.text.toString() })
        // No box is checked, because the guest has no tags yet.
        assertTrue(first.none { it.isChecked })
        first[1].performClick()
        (a.supportFragmentManager.findFragmentByTag("SYLLABUS") as ChooseTagsDialog).dialog!!.findViewById<View>(R.id.getStartedText).performClick()
        // Waits until both the server's profile and the activity hold the single tag Bank.
        waitFor { server.user(token)!!.getAsJsonObject("profile").getAsJsonArray("tags").size() == 1 && a.tags == listOf("Bank") }
        // Reopening the dialog shows the new choice checked.
        assertEquals(listOf(false, true, false), boxes().map { it.isChecked })
    }

    @Test
    fun dialogsShowTheSameContentAfterTheScreenIsRecreated() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val gson = Gson()
        val exam = gson.fromJson("""{"id":103,"duration":"3600000","total_questions":2,"cost":5}""", Exam::class.java)
        val refer = gson.fromJson("""{"id":1,"extra":{"joined_user":{"first_name":"Rina"}},"amount":20}""", ReferTransaction::class.java)
        val reward = gson.fromJson("""{"id":2,"extra":{"exam_id":103,"exam_title":"BCS Weekly Test 0","position":1},"amount":30}""",
            ExamRewardTransaction::class.java)
        // Each dialog is shown under its own tag so it can be found again after recreation.
        mapOf("confirm" to ConfirmDialog("Join?"), "message" to MessageDialog("No questions found!"),
            "INVITE" to InviteFriendDialog("https://invite.example/me"), "submit" to SubmitQuizDialog(20, 15),
            "SYLLABUS" to ChooseTagsDialog(listOf("BCS", "Bank"), "MAIN_PAGE", listOf("Bank")),
            "syllabus" to SyllabusDialog("<p>Math</p>", "Syllabus"), "RUNNING_EXAM_ALERT" to DailyTestAlertDialog(exam),
            "refer" to InviteBonusDialog(refer), "reward" to RewardBonusDialog(reward))
            .forEach { (tag, dialog) -> dialog.show(host.get().supportFragmentManager, tag) }
        idle()
        host.recreate() // the fragment manager re-creates every dialog through its no-argument constructor
        idle()
        val fm = host.get().supportFragmentManager
        fun text(tag: String, id: Int) = (fm.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<TextView>(id).text.toString()
        assertEquals("No questions found!", text("message", R.id.labelMessage))
        // 20 questions with 15 answered leaves 5 not answered.
        assertEquals("5", text("submit", R.id.notAnsweredQuestion))
        assertEquals("Syllabus", text("syllabus", R.id.dialogTitleText))
        // The exam's duration of 3600000 ms reads as 60 minutes.
        assertEquals("60", text("RUNNING_EXAM_ALERT", R.id.labelMinutes))
        assertEquals("Rina Joined Live Exam MCQ!", text("refer", R.id.userNameId))
        assertEquals("You earned 30 coins for position 1 in BCS Weekly Test 0", text("reward", R.id.labelExamTitle))
        // The invite dialog's share text and the tag dialog's selection are checked through their
        // fields, not through a text view.
        assertEquals("https://invite.example/me", (fm.findFragmentByTag("INVITE") as InviteFriendDialog).shareText)
        assertEquals(listOf("Bank"), (fm.findFragmentByTag("SYLLABUS") as ChooseTagsDialog).selectedTags)
        assertTrue(fm.findFragmentByTag("confirm") is ConfirmDialog)
    }

    @Test
    fun homeOpensBeforeAProgramOrderIsSaved() {
        // Without a saved priority list, the home screen must still open.
        prefs.edit().remove("PROGRAM_PRIORITY_LIST").apply()
        lateinit var home: HomeFragment
        val crashes = TestServer.crashesDuring {
            val a = start()
            home = a.page() as HomeFragment
            // Waits until the view model has programs, so the empty adapter afterwards comes from
            // the missing order and not from loading still running.
            waitFor { ViewModelProvider(a)[HomeViewModel::class.java].programsMutable.value?.isNotEmpty() == true }
            idle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // No saved order lists no program, and the home screen shows.
        assertTrue(home.programAdapter.programs.isEmpty())
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.home_layout).visibility)
    }

    @Test
    fun userTabShowsAGuestWithoutTags() {
        val a = start()
        val dao = TestServer.component.databaseProvider.get().getUserSignInDao()
        val id = TestServer.component.localStoreProvider.get().getUserId()
        // Waits until the synced guest is saved locally before editing it.
        waitFor { runBlocking { dao.getUserSignIn(id) } != null }
        server.stop()  // no later sync writes the tags back
        runBlocking { // the stored guest, without tags
            val me = dao.getUserSignIn(id)!!
            // Sets the profile's tags to null by reflection and writes the row back.
            ReflectionHelpers.setField(me.profile, "tags", null)
            dao.insert(me)
        }
        lateinit var binding: FragmentUserBinding
        assertEquals(emptyList<Throwable>(), TestServer.crashesDuring {
            binding = (a.tab(R.id.userFragment).page() as UserFragment).binding
            waitFor { binding.labelName.text == "Guest User" }
        })
        // Null tags show as an empty subject label.
        assertEquals("", binding.labelSubject.text.toString())
    }

    /** [ms] as the server writes it: six fraction digits (here .999999, about 16 minutes if read as milliseconds). */
    private fun stamp(ms: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms)) + ".999999+0000"

    /**
     * A running exam lasting 3600000 ms between the given start and end strings.
     */
    private fun exam(start: String, end: String) = Gson().fromJson("""{"id":1,"title":"T","state":"running","start_time":"$start",
        "end_time":"$end","duration":"3600000","statistics":{"total_examinees":0}}""", Exam::class.java)

    @Test
    fun examCardsReadSixDigitFractionsAndSkipAZoneLetter() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(TestServer.app, R.style.AppTheme))
        fun <T : View> card(layout: Int, id: Int) = inflater.inflate(layout, null).findViewById<T>(id)
        // One card for each of the four exam views, inflated under the app theme.
        val home = card<ExamView>(R.layout.item_home_exam, R.id.examView)
        val program = card<ProgramExamView>(R.layout.item_program_exam, R.id.examView)
        val live = card<LiveExamParticipatedView>(R.layout.item_live_exam_participated, R.id.resultExamView)
        val archived = card<ArchivedExamParticipatedView>(R.layout.item_archived_exam_participated, R.id.resultExamView)
        val binds = listOf<Pair<View, (Exam) -> Unit>>(home to { e: Exam -> home.setExam(e) }, program to { e: Exam -> program.setExam(e) },
            live to { e: Exam -> live.setResult(ProgramResultExtension(null, e)) }, archived to { e: Exam -> archived.setResult(QuizResultExtension(null, e)) })
        // Times are built relative to now, so the second bind always lies inside a running window.
        val now = System.currentTimeMillis()
        // Each card is bound twice: first with six-digit fractions ending in Z, which must parse,
        // then with times around now.
        for ((view, bind) in binds) {
            bind(exam("2030-01-01T10:00:00.000000Z", "2030-01-01T12:00:00.000000Z"))  // threw ParseException before the mend
            // ends a minute short of two days: a countdown; read as 16 minutes later it showed the date / "2 days"
            bind(exam(stamp(now - 3_600_000), stamp(now + 2 * 86_400_000L - 60_000)))
            // An exam ending less than two days away must show a countdown, not a date.
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.countDownTimerText).visibility)
        }
    }
}
