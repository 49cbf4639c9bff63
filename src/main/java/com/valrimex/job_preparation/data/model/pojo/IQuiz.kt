/*
 * Lets callers read question count, time and type from any quiz class.
 */
package com.valrimex.job_preparation.data.model.pojo

interface IQuiz{
    fun totalQuestion():Int
    fun totalTime():Long
    fun quizType():Int
}
