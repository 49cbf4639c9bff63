package app.data.source

import app.model.Resource
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer

/**
 * Gives access to the quiz questions.
 */
interface QuizSource {

    /**
     * Suspends, so call it from a coroutine; failures come back as a result.
     */
    suspend fun fetchQuizQuestions(): Resource<QuizQuestionContainer>
}
