/*
 * Defines the contract for quiz submitters: subclasses implement submit and report a MyQuizRes or
 * an error code to the optional listener.
 */
package com.valrimex.job_preparation.data.model

import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.MyQuizRes

abstract class QuizSubmit {

    abstract fun submit(quizQuestionContainer: QuizQuestionContainer)

    var listener: Listener? = null


    interface Listener {

        fun onSubmitSucceed(res: MyQuizRes)

        fun onSubmitFailed(errorCode: Int)


    }
}
