/*
 * Base for callers that run a suspending Retrofit call and want either the response body or an
 * exception.
 */
package com.valrimex.job_preparation.data.networking

import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException

import kotlinx.coroutines.CancellationException

import retrofit2.Response

import org.json.JSONObject

abstract class SafeApiRequest {

    /**
     * Returns the body only for a successful response with a non-null body; otherwise it throws
     * RetroApiException, even on success with an empty body.
     */
    suspend fun <T: Any> apiRequest(call: suspend () -> Response<T>) : T {
        val response = try {
            call()
        } catch (e: Exception) {
            // A cancellation is passed on as is, so the caller's coroutine stops; a
            // NoInternetException keeps its type so callers can show an offline message;
            // anything else becomes RetroApiException.
            when(e) {
                is CancellationException -> {
                    throw e
                }
                is NoInternetException -> {
                    // A new exception is built from the message only; a null message becomes the
                    // text "null".
                    throw NoInternetException(e.message.toString())
                }
                else -> {
                    throw RetroApiException(e.message.toString())
                }
            }
        }

        val body = response.body()
        if(response.isSuccessful && null != body) {
            return body
        } else {
            val errorMessage = StringBuilder()
            try {
                // Pulls the "message" field from a JSON error body, so a 401 with
                // {"message":"Invalid"} yields "Invalid\nError Code: 401"; a non-JSON body or a
                // missing field leaves only the code line.
                val jObjError = JSONObject(response.errorBody()?.string().toString())
                errorMessage.append(jObjError.getString("message"))
                errorMessage.append("\n")
            } catch (e: Exception) { /* suppress */
            }
            errorMessage.append(StringBuilder("Error Code: ").append(response.code()).toString())

            throw RetroApiException(errorMessage.toString())
        }
    }
}
