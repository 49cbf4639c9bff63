/*
 * Submits a live quiz. It builds an answer sheet from the user's selections and sends it through
 * LiveQuizSubmitTask. Only after the server responds does it score the quiz locally in an
 * AsyncTask and report the result to the QuizSubmit listener. The instance registers itself as the
 * task's listener at construction and keeps the last submitted container, so onResponse must
 * follow a submit call or the !! assertion throws. Server failures are forwarded with their code.
 */
package com.valrimex.job_preparation.data.model

import android.os.AsyncTask

import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.AnswerSheet
import com.valrimex.job_preparation.data.model.pojo.MyQuizRes
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest

import java.text.SimpleDateFormat
import java.util.Date

class LiveQuizSubmit(private val liveQuizSubmitTask: LiveQuizSubmitTask, private val appDatabase: AppDatabase?) : QuizSubmit(), LiveQuizSubmitTask.Listener {
    private var quizQuestionContainer: QuizQuestionContainer? = null

    override fun onFailed(code: Int) {
        listener?.onSubmitFailed(code)
    }

    override fun onResponse() {
        // Each response starts a fresh Task, and because the counting lists belong to that Task
        // instance, repeated submissions never add to earlier counts.
        Task(quizQuestionContainer!!, appDatabase, listener).execute()
    }

    override fun submit(quizQuestionContainer: QuizQuestionContainer) {
        this.quizQuestionContainer = quizQuestionContainer
        val answerSheetList = ArrayList<AnswerSheet>()
        for (questionContainer in quizQuestionContainer.questionContainers) {
            // An index of -1 means no option was chosen, and such questions are still sent with an
            // empty option list so the sheet covers every question; for example, selections 2, -1,
            // 0 give option lists [2], [], [0].
            if (questionContainer.selectedUserOptionIndex != -1) answerSheetList.add(
                AnswerSheet(
                    questionContainer.questionId,
                    listOf(questionContainer.selectedUserOptionIndex)
                )
            ) else answerSheetList.add(
                AnswerSheet(
                    questionContainer.questionId,
                    emptyList()
                )
            )
        }
        liveQuizSubmitTask.sendDataToApi(
            ResultSubmitApiRequest(
                quizQuestionContainer.quizId,
                answerSheetList
            )
        )
    }

    class Task(
        private val quizQuestionContainer: QuizQuestionContainer,
        private val appDatabase: AppDatabase?,
        private val listener: QuizSubmit.Listener?
    ) : AsyncTask<Void, Void, MyQuizRes>() {
        override fun doInBackground(vararg voids: Void): MyQuizRes? {
            val quizResult: MyQuizRes
            val quizId = quizQuestionContainer.quizId
            for (questionContainer in quizQuestionContainer.questionContainers) {
                // Each question falls into exactly one bucket, with correctness checked first,
                // then unanswered (-1), otherwise wrong; for example, 10 questions with 6 correct
                // and 1 skipped give right 6, wrong 3, not answered 1.
                if (questionContainer.isUserCorrect) rightAns.add(questionContainer.question.id) else if (questionContainer.selectedUserOptionIndex == -1) notAns.add(
                    questionContainer.question.id
                ) else wrongAns.add(questionContainer.question.id)
            }
            // The result is dated on the day it is submitted.
            val date: Date = Date()
            // The date is written as zero-padded day, month and four-digit year separated by
            // dashes, formatted in the device's default locale.
            val dateStr = SimpleDateFormat("dd-MM-yyyy")
                .format(date)
            quizResult =
                MyQuizRes(quizQuestionContainer.quizId, quizQuestionContainer.quizType, quizQuestionContainer.quizTitle, rightAns.size, wrongAns.size, notAns.size, dateStr)
            return quizResult
        }

        /**
         * These lists are filled and counted only inside doInBackground. AsyncTask allows one
         * execute per instance, so they never mix results from different runs.
         */
        val rightAns: MutableList<Int> = ArrayList()
        val wrongAns: MutableList<Int> = ArrayList()
        val notAns: MutableList<Int> = ArrayList()

        override fun onPostExecute(quizResults: MyQuizRes?) {
            super.onPostExecute(quizResults)
            // doInBackground as written always returns a result, so the success branch is the one
            // that runs; a null result would be reported as failure code -1.
            if (quizResults == null) {
                if (listener != null) {
                    listener.onSubmitFailed(-1)
                }
            } else {
                if (listener != null) {
                    listener.onSubmitSucceed(quizResults)
                }
            }
        }

    }

    init {
        // Registering in init means onFailed and onResponse are wired up before submit can be
        // called.
        liveQuizSubmitTask.registerListener(this)
    }
}
