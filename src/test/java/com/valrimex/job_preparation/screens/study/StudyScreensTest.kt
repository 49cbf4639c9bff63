/*
 * Drives the practice, study and bookmark screens under Robolectric, passing the intent each
 * screen starts into the next activity. signedIn signs in and stores the category tree and
 * per-leaf question counts through a hand-built QBankRepo before every test, so the lists read
 * that stored data. The server is stopped after every test. Background work is awaited with
 * waitFor, and the main looper is idled before a dialog is read.
 */
package com.valrimex.job_preparation.screens.study

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.TestServer
import app.TestServer.waitFor
import app.data.remote.QuestionBankRemoteApi
import app.data.repository.QBankRepo
import app.data.source.local.QBankLocalSource
import app.di.AppComponent
import app.ui.CoroutineUtils
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.bookmark.BookmarkActivity
import com.valrimex.job_preparation.screens.category.CategoryListPracticeActivity
import com.valrimex.job_preparation.screens.main.MainActivity
import com.valrimex.job_preparation.screens.quiz.QuizActivity
import com.valrimex.job_preparation.screens.study_category.CategoryListStudyActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Context
import com.google.gson.Gson

/** Practice, study and bookmarks from the category download on, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StudyScreensTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server, which stop
     * shuts down.
     */
    private val server = TestServer.start()
    /**
     * Getters, so the local store and the database are fetched from the component's providers on
     * every access rather than held.
     */
    private val prefs get() = TestServer.component.localStoreProvider.get()
    private val db get() = TestServer.component.databaseProvider.get()

    /** Signed in, with the category tree and its counts stored the way the sign-in leaves them. */
    @Before
    fun signedIn() {
        TestServer.signIn()
        val c = TestServer.component
        // Wired from the same component's local store, database and services, so what
        // loadCategories writes is what the screens read.
        val repo = QBankRepo(QBankLocalSource(c.localStoreProvider.get(), c.databaseProvider.get()),
            QuestionBankRemoteApi(AppComponent.provideQuestionBankService(c), AppComponent.provideNetworkConnectionInterceptor(c)))
            .apply { appSharedPref = c.localStoreProvider.get() }
        // Blocks until both calls finish, in this order, so categories and counts are stored
        // before any activity is built.
        runBlocking { repo.loadCategories(); repo.localSource.updateTotalQuestionPerLeaf() }
    }

    @After
    fun stop() = TestServer.stop(server)

    /**
     * setClass points a captured or bare intent at cls. With no intent Robolectric builds a
     * default one, and setup() takes the activity through create, start and resume.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent?.setClass(TestServer.app, cls)).setup().get()

    /**
     * Waits until the adapter holds exactly n items, then measures and lays out a 1000 by 4000
     * area so that rows exist as children. For example, rows(2) fails by timeout if three
     * questions load.
     */
    private fun RecyclerView.rows(n: Int) = apply { waitFor { adapter!!.itemCount == n }; measure(0, 0); layout(0, 0, 1000, 4000) }
    /**
     * Child i matches adapter position i only because the list is freshly laid out from its top.
     */
    private fun RecyclerView.row(i: Int): View = getChildAt(i)
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.labelTitle).text.toString() }
    /**
     * Each call takes the next intent the activity started off the shadow's queue, so a second
     * call does not return the same intent.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity
    private fun Activity.list() = findViewById<RecyclerView>(R.id.list)

    private fun studyList(type: Int, intent: Intent? = null): CategoryListStudyActivity {
        // Stored before the activity is built, so the type is in place when the screen is created.
        prefs.setCategoryType(type)
        return start(CategoryListStudyActivity::class.java, intent)
    }

    /**
     * single() also asserts that the dialog is the only fragment attached.
     */
    private fun FragmentActivity.dialogText() = (supportFragmentManager.fragments.single() as DialogFragment)
        .dialog!!.findViewById<TextView>(R.id.labelMessage).text.toString()

    @Test
    fun practiceOpensTheQuizOfTheChosenCategory() {
        // Type -1 gives the practice list, which shows all four top categories.
        prefs.setCategoryType(-1)
        val a = start(CategoryListPracticeActivity::class.java)
        assertEquals(listOf("General Knowledge", "Mathematics", "Model Test", "Previous Questions"), a.list().rows(4).titles())
        // Row 1 is Mathematics. Its intent carries category 4 and quiz type 2, as checked below.
        a.list().row(1).findViewById<View>(R.id.content).performClick()
        val quiz = a.next()
        assertEquals(CoroutineUtils.QUIZ_ACTIVITY, quiz.component!!.className)
        assertEquals(2, quiz.getIntExtra("_quiz_tyoe_", 0))
        assertEquals(4, quiz.getIntExtra("_category_id_", 0))
        assertEquals("Practice", prefs.getTitle())
        val q = start(QuizActivity::class.java, quiz)
        waitFor { q.quizViewModel.quizLiveData.value != null }
        assertEquals(setOf(15, 16), q.quizViewModel.quizLiveData.value!!.questionContainers.map { it.questionId }.toSet())
        // Idling lets the submit dialog appear before it is looked up as the last fragment.
        q.findViewById<View>(R.id.btnSubmit).performClick(); shadowOf(Looper.getMainLooper()).idle()
        (q.supportFragmentManager.fragments.last() as DialogFragment).dialog!!.findViewById<View>(R.id.collectBtnId).performClick()
        waitFor { q.isFinishing }
        // Passes only if the submission reached the server's practice-submit path.
        assertTrue(server.requests().any { it.contains("questions/v3/practice-submit/") })
    }

    @Test
    fun studyOpensSubCategoriesThenQuestions_answersCountAsSolved() {
        // With type 0 the top level lists two categories. Clicking one opens the same screen again
        // with the sub-categories.
        val top = studyList(0)
        assertEquals(listOf("General Knowledge", "Mathematics"), top.list().rows(2).titles())
        top.list().row(0).findViewById<View>(R.id.content).performClick()
        val sub = studyList(0, top.next())
        assertEquals(listOf("Bangladesh Affairs", "International Affairs"), sub.list().rows(2).titles())
        sub.list().row(0).findViewById<View>(R.id.content).performClick()
        val study = start(StudyQuestionListActivity::class.java, sub.next())
        val row = study.list().rows(2).row(0)
        // Answers the first question by tapping its first option.
        row.findViewById<android.view.ViewGroup>(R.id.optionsContent).getChildAt(0).performClick()
        // The answered question is recorded under its id as a string key. A default of -1 means
        // not yet written.
        waitFor { prefs.cache.getIntOrDefault("11", -1) != -1 }
    }

    @Test
    fun mockTestAndPreviousQuestionsListTheirOwnCategories() {
        // Type 1 shows only Model Test and type 2 only Previous Questions.
        assertEquals(listOf("Model Test"), studyList(1).list().rows(1).titles())
        val previous = studyList(2)
        assertEquals(listOf("Previous Questions"), previous.list().rows(1).titles())
        previous.list().row(0).findViewById<View>(R.id.content).performClick()
        val study = start(StudyQuestionListActivity::class.java, previous.next())
        // Waiting for exactly one row is itself the check.
        study.list().rows(1)
    }

    @Test
    fun aCategoryWithoutQuestionsSaysSoAndCloses() {
        prefs.setCategoryType(0)
        // Category 1 has no questions. The bare intent gets its class from start.
        val study = start(StudyQuestionListActivity::class.java, Intent().putExtra("_category_id_", 1))
        waitFor { study.supportFragmentManager.fragments.isNotEmpty() }
        // The fragment is added before its dialog exists, so the looper is idled before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No questions found!", study.dialogText())
    }

    @Test
    fun bookmarkedQuestionsAreListedAndCanBeUnBookmarked() {
        prefs.setCategoryType(0)
        val study = start(StudyQuestionListActivity::class.java, Intent().putExtra("_category_id_", 2))
        // The more icon of row 1 toggles the bookmark of question 12.
        study.list().rows(2).row(1).findViewById<View>(R.id.icMore).performClick()
        // The flag is stored as the string "true", not as a boolean.
        waitFor { runBlocking { db.getQuestionDao().getQuestionById(12) }?.is_bookmarked == "true" }
        // the write ends its loading and is reported
        waitFor { study.viewModel.loading.value == false }
        // bookmarkUpdated carries Unit as a one-off signal that the write finished.
        assertEquals(Unit, study.viewModel.bookmarkUpdated.value)
        // the dashboard's menu item "Bookmarks" opens the list
        val main = start(MainActivity::class.java).apply { shadowOf(Looper.getMainLooper()).idle() }
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        assertEquals("Bookmarks", menu.findItem(R.id.menuBookmarks).title)
        menu.performIdentifierAction(R.id.menuBookmarks, 0)
        val open = main.next()
        assertEquals(BookmarkActivity::class.java.name, open.component!!.className)
        val bookmarks = start(BookmarkActivity::class.java, open)
        // The one bookmarked question is listed, and tapping its more icon clears the flag to
        // "false".
        bookmarks.list().rows(1).row(0).findViewById<View>(R.id.icMore).performClick()
        waitFor { runBlocking { db.getQuestionDao().getQuestionById(12) }?.is_bookmarked == "false" }
    }

    @Test
    fun noBookmarksShowsTheEmptyStateAndCloses() {
        val a = start(BookmarkActivity::class.java)
        waitFor { a.supportFragmentManager.fragments.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No questions found!", a.dialogText())
        (a.supportFragmentManager.fragments.single() as DialogFragment).dialog!!.findViewById<View>(R.id.crossBtnId).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun studyScreensKeepTheirCategoryWhenRecreated() {
        prefs.setCategoryType(0)
        val questions = Robolectric.buildActivity(StudyQuestionListActivity::class.java, Intent(TestServer.app, StudyQuestionListActivity::class.java)
            .putExtra("_category_id_", 2).putExtra("_title_", "Bangladesh Affairs")).setup()
        // recreate rebuilds the activity from the same intent, so categoryId and the subtitle must
        // be read back from its extras.
        questions.recreate()
        assertEquals(2, questions.get().categoryId)  // 0 before the mend
        assertEquals("Bangladesh Affairs", questions.get().supportActionBar!!.subtitle)
        val categories = Robolectric.buildActivity(CategoryListStudyActivity::class.java,
            Intent(TestServer.app, CategoryListStudyActivity::class.java).putExtra("_category_id_", 1)).setup()
        categories.recreate()
        assertEquals(1, categories.get().categoryId)  // 0 before the mend
    }

    @Test
    fun pendingBookmarkPairsAreHandedOverAndTheListOpensAgain() {
        // The "Bookmark" preferences file holds a JSON id list under "bookmark" and JSON pairs
        // under "bookmark_pair".
        val stored = TestServer.app.getSharedPreferences("Bookmark", Context.MODE_PRIVATE)
        stored.edit().putString("bookmark", "[12]").putString("bookmark_pair", "[{\"first\":\"study\",\"second\":11}]").apply()
        start(BookmarkActivity::class.java)
        // Opening the bookmarks empties the pair list to "[]" while the id list stays [12].
        assertEquals("[]", stored.getString("bookmark_pair", null))
        assertEquals(listOf(12), Gson().fromJson(stored.getString("bookmark", null), Array<Int>::class.java).toList())  // the pairs before the mend
        // A second opening reads what the first one wrote.
        start(BookmarkActivity::class.java)  // threw JsonSyntaxException before the mend
    }

    @Test
    fun studyFillsUpWithReadQuestionsWhenFewAreUnread() {
        // Question 11 is marked read. With only question 12 unread, the list must still fill to
        // two rows.
        prefs.cache.putInt("11", 1)   // question 11 of category 2 already read, 12 unread
        prefs.setCategoryType(0)
        val study = start(StudyQuestionListActivity::class.java, Intent().putExtra("_category_id_", 2))
        study.list().rows(2)
    }
}
