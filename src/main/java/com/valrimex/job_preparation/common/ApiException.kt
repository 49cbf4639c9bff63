/*
 * An IOException subtype carrying only a message; ClaimBonusSendTask raises it for unsuccessful
 * HTTP responses.
 */
package com.valrimex.job_preparation.common

import java.io.IOException

class ApiException(message: String) : IOException(message)
