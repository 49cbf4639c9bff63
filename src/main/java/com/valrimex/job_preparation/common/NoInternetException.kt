/*
 * An IOException subtype carrying only a message, with no extra state.
 */
package com.valrimex.job_preparation.common

import java.io.IOException

class NoInternetException(message: String) :
    IOException(message)
