/*
 * Sends a claim-bonus request through UserSignInApiService and passes the Retrofit outcome to
 * every registered Listener. sendClaimBonus enqueues the call from an IO coroutine, with this
 * object as the callback. Retrofit then calls onResponse or onFailure, which notify the listeners
 * with either the body or a throwable plus an HTTP code.
 */
package com.valrimex.job_preparation.data.model

import app.ui.ListenerCoroutineScope

import com.valrimex.job_preparation.common.ApiException
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.data.networking.service.UserSignInApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClaimBonusSendTask(private val userSignInApiService: UserSignInApiService) :
        ListenerCoroutineScope<ClaimBonusSendTask.Listener>(), Callback<UserSignInApiResponse> {

    interface Listener {

        fun onClaimBonusSendFailure(call: Call<UserSignInApiResponse>, t: Throwable, code: Int)

        fun onClaimBonusSendResponse(response: UserSignInApiResponse?)// Nullable
    }

    /**
     * Transport failures have no HTTP status, so -1 is passed as the code.
     */
    override fun onFailure(call: Call<UserSignInApiResponse>, t: Throwable) {
        listener.forEach {
            it.onClaimBonusSendFailure(call, t, -1)
        }
    }

    override fun onResponse(call: Call<UserSignInApiResponse>, response: Response<UserSignInApiResponse>) {
        // Only 2xx statuses count as success, and even then the body may be null; it is passed on
        // unchanged. Any other status becomes a generic ApiException along with the raw HTTP code.
        if (response.isSuccessful) {
            listener.forEach {
                it.onClaimBonusSendResponse(response.body())
            }
        } else {
            listener.forEach {
                it.onClaimBonusSendFailure(
                    call,
                    ApiException("Unexpected error occurred. Please try again later."),
                    response.raw().code
                )
            }
        }
    }

    fun sendClaimBonus(body: RequestBody) {
        launch(Dispatchers.IO) {
            // enqueue returns at once, so the coroutine finishes immediately, and Retrofit
            // delivers the result later on its callback executor.
            userSignInApiService.getClaimBonus(body).enqueue(this@ClaimBonusSendTask)
        }
    }
}
