/*
 * Builds a playable quiz from an exam already held locally. fetchQuizQuestions looks up the exam
 * by id and calls create to insert a new Quiz row for the current user. It then loads each of the
 * exam's questions and wraps them in a QuizQuestionContainer with the inserted quiz id, the exam
 * title and the exam duration as remaining time.
 */
package app.data.source.local

import android.util.Log
import app.data.source.QuizSource
import app.model.Resource
import app.prefs.AppPreferences
import app.util.toQuestion
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.Quiz
import java.util.Date

class ArchiveQuizStrategy(
    private val appSharedPref: AppPreferences,
    val database: AppDatabase,
    private val id : Int
) : QuizSource {

    override suspend fun fetchQuizQuestions(): Resource<QuizQuestionContainer> {
        val exam = database?.getExamDao()?.findExamById(id)
        // A missing exam returns an Error with code -1 before any quiz row is inserted.
        exam ?: return Resource.Error(
            Exception("no online exam found with exam id {$id}"),
            -1
        )


        val quizId = create(exam)
        Log.d("wtf", "archive buildQuiz id : $quizId")

        // Null comes from an absent database or DAO in the safe-call chain; a non-positive id is
        // also treated as a failed insert.
        if (quizId == null || quizId <= 0) {
            return Resource.Error(
                Exception("error occurred during offline quiz creation"),
                -1
            )
        }

        val questions = arrayListOf<QuestionContainer>()
        // Questions keep the order of exam.questions, and each one is fetched separately by its
        // id.
        exam.questions.forEach {
            val question = database.getProgramsQuestionDao().getQuestion(it)
            questions.add(QuestionContainer(toQuestion(question)))
        }
        val quizQuestionContainer = QuizQuestionContainer(quizId, 16, questions)
        val duration = exam.duration.toLong()
        quizQuestionContainer.quizTitle = exam.title
        quizQuestionContainer.remainingTime = duration
        return Resource.Success(quizQuestionContainer)
    }

    suspend fun create(exam: Exam): Int? {
        val quiz = Quiz(
            -1,
            arrayListOf(),
            exam.questions,
            16,
            exam.duration.toLong(),
            Date(),
            appSharedPref.getUserId()
        )
        // The row id returned by insertQuiz is narrowed to Int and becomes the quiz id that
        // fetchQuizQuestions checks.
        return database?.getQuizDao()?.insertQuiz(quiz)?.toInt()
    }
}
