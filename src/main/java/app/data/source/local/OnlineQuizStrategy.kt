/*
 * Builds the quiz for one stored exam. It looks the exam up in the local database, loads each
 * question by id, and packs them with the title and a time limit into a QuizQuestionContainer. The
 * limit is the exam duration, shortened to the time left before the end time when the
 * strict-duration preference is set and the exam is running. A missing database or exam yields an
 * error result.
 */
package app.data.source.local

import app.data.source.QuizSource
import app.model.Resource
import app.prefs.SessionPreferences
import app.util.toQuestion
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.toMillisFraction

class OnlineQuizStrategy(
    private val defaultSharedPref: SessionPreferences,
    private val database: AppDatabase?,
    private val examId: Int
) : QuizSource {

    override suspend fun fetchQuizQuestions(): Resource<QuizQuestionContainer> {
        val questionList = arrayListOf<QuestionContainer>()
        val examDao = database?.getExamDao()
        // A null database makes examDao null too, so a null database and an unknown exam id return
        // the same error.
        val exam = examDao?.findExamById(examId)
            ?: return Resource.Error(
                Exception("no online exam found with exam id {$examId}"),
                -1
            )

        for (qid in exam.questions) {
            // the exam was found, so the database is not null here
            val questionDao = database!!.getProgramsQuestionDao()
            val question = questionDao.getQuestion(qid)
            questionList.add(QuestionContainer(toQuestion(question)))
        }

        val quizQuestions = QuizQuestionContainer(
            examId,
            if (exam.state == "archived") 16 else 8,
            questionList
        )

        // if strict duration is set and the exam is running, the time left until the exam's end time
        // is used as the time limit, unless it is longer than the exam's duration
        var remainingTimeInMs = exam.duration.toLong()
        // The flag is stored as a string; when it is absent, isStrict is null and the exam is
        // treated as not strict.
        val isStrict = defaultSharedPref.prefs.getString("LIVE_EXAM_STRICT_DURATION", null)?.toBoolean()
        if (isStrict == true && exam.state == "running") {
            val format =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
            val date = format.parse(exam.end_time.toMillisFraction())
            // With a duration of 600000 and the end 300000 ms away, the limit is 300000. With the
            // end 900000 ms away, it is capped at 600000. A null date counts as 0 and gives a
            // negative value.
            remainingTimeInMs = (date?.time ?: 0L) - System.currentTimeMillis()
            if (remainingTimeInMs > exam.duration.toLong())
                remainingTimeInMs = exam.duration.toLong()
        }
        quizQuestions.quizTitle = exam.title
        quizQuestions.remainingTime = remainingTimeInMs
        return Resource.Success(quizQuestions)
    }
}
