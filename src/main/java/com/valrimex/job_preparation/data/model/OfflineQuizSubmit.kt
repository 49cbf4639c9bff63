/*
 * Grades a finished quiz locally and reports a summary to the listener held by the QuizSubmit
 * base. submit starts an AsyncTask whose doInBackground sorts each question id into right, wrong
 * or unanswered lists. It then builds a QuizResult and, from its list sizes, a MyQuizRes dated
 * with the current day. onPostExecute calls onSubmitSucceed, or onSubmitFailed(-1) when there is
 * no user. The listener is captured when the task is created, so setting it later does not reach a
 * task already started.
 */
package com.valrimex.job_preparation.data.model

import android.os.AsyncTask
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.MyQuizRes
import com.valrimex.job_preparation.data.model.pojo.QuizResult
import java.text.SimpleDateFormat
import java.util.Date

class OfflineQuizSubmit(
    private val appDatabase: AppDatabase?,
    private val userId: Int?,
) : QuizSubmit() {

    private fun submitToOfflineDB(container: QuizQuestionContainer) {
        // The listener is read here, so it must be set before submit is called.
        Task(container, userId, appDatabase, listener).execute()
    }


    override fun submit(quizQuestionContainer: QuizQuestionContainer) {

        submitToOfflineDB(quizQuestionContainer)

    }

    class Task(
        private val quizQuestionContainer: QuizQuestionContainer,
        private val userId: Int?,
        private val appDatabase: AppDatabase?,
        private val listener: Listener?

    ) : AsyncTask<Void, Void, MyQuizRes?>() {
        /**
         * These lists are filled only inside doInBackground and then read for their sizes.
         */
        val rightAns = mutableListOf<Int>()
        val wrongAns = mutableListOf<Int>()
        val notAns = mutableListOf<Int>()
        override fun doInBackground(vararg params: Void?): MyQuizRes? {
            val quizId = quizQuestionContainer.quizId


            quizQuestionContainer.questionContainers.forEach {
                // Correctness is checked first, so a question counts as unanswered only if it is
                // not correct and its selected index is -1.
                if (it.isUserCorrect()) {
                    rightAns.add(it.question.id)
                } else {
                    if (it.selectedUserOptionIndex == -1) {
                        notAns.add(it.question.id)
                    } else {
                        wrongAns.add(it.question.id)
                    }
                }
            }
            // Both null and -1 mean there is no user, which is reported as a failure.
            if (userId != null && userId != -1) {
                val quizResult = QuizResult(
                    this@Task.userId,
                    quizId,
                    rightAns,
                    notAns,
                    wrongAns,
                    quizId,
                )
                // Counts are list sizes: for example, 10 questions with 6 right, 3 wrong and 1
                // skipped give 6, 3 and 1. The date is day-month-year joined by dashes.
                return MyQuizRes(quizResult.quizId, quizQuestionContainer.quizType, quizQuestionContainer.quizTitle,
                    quizResult.right_ans.size, quizResult.wrong_ans_ques.size, quizResult.not_ans.size,
                    SimpleDateFormat("dd-MM-yyyy").format(Date()))
            }

            return null
        }

        /**
         * AsyncTask runs this on the main thread, so listener callbacks arrive there.
         */
        override fun onPostExecute(res: MyQuizRes?) {
            super.onPostExecute(res)
            if (res == null) {
                listener?.onSubmitFailed(-1)
            } else {
                listener?.onSubmitSucceed(res)
            }
        }


    }
}
