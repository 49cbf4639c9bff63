/*
 * Checks the CoroutineUtils navigation and sign-out helpers under Robolectric. The quiz and
 * category launchers must put the int extras that the quiz screen reads. signOut must remove the
 * token, the user id and the database rows, then start the login screen with CLEAR_TASK. Sign-out
 * completes asynchronously, so its test runs the main looper and polls for the started activity
 * instead of checking right after the call.
 */
package app.ui

import android.content.Intent
import android.os.Looper
import app.di.AppComponent
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.DBInfo
import android.app.Activity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoroutineUtilsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly set-up
     * activity. The helpers start activities from this context, and their intents are read back
     * from its shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun quizScreensGetTheExtrasTheQuizReads() {
        CoroutineUtils.openLiveQuiz(activity, 7, 16)
        var intent = shadowOf(activity).nextStartedActivity
        assertEquals(CoroutineUtils.QUIZ_ACTIVITY, intent.component!!.className)
        // A missing extra reads as the default 0, so both values are non-zero to prove they were
        // actually set.
        assertEquals(listOf(7, 16), listOf(intent.getIntExtra("_quiz_id_", 0), intent.getIntExtra("_quiz_tyoe_", 0)))
        // A quiz id of -1 checks that a negative id passes through unchanged. Of the Category,
        // only its id (5) should reach the intent, as the category extra.
        CoroutineUtils.openCategory(activity, -1, 2, Category(5, "Math", "", null, "", "", null, 0))
        intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(-1, 2, 5), listOf("_quiz_id_", "_quiz_tyoe_", "_category_id_").map { intent.getIntExtra(it, 0) })
    }

    @Test
    fun signOutDropsTheSessionWipesTheDatabaseAndReturnsToSignIn() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // This is the same database the component hands to the app, so the row inserted below is
        // the one signOut has to delete.
        val database = (app.appComponent as AppComponent).databaseProvider.get()
        SessionPreferences(app).saveValue("AUTH_TOKEN", "token")
        AppPreferences(app).setUserId(3)
        runBlocking { database.getDbInfoDao().insert(DBInfo("exam/v3/live-exams/", "t")) }
        CoroutineUtils.signOut(activity)
        var started: Intent? = null
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds in all, for the
        // sign-out work to start the login activity. The loop stops at the first started intent.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            // A null result means nothing has started yet, so the thread sleeps 10 ms before the
            // next round.
            started = shadowOf(app).nextStartedActivity ?: run { Thread.sleep(10); null }
            if (started != null) break
        }
        assertEquals(CoroutineUtils.LOGIN_ACTIVITY, started!!.component!!.className)
        // The mask isolates the CLEAR_TASK bit, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertNull(SessionPreferences(app).prefs.getString("AUTH_TOKEN", null))
        // After sign-out the user id must read back as -1, not the 3 saved above.
        assertEquals(-1, AppPreferences(app).getUserId())
        assertNull(runBlocking { database.getDbInfoDao().findById("exam/v3/live-exams/") })
    }
}
