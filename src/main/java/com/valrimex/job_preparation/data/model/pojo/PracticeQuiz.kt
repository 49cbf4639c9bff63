/*
 * A practice quiz always has 20 questions and type 2.
 */
package com.valrimex.job_preparation.data.model.pojo

class PracticeQuiz:IQuiz{
    override fun totalTime(): Long {
        // 20 questions times 50000 gives 1000000, the same per-question rate ModelQuiz uses.
        return 50000L * totalQuestion()
    }

    override fun quizType(): Int {
        return 2
    }

    override fun totalQuestion(): Int {
        return 20
    }
}
