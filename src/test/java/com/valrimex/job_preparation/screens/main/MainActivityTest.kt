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
import app.model.Result2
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = TestServer.start()
    private val prefs get() = TestServer.component.settingsProvider.get().prefs
    private lateinit var token: String

    @Before
    fun signIn() {
        token = TestServer.signIn()
        // What the sign-in screen keeps from the config (J3) and the invite link (J6).
        prefs.edit().putString("PROGRAM_PRIORITY_LIST", "[\"2\",\"1\"]").putString("DAILY_BONUS_COINS", "10")
            .putString("TAG_SELECT_OPTIONS", "[\"BCS\",\"Bank\",\"Primary\"]").putString("INVITE_LINK", "https://invite.example/me").apply()
    }

    @After
    fun stop() = TestServer.stop(server)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { a -> waitFor { a.coins() != "0" } }
    private fun MainActivity.coins() = userCoin.text.toString()
    private fun MainActivity.page(): Fragment = supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments[0]
    private fun MainActivity.dialog() = supportFragmentManager.fragments.lastOrNull { it.tag?.startsWith("chained dialog") == true } as DialogFragment?
    private fun MainActivity.tab(id: Int) = apply { bottomNav.selectedItemId = id; idle() }
    private fun DialogFragment.click(id: Int) = dialog!!.findViewById<View>(id).performClick().also { idle() }
    private fun syncs() = server.requests().count { it.contains("accounts/v1/user-info/") }
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity ?: shadowOf(TestServer.app).nextStartedActivity

    private fun google(email: String, referer: String?): TokenResponse = runBlocking {
        val c = TestServer.component
        val auth = AuthRequest(AppComponent.provideUserSignInApiService(c), AppComponent.provideNetworkConnectionInterceptor(c))
        (googleSignInCoroutine(auth, GoogleLoginRequest(email, referer, null)) as Result2.Success).data
    }

    /** Dismisses the chained dialogs until one of [type] shows (the next one follows 500 ms after a dismiss). */
    private fun <T> MainActivity.until(type: Class<T>): T {
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); dialog()?.let { type.isInstance(it) || it.dismiss().let { false } } ?: false }
        // On a device Retrofit calls back on the main thread; on the test JVM it finds no executor.
        TestServer.app.mCompositionRoot.retrofit!!.callAdapterFactories().filter { it.javaClass.simpleName == "DefaultCallAdapterFactory" }
            .forEach { ReflectionHelpers.setField(it, "callbackExecutor", Executor { r -> Handler(Looper.getMainLooper()).post(r) }) }
        return type.cast(dialog())!!
    }

    @Test
    fun j11SyncsOnOpenAndOnPullToRefreshAndShowsErrors() {
        val a = start()
        listOf("accounts/v1/user-info/", "exam/v3/live-exams/", "exam/v3/user-exams/", "questions/v3/practice-submissions/", "questions/v3/analytics/")
            .forEach { path -> waitFor { server.requests().any { it.contains(path) } } }
        assertEquals("50", a.coins())
        val before = syncs()
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(a.refreshLayout, "mListener").onRefresh()
        waitFor { syncs() > before }
        server.stop()
        a.refreshContent()
        waitFor { ShadowToast.getLatestToast() != null }
    }

    @Test
    fun j12HomeShowsRunningExamsAndProgramsByPriorityAndOpensThem() {
        val a = start()
        val home = a.page() as HomeFragment
        waitFor { home.programAdapter.programs.isNotEmpty() && home.examAdapter.mExams.isNotEmpty() }
        assertEquals(listOf(2, 1), home.programAdapter.programs.map { it.id })
        assertEquals(setOf(101, 104), home.examAdapter.mExams.map { it.id }.toSet())
        lastClickTime = 0 // taps within 1 s of the last one are dropped; the test clock starts near 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.onProgramClick(home.programAdapter.programs[0])
        assertEquals(2, started(a)!!.getIntExtra("_program_id_", 0))
        home.onExamClick(home.examAdapter.mExams[0])
        assertEquals(CoroutineUtils.EXAM_DETAILS_ACTIVITY, started(a)!!.component!!.className)
    }

    @Test
    fun j27UserTabShowsTheGuestAndItsExams() {
        val a = start().tab(R.id.userFragment)
        val binding = UserFragment.getBinding(a.page() as UserFragment)
        waitFor { binding.labelName.text == "Guest User" && binding.labelTotalParticipatedExam.text == "0" }
        assertEquals(View.VISIBLE, binding.btnSignIn.visibility)
        assertEquals(View.VISIBLE, binding.labelEmpty.visibility)
        val c = TestServer.component
        runBlocking { // enrol in the running exam 104 and submit it, then sync again
            AppComponent.provideUserSignInApiService(c).getExamPurchase(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("exam", "104").build())
            RemoteQuizDataSource(AppComponent.provideProgramApiService(c), AppComponent.provideNetworkConnectionInterceptor(c)).submitResult(ResultSubmitApiRequest(104, emptyList()))
        }
        a.refreshContent()
        lateinit var user: UserFragment
        waitFor { a.tab(R.id.homeFragment).tab(R.id.userFragment); Thread.sleep(200); idle()
            user = a.page() as UserFragment; UserFragment.getBinding(user).labelTotalParticipatedExam.text == "1" }
        assertEquals(104, user.resultAdapter.exams.single().exam.id)
        assertEquals(View.VISIBLE, user.mainView.visibility)
    }

    @Test
    fun j9SignOutFromTheUserTabAndOnA403() {
        val a = start().tab(R.id.userFragment)
        UserFragment.getBinding(a.page() as UserFragment).signOutButton.performClick()
        waitFor { started(a)?.component?.className == CoroutineUtils.LOGIN_ACTIVITY }
        assertNull(prefs.getString("AUTH_TOKEN", null))
        prefs.edit().putString("AUTH_TOKEN", "revoked").apply()
        val b = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { b.isFinishing && started(b)?.component?.className == CoroutineUtils.LOGIN_ACTIVITY }
    }

    @Test
    fun j10GuestSignsInWithGoogleFromTheProfile() {
        val a = start()
        a.btnSignIn.performClick()
        val request = shadowOf(a).peekNextStartedActivityForResult()
        val account = GoogleSignInAccount.zaa("1", "me@example.com", "me@example.com", null, null, null, null, 0L, "x", emptySet())
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        waitFor { a.labelName.text == "me" }
        assertEquals("GOOGLE_USER", prefs.getString("SIGN_IN_AS", null))
        assertEquals(View.GONE, a.btnSignIn.visibility)
    }

    @Test
    fun j31DailyBonusIsClaimedOnceAndAFailedClaimShowsItsMessage() {
        val a = start()
        a.until(DailyBonusDialog::class.java).click(R.id.collectBtnId)
        waitFor { a.coins() == "60" }
        assertTrue(server.user(token)!!.getAsJsonObject("billing_profile").get("claimed_daily_bonus").asBoolean)
        a.appSharedPref.removeKey("STARTING_DIALOG_VISIBILITY")
        prefs.edit().putString("AUTH_TOKEN", TestServer.signIn("device-2")).apply()
        val b = start()
        server.stop()
        b.until(DailyBonusDialog::class.java).click(R.id.collectBtnId)
        waitFor { ShadowToast.getLatestToast() != null }
    }

    @Test
    fun j32ReferralAndJ33ExamRewardBonusesAreClaimed() {
        val me = google("me@example.com", null)
        google("friend@example.com", "me@example.com")
        server.reward(me.token!!, "BCS Weekly Test 0", 1, 30)
        TestServer.component.preference().saveLoginSession(me, signIn = "GOOGLE_USER")
        TestServer.component.appPreference().setAuthTokenId(me.userInfo.id)
        val a = start()
        assertEquals("me", a.labelName.text)
        a.until(InviteBonusDialog::class.java).click(R.id.collectBtnId)
        waitFor { a.coins() == "70" }
        a.until(RewardBonusDialog::class.java).click(R.id.collectBtnId)
        waitFor { a.coins() == "100" }
        val user = server.user(me.token!!)!!
        assertEquals(0, user.getAsJsonArray("refer_transactions").size() + user.getAsJsonArray("exam_reward_transactions").size())
        a.until(InviteFriendDialog::class.java)
    }

    @Test
    fun j34InviteSharesTheStoredLink() {
        val a = start().tab(R.id.examFragment)
        a.page().requireView().findViewById<View>(R.id.itemInvite).performClick()
        idle()
        val invite = a.supportFragmentManager.findFragmentByTag("INVITE") as InviteFriendDialog
        invite.click(R.id.shareBtnId)
        val share = started(a)!!
        val text = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://invite.example/me", text)
    }

    @Test
    fun j7TagsDialogOpensWithTheCurrentChoiceAndSendsTheNewOne() {
        val a = start()
        fun boxes(): List<CheckBox> {
            a.onOptionsItemSelected(RoboMenuItem(R.id.menuTags))
            idle()
            val layout = (a.supportFragmentManager.findFragmentByTag("SYLLABUS") as ChooseTagsDialog).dialog!!.findViewById<ViewGroup>(R.id.tagLayout)
            val group = layout.getChildAt(layout.childCount - 1) as ViewGroup
            return (0 until group.childCount).map { group.getChildAt(it) as CheckBox }
        }
        val first = boxes()
        assertEquals(listOf("BCS", "Bank", "Primary"), first.map { it.text.toString() })
        assertTrue(first.none { it.isChecked })
        first[1].performClick()
        (a.supportFragmentManager.findFragmentByTag("SYLLABUS") as ChooseTagsDialog).dialog!!.findViewById<View>(R.id.getStartedText).performClick()
        waitFor { server.user(token)!!.getAsJsonObject("profile").getAsJsonArray("tags").size() == 1 && a.selection == listOf("Bank") }
        assertEquals(listOf(false, true, false), boxes().map { it.isChecked })
    }
}
