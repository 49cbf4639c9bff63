/*
 * Drives the analytics and performance screens against TestServer with a signed-in user and a
 * stored correctness threshold of 60. Data reaches the screens in two steps: practice answers are
 * submitted through the program API, then synced through the program repository, before any screen
 * is built. The screens are then launched with Robolectric and read once their lists or charts
 * fill. Each test instance starts its own server and stops it afterwards. The helpers find nested
 * fragments, wait for row counts and lay out recycler views so their child views exist.
 */
package com.valrimex.job_preparation.screens.analytics

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.TestServer
import app.TestServer.waitFor
import app.di.AppComponent
import androidx.viewpager2.widget.ViewPager2
import app.live.performance.LivePerformanceFragment
import app.practice.performance.PracticeExamFragment
import app.ui.CoroutineUtils
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.AnswerSheet
import com.valrimex.job_preparation.data.networking.request.PracticeResultSubmitApiRequest
import com.valrimex.job_preparation.screens.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Performance charts and analytics against the stand-in server: one practice, right in General Knowledge, wrong in Mathematics. */
@RunWith(RobolectricTestRunner::class)
class PerformanceScreensTest {
    private val server = TestServer.start()
    private val c get() = TestServer.component

    @Before
    fun signedIn() {
        TestServer.signIn()
        // Stored as a string under the key the app reads; the improve-button checks below assume
        // this value of 60.
        c.settingsProvider.get().prefs.edit().putString("CORRECTNESS_THRESHOLD", "60").apply()
    }

    @After
    fun stop() = TestServer.stop(server)

    /** A practice sent, then the analytics synced the way the dashboard's refresh does. */
    private fun practised() = runBlocking {
        // Option 0 for questions 11 and 15 gives one right and one wrong category, so the
        // analytics list gets two rows, at 100% and 0%.
        AppComponent.provideProgramApiService(c).practiceResultSubmit(
            PracticeResultSubmitApiRequest(listOf(AnswerSheet(11, listOf(0)), AnswerSheet(15, listOf(0)))))
        // Pulls the analytics the server computed from that submission before any screen exists,
        // so the screen finds them when it starts.
        c.ProgramRepoProviderImpl(null).provideProgramRepo().fetchAnalyticsFromServer()
    }

    /**
     * setClass retargets a captured intent, such as one the list started, at AnalyticsActivity so
     * its extras reach the new screen. A null intent builds the top-level screen.
     */
    private fun analytics(intent: Intent? = null) =
        Robolectric.buildActivity(AnalyticsActivity::class.java, intent?.setClass(TestServer.app, AnalyticsActivity::class.java)).setup().get()

    /**
     * Searches two levels below the activity's fragments, children and grandchildren, because the
     * performance pages are not direct children of the activity's fragment manager.
     */
    private inline fun <reified T> MainActivity.page(): T? = supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<T>().firstOrNull()

    /**
     * Waits until the adapter reports n items, then measures and lays out at 1000 by 4000 px so
     * the recycler view creates its child views. getChildAt returns null before layout.
     */
    private fun RecyclerView.rows(n: Int) = apply { waitFor { adapter!!.itemCount == n }; measure(0, 0); layout(0, 0, 1000, 4000) }
    /**
     * i is a child position in the laid-out list, not an adapter position; the two match here only
     * because every row fits the layout height.
     */
    private fun RecyclerView.text(i: Int, id: Int) = getChildAt(i).findViewById<TextView>(id)

    @Test
    fun analyticsPerCategory_improveOpensPractice_subCategoriesOpenTheNextLevel() {
        practised()
        val a = analytics()
        val list = a.list.rows(2)
        assertEquals("General Knowledge", list.text(0, R.id.labelTitle).text)
        assertEquals("100% Accuracy", list.text(0, R.id.accuracyTextId).text)
        // At 100% accuracy the improve button is hidden. isShown also needs every parent to be
        // visible.
        assertFalse(list.text(0, R.id.improveButton).isShown)
        assertEquals("0% Accuracy", list.text(1, R.id.accuracyTextId).text)
        list.text(1, R.id.improveButton).performClick()
        val practice = shadowOf(a).nextStartedActivity
        assertEquals(CoroutineUtils.QUIZ_ACTIVITY, practice.component!!.className)
        // Improve opens a practice quiz for that row's category, id 4, with quiz type 2.
        assertEquals(4, practice.getIntExtra("_category_id_", 0))
        assertEquals(2, practice.getIntExtra("_quiz_tyoe_", 0))
        list.getChildAt(0).findViewById<View>(R.id.content).performClick()
        // The intent the row tap started becomes a second analytics screen, which lists the
        // subcategories of the tapped category.
        val sub = analytics(shadowOf(a).nextStartedActivity)
        assertEquals("Bangladesh Affairs", sub.list.rows(1).text(0, R.id.labelTitle).text)
    }

    @Test
    fun noAnalyticsLeavesTheEmptyState() {
        val a = analytics()
        // Waits for the progress bar to go away, which means loading has finished; before that,
        // the empty view and the list could both still be hidden.
        TestServer.waitFor { !a.findViewById<View>(R.id.progressBar).isShown }
        assertTrue(a.noContent.isShown)
        assertFalse(a.list.isShown)
    }

    @Test
    fun practiceResultsAreChartedAndSeeDetailsOpensAnalytics() {
        runBlocking {
            AppComponent.provideProgramApiService(c).practiceResultSubmit(
                PracticeResultSubmitApiRequest(listOf(AnswerSheet(11, listOf(0)), AnswerSheet(15, listOf(1)))))
            c.ProgramRepoProviderImpl(null).provideProgramRepo().fetchPracticeSubmission()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.performanceFragment
        waitFor { main.page<LivePerformanceFragment>() != null }
        val live = main.page<LivePerformanceFragment>()!!.requireBinding()
        // With no live exam taken, the live page settles on its empty view with the spinner gone.
        waitFor { live.noContent.visibility == View.VISIBLE }
        assertEquals(View.GONE, live.progressBar.visibility)
        // Page 1 of the pager holds the practice results. Switching to it creates that page's
        // fragment, which the next wait looks for.
        main.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor { main.page<PracticeExamFragment>()?.view != null }
        val page = main.page<PracticeExamFragment>()!!
        waitFor { page.binding.lineChart.data != null }
        assertEquals(100f, page.binding.lineChart.data.dataSets[0].entries[0].y)
        page.binding.seeDetailsView.performClick()
        // The sequence drains every started intent and keeps the last one, so earlier starts don't
        // hide the analytics launch. last() throws if nothing was started.
        assertEquals(CoroutineUtils.ANALYTICS_ACTIVITY, generateSequence { shadowOf(main).nextStartedActivity }.last().component!!.className)
    }

    @Test
    fun analyticsKeepsItsCategoryAndTitleWhenRecreated() {
        // The fields are read by reflection, by name, after recreate replaces the instance. So the
        // values must come back through the saved state or the intent, not from the old object.
        val screen = Robolectric.buildActivity(AnalyticsActivity::class.java, Intent(TestServer.app, AnalyticsActivity::class.java)
            .putExtra("_category_id_", 1).putExtra("_title_", "General Knowledge")).setup()
        screen.recreate()  // before the mend the two-argument save never ran: 0 and null came back
        assertEquals(1, ReflectionHelpers.getField<Int>(screen.get(), "categoryId"))
        assertEquals("General Knowledge", ReflectionHelpers.getField<String>(screen.get(), "title"))
    }

    @Test
    fun performancePagesComeBackWhenTheDashboardIsRecreated() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().bottomNav.selectedItemId = R.id.performanceFragment
        waitFor { main.get().page<LivePerformanceFragment>()?.view != null }
        main.recreate()  // the fragment manager re-creates the pages through their no-argument constructors
        // main.get() now returns the new instance, because recreate replaces the activity the
        // controller holds.
        waitFor { main.get().page<LivePerformanceFragment>()?.view != null }
    }
}
