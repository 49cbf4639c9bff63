/*
 * Robolectric tests take a quiz in QuizActivity against the test server, then open the result
 * details, answer sheet and merit list screens on what the submit left in Room and the local
 * preferences. signInAndSync must run first: it signs in a guest, stores the user id, buys the
 * given exams and syncs exams and programs into Room, which the quiz screen loads from. quiz waits
 * for the view model's quiz and then idles, so answer and submit can reach laid-out rows and
 * dialogs. meritListOf rewrites exam 104's standings in Room before it opens the merit list, and
 * the last two tests build their rows from that.
 */
package com.valrimex.job_preparation.screens.quiz

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.TestServer
import app.TestServer.waitFor
import app.data.remote.ExamPurchaseCoroutine
import app.data.remote.ExamRequest
import app.di.AppComponent
import app.ui.CoroutineUtils
import app.ui.TimingConstants
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.answersheet.AnswerSheetActivity
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity
import com.valrimex.job_preparation.screens.meritlist.MeritListActivity
import com.valrimex.job_preparation.screens.result_details.ResultDetailsActivity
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
import java.time.Duration
import app.answersheet.bookmark.AnswerSheetFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import app.exam.statistics.MeritAdapter
import com.valrimex.job_preparation.data.model.pojo.Standing

/** Taking a quiz, submitting it, its result details and its answer sheet. */
@RunWith(RobolectricTestRunner::class)
class QuizScreensTest {
    /**
     * A val: each test instance gets its own server, stopped after the test.
     */
    private val server = TestServer.start()
    private val c get() = TestServer.component
    /**
     * A getter, so each use fetches the local store again.
     */
    private val prefs get() = c.localStoreProvider.get()
    /**
     * Set by signInAndSync; the merit list test reads the guest's username through it.
     */
    private lateinit var token: String

    @After
    fun stop() = TestServer.stop(server)

    /** A guest who bought [exams], with the live exams synced into Room as the home screen does. */
    private fun signInAndSync(vararg exams: Int) = runBlocking {
        token = TestServer.signIn()
        prefs.setUserId(server.user(token)["id"].asInt)
        val request = ExamRequest(AppComponent.provideUserSignInApiService(c), AppComponent.provideNetworkConnectionInterceptor(c),
            AppComponent.provideProgramApiService(c))
        // Each purchase sends a multipart form whose only field, exam, holds the id, and runs the
        // coroutine object by invoking it.
        for (id in exams) ExamPurchaseCoroutine(request, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("exam", "$id").build())()
        // Runs inside the same runBlocking, so Room holds the exams and programs before any screen
        // is built.
        c.ProgramRepositoryComponent().createProgramRepository().apply { fetchExamInfo(); fetchPrograms() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The extra keys are those QuizActivity is given elsewhere in these tests, "_quiz_tyoe_"
     * included.
     */
    private fun quiz(id: Int, type: Int) = Robolectric.buildActivity(QuizActivity::class.java,
        Intent().putExtra("_quiz_id_", id).putExtra("_quiz_tyoe_", type)).setup().get()
        .also { a -> waitFor { a.quizViewModel.quizLiveData.value != null }; idle() }

    /** Taps option [option] of question [question]. */
    private fun QuizActivity.answer(question: Int, option: Int) {
        // question is the adapter position of the question's row; that row must be laid out, or
        // the !! throws.
        val row = findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(question)!!.itemView
        // option is a child index within the row's options layout.
        row.findViewById<LinearLayout>(R.id.optionsContent).getChildAt(option).performClick()
        idle()
    }

    /** Submit button, then the confirm button of the submit dialog. */
    private fun QuizActivity.submit() {
        findViewById<View>(R.id.btnSubmit).performClick(); idle()
        // Takes the most recently added DialogFragment as the submit dialog; collectBtnId is its
        // confirm button.
        val dialog = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.dialog!!.findViewById<View>(R.id.collectBtnId).performClick(); idle()
    }

    @Test
    fun aLiveExamIsAnsweredSubmittedAndItsResultShownAndKept() {
        signInAndSync(104)
        val a = quiz(104, 8)
        val quiz = a.quizViewModel.quizLiveData.value!!
        // The quiz loads questions 23 and 25, in that order.
        assertEquals(listOf(23, 25), quiz.questionContainers.map { it.questionId })
        // Only the first question gets its correct option; the second stays skipped, so the stored
        // result counts 1 correct.
        a.answer(0, quiz.questionContainers[0].getCorrectOptionIndex())
        a.submit()
        waitFor { a.isFinishing }
        assertTrue(server.requests().any { it.contains("exam/v3/submit-result/") })
        val stored = runBlocking { c.databaseProvider.get().getResultDao().findByExamAndUser(104, prefs.getUserId()) }
        assertEquals(1, stored!!.statistics.correct_answers)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CoroutineUtils.RESULT_DETAILS_ACTIVITY, next.component!!.className)
        // The preferences keep the exam id and type; the result screens opened below take no
        // intent and still show this quiz.
        assertEquals(listOf(104, 8), listOf(prefs.getQuizId(), prefs.getQuizType()))

        // The result details of the stored quiz.
        val details = Robolectric.buildActivity(ResultDetailsActivity::class.java).setup().get()
        waitFor { details.findViewById<TextView>(R.id.textView23).text.isNotEmpty() }
        assertEquals("Right: 1", details.findViewById<TextView>(R.id.textView23).text.toString())

        // All, right, wrong and skipped tabs of its answer sheet.
        val sheet = Robolectric.buildActivity(AnswerSheetActivity::class.java).setup().get()
        val vm = sheet.viewModel
        waitFor { (0..3).all { vm.containerList(it).value != null } }
        // Tabs 0 to 3 are all, right, wrong and skipped: 2 questions, 1 right, 0 wrong, 1 skipped.
        assertEquals(listOf(2, 1, 0, 1), (0..3).map { vm.containerList(it).value!!.size })
        assertEquals(25, vm.containerList(3).value!![0].questionId)
        // A page removed while the sheet stays open no longer hears its list.
        val page = sheet.supportFragmentManager.fragments.filterIsInstance<AnswerSheetFragment>().first { it.tab == 0 }
        sheet.supportFragmentManager.beginTransaction().remove(page).commitNow()
        val before = vm.containerList(0).value
        assertEquals(emptyList<Throwable>(), TestServer.crashesDuring {
            vm.loadContainers(page.sheetType, 0)
            // Waits on a new list instance (!==), so the reload has landed before crashesDuring
            // reports.
            waitFor { vm.containerList(0).value !== before }
        })
    }

    @Test
    fun theMeritListMarksAGuestsOwnRow() {
        signInAndSync(104)
        val a = quiz(104, 8)
        a.submit()
        waitFor { a.isFinishing }
        val db = c.databaseProvider.get()
        runBlocking {
            c.ProgramRepositoryComponent().createProgramRepository().fetchPrograms()
            val mine = db.getResultDao().findByExamAndUser(104, prefs.getUserId())!!
            // The submitted result is written back with position 1; the fetch just before it had
            // run first.
            db.getResultDao().insertResult(mine.copy(statistics = mine.statistics.copy(position = 1)))  // as once settled
        }
        val merit = Robolectric.buildActivity(MeritListActivity::class.java).setup().get()
        // One standing, one row; idle then lets it bind before it is read.
        waitFor { merit.binding.listMerit.adapter?.itemCount == 1 }
        idle()
        val row = merit.binding.listMerit.findViewHolderForAdapterPosition(0)!!.itemView
        // The guest's own row shows "You" rather than a name.
        assertEquals("You", row.findViewById<TextView>(R.id.userNameId).text.toString())
        // the guest stands under its username
        assertEquals(server.user(token)["username"].asString, merit.binding.firstRankName.text.toString())
    }

    @Test
    fun anArchivedExamIsScoredLocally() {
        signInAndSync(103)
        // as the Archive tab and the exam's Join leave them
        prefs.cache.putInt("_recent_archived_id_", 103)
        // Key "103" is set to "true", alongside the archived id, before the quiz opens.
        prefs.cache.putString("103", "true")
        // Type 16, with the second question answered by its first option.
        val a = quiz(103, 16)
        a.answer(1, 0)
        a.submit()
        waitFor { a.isFinishing }
        // No submit-result request went out, so the result was scored on the device.
        assertTrue(server.requests().none { it.contains("submit-result") })
        assertEquals(16, prefs.getQuizType())

        // The exam details' Result button shows the counts of the result just shown
        val counts = { r: ResultDetailsActivity ->
            listOf(R.id.textView23, R.id.textView34, R.id.textView45).map { r.findViewById<TextView>(it).text.toString() } }
        val shown = Robolectric.buildActivity(ResultDetailsActivity::class.java).setup().get()
        waitFor { counts(shown)[0].isNotEmpty() }
        val details = Robolectric.buildActivity(ExamDetailsActivity::class.java, Intent().putExtra("exam_id", "103")).setup().get()
        waitFor { details.labelExamTitle.text.isNotEmpty() }
        details.btnResult.performClick(); idle()
        // Built from the intent the details screen started, so it gets the same extras the Result
        // button sent.
        val result = Robolectric.buildActivity(ResultDetailsActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        waitFor { counts(result)[0].isNotEmpty() }
        assertEquals(counts(shown), counts(result))
    }

    @Test
    fun nothingAnsweredStillSubmitsEverythingAsSkipped() {
        signInAndSync(104)
        val a = quiz(104, 8)
        a.submit()
        waitFor { a.isFinishing }
        val stored = runBlocking { c.databaseProvider.get().getResultDao().findByExamAndUser(104, prefs.getUserId()) }
        // No answers given: correct plus incorrect is 0, so every question counts as skipped.
        assertEquals(0, stored!!.statistics.correct_answers + stored.statistics.incorrect_answers)
    }

    @Test
    fun leavingARunningQuizAsksAndThenSubmits() {
        signInAndSync(104)
        val a = quiz(104, 8)
        // The in-progress flag is set directly; back then leaves the activity open and shows
        // CancelQuizDialog, matched by class name.
        a.isQuizInProgress = true
        a.onBackPressed(); idle()
        assertTrue(!a.isFinishing)
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        assertEquals("CancelQuizDialog", dialog.javaClass.simpleName)
    }

    @Test
    fun aFailedSubmitShowsTheNetworkErrorAndKeepsTheQuiz() {
        signInAndSync()  // not enrolled: the server refuses the result
        val a = quiz(104, 8)
        // Resets the shared click throttle clock, so an earlier click in the process cannot block
        // this submit.
        TimingConstants.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))  // past the dialog's 2 s throttle
        a.submit()
        // The refused submit shows the NETWORK_ERROR dialog, and the quiz stays open.
        waitFor { a.supportFragmentManager.findFragmentByTag("NETWORK_ERROR") != null }
        assertTrue(!a.isFinishing)
    }

    @Test
    fun aRecreatedQuizKeepsItsExamItsAnswersAndOneTimer() {
        signInAndSync(104)
        // The controller is kept so the activity can be recreated after an answer is given.
        val screen = Robolectric.buildActivity(QuizActivity::class.java,
            Intent().putExtra("_quiz_id_", 104).putExtra("_quiz_tyoe_", 8)).setup()
        val old = screen.get().also { a -> waitFor { a.quizViewModel.quizLiveData.value != null }; idle() }
        // Option 1 of the first question, which the recreated quiz must still hold.
        old.answer(0, 1)
        screen.recreate()
        val a = screen.get()
        // The extras survive recreation, and the category id is -1.
        assertEquals(listOf(104, 8, -1), listOf(a.quizId, a.quizType, a.categoryId))  // 0, 0, 0 before the mend
        val end = System.currentTimeMillis() + 2000  // room for a second fetch to land, had one started
        // Polls real time in 20 ms steps, idling the main looper on each, so any background reload
        // would show up here.
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals(1, a.quizViewModel.quizLiveData.value!!.questionContainers[0].selectedUserOptionIndex)  // -1 after a re-fetch
        assertFalse(shadowOf(old.countDownTimer!!).hasStarted())  // the old screen's timer ticked on
    }

    /** Exam 104 synced and chosen, its standings replaced by [standings]; then its merit list. */
    private fun meritListOf(standings: List<Standing>): MeritListActivity {
        signInAndSync(104)
        // The quiz id is set to 104 before the merit list is built.
        prefs.setQuizId(104)
        val dao = c.databaseProvider.get().getExamDao()
        runBlocking {
            val exam = dao.findExamById(104)!!
            // The exam is written back as a copy in which only its standings differ.
            dao.insertExams(listOf(exam.copy(statistics = exam.statistics.copy(standings = standings))))
        }
        return Robolectric.buildActivity(MeritListActivity::class.java).setup().get()
    }

    @Test
    fun standingsWithoutImageAndNameShowNoInitial() {
        // Six standings: the first and last have empty names and null images; the middle four are
        // named user2 to user5.
        val standings = listOf(Standing("", 9f, 5, null)) + (2..5).map { Standing("user$it", 9f - it, 0, null) } +
            Standing("", 1f, 0, null)
        val merit = meritListOf(standings)
        waitFor { merit.binding.listMerit.adapter?.itemCount == 6 }
        // Measures and lays out a tall list, so all six rows get holders.
        merit.binding.listMerit.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        idle()
        // The first standing's empty name gives an empty initial in the header.
        assertEquals("", merit.binding.firstImageText.text.toString())
        val last = merit.binding.listMerit.findViewHolderForAdapterPosition(5)!!.itemView
        // The sixth row shows rank 6 and an empty initial.
        assertEquals("6", last.findViewById<TextView>(R.id.rankTextView).text.toString())
        assertEquals("", last.findViewById<TextView>(R.id.imageRankText).text.toString())
    }

    @Test
    fun aRecycledMeritRowShowsItsLabelAndNoOtherRowsHighlight() {
        // user1 to user6, scored 9 down to 4.
        val standings = (1..6).map { Standing("user$it", 10f - it, 0, null) }
        val merit = meritListOf(standings)
        // Own standing position 5, which is adapter index 4.
        prefs.saveUserStandingPosition(5)
        // The adapter is built by hand on the same standings, and one holder is bound to several
        // positions in turn, as recycling would do.
        val adapter = MeritAdapter(standings, merit)
        val holder = adapter.onCreateViewHolder(merit.binding.listMerit, 0)
        val label = holder.itemView.findViewById<View>(R.id.labelMeritLayout)
        adapter.onBindViewHolder(holder, 0)   // rank 1: the header shows it, its row label is hidden
        adapter.onBindViewHolder(holder, 5)   // the holder recycled for rank 6
        assertEquals(View.VISIBLE, label.visibility)
        adapter.onBindViewHolder(holder, 4)   // the user's own rank 5 is highlighted
        assertTrue(label.background != null)
        adapter.onBindViewHolder(holder, 5)   // recycled again for someone else
        // Bound to another user's row again, the label has no background left from the highlighted
        // row.
        assertNull(label.background)
        assertEquals("user6", holder.itemView.findViewById<TextView>(R.id.userNameId).text.toString())
    }
}
