/*
 * Sends a result submission to the API through Retrofit and, on a successful reply, saves the
 * returned result and its exam data locally while notifying listeners. sendDataToApi enqueues the
 * call with this object as the callback, so onResponse or onFailure runs later. On success, submit
 * is launched in the inherited coroutine scope and every listener is told at once, without waiting
 * for the database write. An HTTP error passes its status code to onFailed, and a call failure
 * passes -1.
 */
package com.valrimex.job_preparation.data.model

import android.util.Log
import app.ui.ListenerCoroutineScope
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.pojo.Result
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.service.ProgramApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveQuizSubmitTask(
    private val appDatabase: AppDatabase?,
    private val service: ProgramApiService,
) :
    ListenerCoroutineScope<LiveQuizSubmitTask.Listener>(),
    Callback<Result> {

    /**
     * onFailed receives the HTTP status code, or -1 when no response arrived.
     */
    interface Listener {
        fun onResponse()
        fun onFailed(code: Int)
    }

    private fun resultSubmit(result: Result) {
        launch {
            this@LiveQuizSubmitTask.submit(result)
        }
    }

    override fun onResponse(call: Call<Result>, response: Response<Result>) {
        if (response.isSuccessful) {
            val result = response.body()!!
            resultSubmit(result)
            Log.e("ttt", response.body().toString())
            listener.forEach { it.onResponse() }
        } else {
            listener.forEach { it.onFailed(response.raw().code) }
        }
    }

    override fun onFailure(call: Call<Result>, t: Throwable) {
        listener.forEach { it.onFailed(-1) }
    }

    fun sendDataToApi(submitApiRequest: ResultSubmitApiRequest) {
        service.resultSubmit(submitApiRequest).enqueue(this)

    }

    // Stores the result and, if present, its exam in the local database.
    suspend fun submit(result: Result) {
        Log.e("xyz", result.exam_data.toString())
        // The inserts run on the IO dispatcher and submit suspends until they finish; with a null
        // database both inserts are skipped.
        async(Dispatchers.IO) {
            appDatabase?.getResultDao()?.insertResult(result)
            // A result without exam data ends the block after the result insert.
            val examData = result.exam_data ?: return@async null
            appDatabase?.getExamDao()?.insertExam(examData)
        }.await()
    }


}
