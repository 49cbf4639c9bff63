/*
 * Reads exams from the local database and adds per-user and time-based flags to them. getExams
 * groups exams by calendar day. The four other list queries first call updateExamState, which
 * compares each running or upcoming exam's times with the clock and writes back any changed state,
 * so their state-based queries see current values. Each exam those four return is marked purchased
 * when its id is in the current user's billing profile, and participated when a result row exists
 * for it and that user. buildQuiz turns an exam's question ids into a quiz and caches it as JSON
 * in preferences.
 */
package app.data.source.local

import android.util.Log
import app.model.Resource
import app.prefs.AppPreferences
import app.ui.CoroutineUtils
import com.google.gson.Gson
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.util.toMillisFraction

/**
 * With a null database, every list query returns an empty list, updateExamState does nothing and
 * buildQuiz returns its id unchanged.
 */
class ExamLocalSource(
    val appSharedPref: AppPreferences,
    val database: AppDatabase?
) {
    suspend fun getExams(
        state1: String?,
        state2: String?
    ): List<List<Exam>> {
        // dates records each day already grouped, so a day's list is built only once, when its
        // first exam is reached.
        val dates = ArrayList<String>()
        val exams = database?.getExamDao()?.findByState(state1, state2)
        val liveExams = ArrayList<List<Exam>>()
        // group the exams by their start date, one list per distinct day
        for (exam in exams ?: emptyList()) {
            val date = dateConversion(exam.start_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd-MM-yyyy")
            if (date !in dates) {
                dates.add(date.toString())
                val dayExams = ArrayList<Exam>()
                // For each new day this inner loop rescans all exams, so groups come out in order
                // of their first exam and keep query order inside; e.g. exams dated 03-05, 04-05,
                // 03-05 give [[first, third], [second]].
                for (sameDayExam in exams ?: emptyList()) {
                    val examDate = dateConversion(sameDayExam.start_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd-MM-yyyy")
                    if (date == examDate) {
                        dayExams.add(sameDayExam)
                    }
                }
                liveExams.add(dayExams)
            }
        }

        return liveExams
    }

    suspend fun getLiveExams(
        state: String?
    ): List<Exam> {
        // Runs before the query so the state filter in findAll matches the current time.
        updateExamState()
        val exams = database?.getExamDao()?.findAll(state)
        val billingProfile = database?.getUserSignInDao()?.getBillingProfile(appSharedPref.getUserId())
        // A missing billing profile or purchase list gives an empty set, so every exam is marked
        // not purchased.
        val purchasedExamIds = billingProfile?.purchased_exams?.toMutableSet() ?: mutableSetOf()

        for (exam in exams ?: emptyList()) {
            Log.d("Live",exam.id.toString())
            exam.purchased = purchasedExamIds.contains(exam.id)
            // An exam counts as participated when a result row exists for this exam and the
            // current user.
            exam.participated = database?.getResultDao()?.findByExamAndUser(exam.id, appSharedPref.getUserId()) != null
            // Of the list queries, only this one fills in programImage, looked up from the exam's
            // program.
            exam.programImage = database?.getProgramDao()?.getProgramImage(exam.program)
            Log.d("LiveExams", "${exam.id} ${exam.title}")
        }
        return exams ?: emptyList()
    }

    suspend fun getArchivedExams(programId: Int): List<Exam> {
        updateExamState()
        val exams = database?.getExamDao()?.archivedExams(programId)
        val billingProfile = database?.getUserSignInDao()?.getBillingProfile(appSharedPref.getUserId())
        val purchasedExamIds = billingProfile?.purchased_exams?.toMutableSet() ?: mutableSetOf()

        for (exam in exams ?: emptyList()) {
            exam.purchased = purchasedExamIds.contains(exam.id)
            exam.participated = database?.getResultDao()?.findByExamAndUser(exam.id, appSharedPref.getUserId()) != null
        }
        return exams ?: emptyList()
    }

    suspend fun getUpcomingExams(programId: Int): List<Exam> {
        updateExamState()
        val exams = database?.getExamDao()?.upcomingExams(programId)
        val billingProfile = database?.getUserSignInDao()?.getBillingProfile(appSharedPref.getUserId())
        val purchasedExamIds = billingProfile?.purchased_exams?.toMutableSet() ?: mutableSetOf()

        for (exam in exams ?: emptyList()) {
            exam.purchased = purchasedExamIds.contains(exam.id)
            exam.participated = database?.getResultDao()?.findByExamAndUser(exam.id, appSharedPref.getUserId()) != null
        }
        return exams ?: emptyList()
    }

    suspend fun getRunningExams(programId: Int): List<Exam> {
        updateExamState()
        val exams = database?.getExamDao()?.runningExams(programId)
        val billingProfile = database?.getUserSignInDao()?.getBillingProfile(appSharedPref.getUserId())
        val purchasedExamIds = billingProfile?.purchased_exams?.toMutableSet() ?: mutableSetOf()

        for (exam in exams ?: emptyList()) {
            exam.purchased = purchasedExamIds.contains(exam.id)
            exam.participated = database?.getResultDao()?.findByExamAndUser(exam.id, appSharedPref.getUserId()) != null
        }
        return exams ?: emptyList()
    }

    suspend fun buildQuiz(examId: Int, quizType: Int): Int {
        // An unknown exam returns the id without caching anything; past this line database is
        // known to be non-null, so the loop calls it without a null check.
        val exam = database?.getExamDao()?.findExamById(examId) ?: return examId
        val questionContainers = ArrayList<QuestionContainer>()
        // Each id in exam.questions is converted with toInt, loaded and wrapped in order, so the
        // quiz keeps the exam's question order.
        for (i in exam.questions) {
            val question = database.getProgramsQuestionDao().getQuestion(i.toInt())
            questionContainers.add(QuestionContainer(CoroutineUtils.toQuestion(question)))
        }
        // Only types 8 and 16 write a cache entry, keyed by exam id and type; any other type still
        // builds the question list, stores nothing and returns the id.
        when (quizType) {
            8 -> {
                val container = QuizQuestionContainer(examId, 8, questionContainers)
                container.quizTitle = exam.title
                // The quiz timer starts at the exam's full duration.
                container.remainingTime = exam.duration.toLong()
                val containerJson = Gson().toJson(container)
                appSharedPref.saveCachedQuizQuestion(examId, 8, containerJson)
            }
            16 -> {
                val container = QuizQuestionContainer(examId, 16, questionContainers)
                container.quizTitle = exam.title
                container.remainingTime = exam.duration.toLong()
                val containerJson = Gson().toJson(container)
                appSharedPref.saveCachedQuizQuestion(examId, 16, containerJson)

                val temp1 = ArrayList<Any?>()
                for (i in container.questionContainers) {
                    temp1.add(i.question)
                }
                val json = Gson().toJson(temp1)
            }
        }

        return examId
    }

    suspend fun updateExamState(){
        // Only exams the DAO returns as running or upcoming are checked; with no database or no
        // rows nothing happens.
        val exams = database?.getExamDao()?.getRunningUpcomingExams() ?: return
        for (exam in exams){
            val start_date = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                Locale.getDefault()
            ).parse(exam.start_time.toMillisFraction())
            val end_date = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                Locale.getDefault()
            ).parse(exam.end_time.toMillisFraction())
            val calendar = Calendar.getInstance()
            val now = calendar.time

            start_date ?: return
            end_date ?: return

            val lastState = exam.state
            // Both ends count as inside: with start 10:00 and end 11:00, now 10:30 gives running,
            // now 11:05 gives archived, and now 09:50 leaves the state unchanged.
            when {
                now in start_date..end_date -> exam.state = "running"
                end_date.before(now) -> exam.state = "archived"
            }
            // Only exams whose state changed are written back, through insertExam.
            if(exam.state != lastState){
                database?.getExamDao()?.insertExam(exam)
            }
        }
    }

    // reformats a date string from one pattern to another, null if it cannot be parsed
    private fun dateConversion(dateString: String, fromPattern: String, toPattern: String): String? {
        // Both the parse and the output format use the device's default locale.
        val format = SimpleDateFormat(fromPattern, Locale.getDefault())
        return try {
            val date = format.parse(dateString.toMillisFraction())
            if (date != null) {
                SimpleDateFormat(toPattern, Locale.getDefault()).format(date)
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("DateUtil", "dateConversion: ", e)
            null
        }
    }

    /** The exam of the stored quiz id, marked purchased and participated, with its result. */
    suspend fun getExamById(): Resource<ProgramResultExtension> = ExamByIdFetch(this).getExamById()
}
