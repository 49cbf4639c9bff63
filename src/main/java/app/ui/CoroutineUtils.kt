package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import app.data.source.local.DatabaseHolder
import app.di.AppComponent
import app.di.provider.ActivityModule
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.Analytics
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.Option
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.model.pojo.Statistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Static helpers shared by the screens, the view models and the graph: starting coroutines,
 * opening screens, ending the session and mapping program questions to questions.
 *
 * Screens are named by class name, because the helpers sit below the screens they open (the data
 * layer calls this class too).
 */
object CoroutineUtils {

    /**
     * These are fully qualified class names. Moving or renaming a screen class is not caught at
     * compile time; startActivity then fails at run time.
     */
    const val LOGIN_ACTIVITY = "com.valrimex.job_preparation.screens.login.LoginActivity"
    const val MAIN_ACTIVITY = "com.valrimex.job_preparation.screens.main.MainActivity"
    const val QUIZ_ACTIVITY = "com.valrimex.job_preparation.screens.quiz.QuizActivity"
    const val ANSWER_SHEET_ACTIVITY = "com.valrimex.job_preparation.screens.answersheet.AnswerSheetActivity"
    const val MERIT_LIST_ACTIVITY = "com.valrimex.job_preparation.screens.meritlist.MeritListActivity"
    const val RESULT_DETAILS_ACTIVITY = "com.valrimex.job_preparation.screens.result_details.ResultDetailsActivity"
    /** Extra of the result screen opened from an exam's details: the stored quiz id is the exam's. */
    const val EXAM_RESULT = "_exam_result_"
    const val EXAM_DETAILS_ACTIVITY = "com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity"
    const val ANALYTICS_ACTIVITY = "com.valrimex.job_preparation.screens.analytics.AnalyticsActivity"
    const val BOOKMARK_ACTIVITY = "com.valrimex.job_preparation.screens.bookmark.BookmarkActivity"
    const val CATEGORY_LIST_STUDY_ACTIVITY = "com.valrimex.job_preparation.screens.study_category.CategoryListStudyActivity"
    const val CATEGORY_LIST_PRACTICE_ACTIVITY = "com.valrimex.job_preparation.screens.category.CategoryListPracticeActivity"
    const val STUDY_QUESTION_LIST_ACTIVITY = "com.valrimex.job_preparation.screens.study.StudyQuestionListActivity"

    // ------------------------------------------------------------------------
    // Coroutines
    // ------------------------------------------------------------------------

    @JvmStatic
    @JvmOverloads
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // A null context or start falls back to the library defaults, so Java callers may pass
        // null for either.
        return scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
    }

    /**
     * The form with the default mask: bit 1 takes the default context, bit 2 the default start.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job {
        // Set bits reset context or start to null, and the overload above turns that into the
        // defaults. Example: mask 3 ignores both given values, and mask 2 keeps only the context.
        // The marker is not read.
        return launch(
            scope,
            if (mask and 1 != 0) null else context,
            if (mask and 2 != 0) null else start,
            block
        )
    }

    @JvmStatic
    fun launchIn(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        // Uses the scope's own context and the default start.
        return scope.launch(block = block)
    }

    /**
     * Runs the block on the given dispatcher and returns its result to the caller.
     */
    @JvmStatic
    suspend fun <T> runWith(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
        // Suspends the caller until the block returns. Cancelling the caller cancels the block
        // too.
        return withContext(context, block)
    }

    // ------------------------------------------------------------------------
    // Graph
    // ------------------------------------------------------------------------

    @JvmStatic
    fun provideActivity(module: ActivityModule): Activity {
        return module.activity
    }

    @JvmStatic
    fun provideLayoutInflater(module: ActivityModule, activity: Activity): LayoutInflater {
        // The module is not read; the inflater comes from the activity passed in.
        return activity.layoutInflater
    }

    /**
     * Fails when a builder is built without a module it has no default for.
     */
    @JvmStatic
    fun <T> checkBuilderRequirement(requirement: T?, clazz: Class<T>) {
        // Example: for ActivityModule the message reads "app.di.provider.ActivityModule must be
        // set".
        if (requirement == null) {
            throw IllegalStateException(clazz.canonicalName + " must be set")
        }
    }

    // ------------------------------------------------------------------------
    // Navigation
    // ------------------------------------------------------------------------

    @JvmStatic
    fun screen(context: Context, className: String): Intent {
        // An explicit intent to a class in the calling context's package. The class must be
        // declared in the manifest, or startActivity throws.
        return Intent().setClassName(context, className)
    }

    /**
     * Opens the quiz for an exam; the quiz screen reads the id and the type from the extras.
     */
    @JvmStatic
    fun openLiveQuiz(activity: Activity, examId: Int, quizType: Int) {
        // Uses the same extra keys as openQuiz but sets no category id.
        activity.startActivity(
            screen(activity, QUIZ_ACTIVITY)
                .putExtra("_quiz_id_", examId)
                .putExtra("_quiz_tyoe_", quizType)
        )
    }

    /**
     * Opens a practice quiz over one category.
     */
    @JvmStatic
    fun openCategory(activity: Activity, quizId: Int, quizType: Int, category: Category) {
        openQuiz(activity, quizId, quizType, category.id)
    }

    @JvmStatic
    fun openCategory(activity: Activity, quizId: Int, quizType: Int, category: Analytics) {
        // An Analytics row's category field is used as the category id.
        openQuiz(activity, quizId, quizType, category.category)
    }

    private fun openQuiz(activity: Activity, quizId: Int, quizType: Int, categoryId: Int) {
        activity.startActivity(
            screen(activity, QUIZ_ACTIVITY)
                .putExtra("_quiz_id_", quizId)
                .putExtra("_quiz_tyoe_", quizType)
                .putExtra("_category_id_", categoryId)
        )
    }

    /**
     * The answer sheet of the quiz whose id and type are stored in AppPreferences.
     */
    @JvmStatic
    fun openAnswerSheet(activity: Activity) {
        activity.startActivity(screen(activity, ANSWER_SHEET_ACTIVITY))
    }

    /**
     * Opens the analytics of the sub-categories under an analytics row, or of the top level when
     * no row is given.
     */
    @JvmStatic
    fun openAnalytics(activity: Activity, category: Analytics?) {
        val intent = screen(activity, ANALYTICS_ACTIVITY)
        category?.let { categoryExtras(intent, it.category, it.category_title) }
        activity.startActivity(intent)
    }

    /**
     * The merit list of the quiz whose id and type are stored in AppPreferences.
     */
    @JvmStatic
    fun openMeritList(activity: Activity) {
        activity.startActivity(screen(activity, MERIT_LIST_ACTIVITY))
    }

    /**
     * The result details of the exam whose id is stored in AppPreferences, from its details screen.
     */
    @JvmStatic
    fun openResultDetails(activity: Activity) {
        // The true flag marks the path from the details screen; openResultScreen leaves it out.
        activity.startActivity(screen(activity, RESULT_DETAILS_ACTIVITY).putExtra(EXAM_RESULT, true))
    }

    /**
     * The result details of the quiz whose id is stored in AppPreferences; after a submit, the
     * result of the quiz just sent.
     */
    @JvmStatic
    fun openResultScreen(context: Context) {
        context.startActivity(screen(context, RESULT_DETAILS_ACTIVITY))
    }

    /**
     * After a submit whose result is hidden, when the quiz was opened from a notification: there is
     * no screen under the quiz, so the dashboard opens.
     */
    @JvmStatic
    fun openDashboard(activity: Activity) {
        // Unlike navigateToDashboard, this does not finish the calling activity.
        activity.startActivity(screen(activity, MAIN_ACTIVITY))
    }

    /**
     * The exam details of the exam whose id is stored in AppPreferences (no extras: the screen
     * reads the stored id only when started without any).
     */
    @JvmStatic
    fun startExamActivity(context: Context) {
        context.startActivity(screen(context, EXAM_DETAILS_ACTIVITY))
    }

    /**
     * A leaf category: its study questions.
     */
    @JvmStatic
    fun startCategory(activity: Activity, category: Category) {
        activity.startActivity(categoryExtras(screen(activity, STUDY_QUESTION_LIST_ACTIVITY), category.id, category.title))
    }

    /**
     * A category with sub-categories: the list of its sub-categories.
     */
    @JvmStatic
    fun resumeCategory(activity: Activity, category: Category) {
        activity.startActivity(categoryExtras(screen(activity, CATEGORY_LIST_STUDY_ACTIVITY), category.id, category.title))
    }

    /**
     * Hands the chosen category back to the screen that started this one.
     */
    @JvmStatic
    fun returnCategory(activity: Activity, category: Category) {
        // This only sets the result. It reaches the caller once this activity finishes.
        activity.setResult(Activity.RESULT_OK, categoryExtras(Intent(), category.id, category.title))
    }

    /** The category extras that the category, study and analytics screens read. */
    private fun categoryExtras(intent: Intent, id: Int, title: String): Intent =
        intent.putExtra("_category_id_", id).putExtra("_title_", title)

    /**
     * Signed in: the dashboard replaces the sign-in screen.
     */
    @JvmStatic
    fun navigateToDashboard(activity: Activity) {
        activity.startActivity(screen(activity, MAIN_ACTIVITY))
        // The activity is finished so that Back does not return to the sign-in screen.
        activity.finish()
    }

    // ------------------------------------------------------------------------
    // Session
    // ------------------------------------------------------------------------

    /**
     * The app side of a sign-out, run once Google has signed out: the stored token and user id
     * are dropped, the local database is wiped, and the sign-in screen starts as a new task.
     */
    @JvmStatic
    fun signOut(context: Context) {
        // The application context is used because the coroutine below can outlive the calling
        // screen.
        val appContext = context.applicationContext
        // The token and user id are cleared before the database wipe starts.
        SessionPreferences(appContext).remove("AUTH_TOKEN")
        AppPreferences(appContext).setUserId(-1)
        // This cast fails unless the application is MyApplication and its component is an
        // AppComponent.
        val component = (appContext as MyApplication).appComponent as AppComponent
        val holder = DatabaseHolder(component.databaseProvider.get())
        // MainScope is tied to no screen, so the wipe and restart finish even if the caller is
        // destroyed; nothing cancels this job.
        MainScope().launch {
            // The database work runs off the main thread, and the sign-in screen starts only after
            // it completes.
            withContext(Dispatchers.IO) { holder.clearDatabase() }
            // NEW_TASK is required to start an activity from an application context. CLEAR_TASK
            // drops the old task, so Back cannot reach a signed-in screen.
            appContext.startActivity(
                screen(appContext, LOGIN_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    // ------------------------------------------------------------------------
    // Mapping
    // ------------------------------------------------------------------------

    /**
     * A program (exam) question as a question-bank question, with the same id, options and
     * flags.
     */
    @JvmStatic
    fun toQuestion(programsQuestion: ProgramsQuestion): Question {
        // The arguments are positional, so their order must match Question's constructor.
        return Question(
            programsQuestion.id,
            programsQuestion.options.map { Option(it.option, it.is_correct, it.explanation) },
            programsQuestion.statistics.let {
                Statistics(it.total_appearances, it.correct_responses, it.incorrect_responses)
            },
            programsQuestion.tags,
            programsQuestion.question,
            programsQuestion.image,
            programsQuestion.level,
            programsQuestion.up_votes,
            programsQuestion.down_votes,
            programsQuestion.created_date,
            programsQuestion.modified_date,
            programsQuestion.category,
            programsQuestion.is_bookmarked
        ).apply {
            // These two are not constructor parameters, so they are set after construction.
            isBookmark = programsQuestion.isBookmark
            questionType = programsQuestion.questionType
        }
    }
}
