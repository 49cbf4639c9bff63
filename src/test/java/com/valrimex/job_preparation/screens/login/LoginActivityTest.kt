/*
 * Exercises the sign-in screen against TestServer: intro pages, config loading, the update prompt,
 * guest and Google sign-in, invite referrals, exam tag choice and the category download that leads
 * to the dashboard. Each test sets the device id in secure settings and builds LoginActivity.
 * Helper extensions click views and idle the main looper, wait for the view model's loading flag
 * to turn false, and read snackbars, the tags dialog and started intents. Google sign-in is
 * simulated by answering the activity's sign-in request with a built account.
 */
package com.valrimex.job_preparation.screens.login

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.TestServer
import app.TestServer.waitFor
import app.data.remote.AuthRequest
import app.data.remote.googleSignInCoroutine
import app.di.AppComponent
import app.dialog.ChooseTagsDialog
import app.model.Resource
import app.prefs.AppPreferences
import app.ui.CoroutineUtils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonParser
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = TestServer.start()
    /**
     * A getter, so each read goes through the component's settings provider at that moment.
     */
    private val prefs get() = TestServer.component.settingsProvider.get().prefs

    @After
    fun stop() = TestServer.stop(server)

    private fun start(intent: Intent? = null, device: String = "device-1"): LoginActivity {
        // The device id is sent with sign-in. The failed sign-in test passes an empty one so the
        // server rejects the guest.
        Settings.Secure.putString(TestServer.app.contentResolver, Settings.Secure.ANDROID_ID, device)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun LoginActivity.shows(id: Int) = findViewById<View>(id).isShown
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Idles after the click so the work the handlers posted runs before the next step.
     */
    private fun LoginActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    /**
     * Returns only once loading is false. A null value, before any load has begun, keeps the wait
     * going.
     */
    private fun LoginActivity.idleWhile() = waitFor { viewModel.loading.value == false }
    /**
     * Idles first so a pending snackbar gets attached. With no snackbar the text is null, and the
     * string reads "null".
     */
    private fun LoginActivity.snackbar() = idle().let { findViewById<TextView>(R.id.snackbar_text)?.text.toString() }
    private fun LoginActivity.tags() = supportFragmentManager.findFragmentByTag("SYLLABUS") as ChooseTagsDialog?
    private fun LoginActivity.dashboardOpened() = generateSequence { shadowOf(this).nextStartedActivity }
        .any { it.component?.className == CoroutineUtils.MAIN_ACTIVITY }

    /** Intro skipped, get started: the config is loaded and the sign-in buttons show. */
    private fun LoginActivity.getStarted() = apply { click(R.id.skipTextViewId); click(R.id.btnGetStartedId); idleWhile() }

    /**
     * A successful guest sign-in is detected by the tags dialog appearing, the next step of the
     * flow.
     */
    private fun LoginActivity.signInAsGuest() = apply { click(R.id.btnGuestSignIn); waitFor { tags()?.dialog != null } }

    /** The host answers the Google sign-in intent with an account whose ID token is [email]. */
    private fun LoginActivity.signInWithGoogle(email: String?) = apply {
        click(R.id.btnSignIn)
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(1001, request.requestCode)
        // A null email builds no account. The result is then RESULT_CANCELED with no data.
        val account = email?.let { GoogleSignInAccount.zaa("1", it, it, null, null, null, null, 0L, "x", emptySet()) }
        shadowOf(this).receiveResult(request.intent, if (email == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            account?.let { Intent().putExtra("googleSignInAccount", it) })
        // A success ends at the tags dialog. A cancel only needs the looper idled, since nothing
        // loads.
        if (email != null) waitFor { tags()?.dialog != null } else idle()
    }

    private fun returningUser() {
        TestServer.signIn()
        // Marks the intro as seen and stores a current user with an empty record under that user's
        // key, so start() goes straight to config and categories.
        prefs.edit().putBoolean("isIntroOpened", true).putString("CURRENT_USER_EMAIL", "me").putString("me", "{}").apply()
    }

    @Test
    fun introPagesShowOnceThenTheSignIn() {
        val a = start()
        assertTrue(a.shows(R.id.intro_screen))
        // Three Next taps reach the last intro page, where only Get started remains.
        repeat(3) { a.click(R.id.btnNextId) }
        assertTrue(a.shows(R.id.btnGetStartedId) && !a.shows(R.id.btnNextId) && !a.shows(R.id.skipTextViewId))
        a.click(R.id.btnGetStartedId)
        a.idleWhile()
        assertTrue(a.shows(R.id.btnGuestSignIn) && a.shows(R.id.btnSignIn) && !a.shows(R.id.intro_screen))
        // Activities started afterwards open on the login screen, so the intro shows only once.
        assertTrue(start().shows(R.id.login_screen))
        assertFalse(start().shows(R.id.intro_screen))
    }

    @Test
    fun theReferrerOfAnInviteLinkIsStoredAndSentOnSignIn() {
        val c = TestServer.component
        // The referrer signs in first through the API, so the server has the account the invite
        // link names.
        val friend = runBlocking { googleSignInCoroutine(AuthRequest(AppComponent.provideUserSignInApiService(c),
            AppComponent.provideNetworkConnectionInterceptor(c)), GoogleLoginRequest("friend@example.com", null, null)) }
        // The invite URL is encoded into the link parameter of the dynamic link the activity
        // receives as its data.
        val link = "https://links.example/?link=" + Uri.encode("https://invite.example/join/?referEmail=friend@example.com")
        val a = start(Intent(Intent.ACTION_VIEW, Uri.parse(link))).getStarted()
        assertEquals("friend@example.com", prefs.getString("REFER_EMAIL", null))
        a.signInAsGuest()
        // Guest sign-in must send the stored referrer. That adds one refer transaction to the
        // friend's account, and the stored REFER_EMAIL is then cleared.
        val referrer = server.user((friend as Resource.Success).data.token)
        assertEquals(1, referrer.getAsJsonArray("refer_transactions").size())
        assertNull(prefs.getString("REFER_EMAIL", null))
    }

    @Test
    fun configIsStoredAndANewerVersionAsksForAnUpdate() {
        // A latest version above the app's own makes start() show the update prompt.
        server.setConstant("LATEST_VERSION", "19")
        returningUser()
        val a = start()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The tag options from the config are saved as a JSON array string.
        assertEquals("[\"BCS\",\"Bank\",\"Primary\"]", prefs.getString("TAG_SELECT_OPTIONS", null))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("New version available!", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val update = shadowOf(a).nextStartedActivityForResult
        // Positive starts the store page for this package, for a result.
        assertEquals(Uri.parse("market://details?id=" + a.packageName), update.intent.data)
        assertEquals(201, update.requestCode)
        // Negative on the same prompt finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun signInAsGuestKeepsTheSession() {
        start().getStarted().signInAsGuest()
        val user = server.user(prefs.getString("AUTH_TOKEN", null))
        assertEquals("ANONYMOUS_USER", prefs.getString("SIGN_IN_AS", null))
        // The stored user id must match the id the server gave to the guest's token.
        assertEquals(user.get("id").asInt, AppPreferences(TestServer.app).getUserId())
    }

    @Test
    fun signInWithGoogleAfterACancelledTry() {
        // The cancelled try leaves both sign-in buttons showing, and a second try with an account
        // then succeeds.
        val a = start().getStarted().signInWithGoogle(null)
        assertTrue(a.shows(R.id.btnSignIn) && a.shows(R.id.btnGuestSignIn))
        a.signInWithGoogle("me@example.com")
        assertEquals("GOOGLE_USER", prefs.getString("SIGN_IN_AS", null))
        assertEquals("me@example.com", prefs.getString("CURRENT_USER_EMAIL", null))
        assertEquals("me@example.com", server.user(prefs.getString("AUTH_TOKEN", null)).get("email").asString)
    }

    @Test
    fun theInviteLinkIsMadeAfterSignIn() {
        start().getStarted().signInWithGoogle("me@example.com")
        // Resolves the stored short link through Firebase dynamic links back to the invite URL,
        // which carries the signed-in user's email.
        val link = Firebase.dynamicLinks.getDynamicLink(Uri.parse(prefs.getString("INVITE_LINK", null))).result.link
        assertEquals(Uri.parse("https://invite.example/join/?referEmail=me@example.com"), link)
    }

    @Test
    fun chosenTagsAreStoredAndSentAndAtLeastOneIsNeeded() {
        val a = start().getStarted().signInWithGoogle("me@example.com")
        val dialog = a.tags()!!.dialog!!
        // Confirming with nothing chosen shows a toast and keeps the dialog open.
        dialog.findViewById<View>(R.id.getStartedText).performClick()
        assertEquals("Please select an exam.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        ((dialog.findViewById<ViewGroup>(R.id.tagLayout).getChildAt(0) as ViewGroup).getChildAt(1) as CheckBox).performClick()
        // The box just ticked is the second option of the first row, which the assertions below
        // expect to be Bank.
        dialog.findViewById<View>(R.id.getStartedText).performClick()
        waitFor { a.dashboardOpened() }
        // The JSON is parsed and re-serialised so spacing in the stored string doesn't matter. The
        // profile is stored under the user's email key.
        assertEquals("""{"profile":{"tags":["Bank"]}}""", JsonParser.parseString(prefs.getString("me@example.com", null)).toString())
        assertEquals("Bank", server.user(prefs.getString("AUTH_TOKEN", null))
            .getAsJsonObject("profile").getAsJsonArray("tags")[0].asString)
    }

    @Test
    fun categoriesAreDownloadedThenTheDashboardOpens_cachedOnesWhenTheServerIsDown() {
        returningUser()
        val a = start()
        waitFor { a.dashboardOpened() }
        assertTrue(a.isFinishing)
        val categories = runBlocking { TestServer.component.databaseProvider.get().getCategoryDao().getCategories(null) }
        // The categories synced from the server are in the database, in this order.
        assertEquals(listOf(1, 4, 5, 6), categories.map { it.id })
        // With the server stopped, a second fetch must still open the dashboard from the cached
        // categories.
        server.stop()
        a.viewModel.getCategories()
        waitFor { a.dashboardOpened() }
    }

    @Test
    fun aFailedSignInShowsTheServersMessage() {
        val a = start(device = "").getStarted()
        a.click(R.id.btnGuestSignIn)
        a.idleWhile()
        // The snackbar text is the assertion message, so an unexpected text appears in the report.
        // The sign-in button stays and no token is saved.
        assertTrue(a.snackbar(), a.snackbar().startsWith("device_id is required."))
        assertTrue(a.shows(R.id.btnGuestSignIn))
        assertNull(prefs.getString("AUTH_TOKEN", null))
    }

    @Test
    fun anUnreachableServerShowsAnError() {
        // Stopped before the screen starts, so the config fetch fails. The error names the
        // server's host, and no config value is stored.
        server.stop()
        val a = start().getStarted()
        assertTrue(a.snackbar(), a.snackbar().contains("127.0.0.1"))
        assertTrue(a.shows(R.id.btnGuestSignIn))
        assertNull(prefs.getString("LATEST_VERSION", null))
    }
}
