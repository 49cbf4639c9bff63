/*
 * Groups a quiz's question containers with its id, type, optional title and remaining time, which
 * starts at -1. The answered count walks every container and counts those whose selected index is
 * not -1.
 */
package com.valrimex.job_preparation.data.model.data_structure

class QuizQuestionContainer(
    val quizId: Int,
    val quizType: Int,
    val questionContainers: List<QuestionContainer>
) {
    var quizTitle: String? = null
    var remainingTime: Long = -1

    fun getAnsweredQuestion(): Int {
        var answered = 0
        for(question in questionContainers) {
            if(question.getSelectedUserOptionIndex() != -1)
                answered++
        }
        return answered
    }

    fun getTotalQuestion(): Int {
        return questionContainers.size
    }

    // Property names callers use; the JVM names keep them apart from the functions above.
    val totalQuestion: Int @JvmName("totalQuestionValue") get() = getTotalQuestion()

    val answeredQuestion: Int @JvmName("answeredQuestionValue") get() = getAnsweredQuestion()
}
