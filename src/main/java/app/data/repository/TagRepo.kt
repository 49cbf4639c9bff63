/*
 * Holds a profile local source and takes a sign-in request, extending SafeApiRequest without
 * adding any operations.
 */
package app.data.repository

import app.data.remote.UserSignInRequest
import app.data.source.local.ProfileLocalSource
import com.valrimex.job_preparation.data.networking.SafeApiRequest

class TagRepo internal constructor(
    val localSource: ProfileLocalSource,
    remoteSource: UserSignInRequest) :
    SafeApiRequest() {
}
