package com.valrimex.job_preparation.common

import java.io.IOException
import java.util.regex.Pattern

class RetroApiException(message : String) : IOException(message){

    /** The code as a property, for callers that read `e.errorCode`. */
    val errorCode: Int
        @JvmName("errorCodeValue") get() = getErrorCode()

    /**
     * Returns the number after "Error Code: " in the message, or -1 when absent.
     */
    fun getErrorCode() : Int {
        val pattern = Pattern.compile("Error Code: (\\d+)")
        val matcher = pattern.matcher(message.toString())

        return if (matcher.find()) {
            val errorCode = matcher.group(1)?.toInt()
            if (errorCode != null) {
                errorCode
            } else {
                -1
            }
        } else {
            -1
        }
    }

}
