package com.valrimex.job_preparation.data.model.pojo

class ModelQuiz:IQuiz{
    private val size = intArrayOf(20,30,40,50)
    // Random index into size, chosen once per quiz
    private val rand = (0..3).random()

    override fun totalQuestion(): Int {
        return size[rand]
    }

    override fun totalTime(): Long {
        // Fifty seconds per question in milliseconds; 30 questions give 1,500,000.
        return 50000L * totalQuestion()
    }

    override fun quizType(): Int {
        return 4
    }
}
