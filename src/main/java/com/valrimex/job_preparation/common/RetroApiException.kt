/*
 * An IOException whose errorCode property parses a numeric code out of its message each time it is
 * read.
 */
package com.valrimex.job_preparation.common

import java.io.IOException
import java.util.regex.Pattern

class RetroApiException(message : String) : IOException(message){

    /**
     * The number after "Error Code: " in the message, or -1 when absent.
     */
    val errorCode : Int get() {
        // The pattern is recompiled on every read; for example, the message "Failed. Error Code:
        // 404" yields 404.
        val pattern = Pattern.compile("Error Code: (\\d+)")
        val matcher = pattern.matcher(message.toString())

        return if (matcher.find()) {
            // A digit run too long for Int makes toInt throw NumberFormatException instead of
            // returning -1.
            val code = matcher.group(1)?.toInt()
            if (code != null) {
                code
            } else {
                -1
            }
        } else {
            -1
        }
    }

}
