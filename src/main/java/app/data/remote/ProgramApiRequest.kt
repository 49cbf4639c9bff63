/*
 * Bundles the program service, the connectivity interceptor and a program id with the apiRequest
 * inherited from SafeApiRequest, so fetch classes such as ArchiveProgramFetch can share them.
 */
package app.data.remote

import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService

internal class ProgramApiRequest(
    val programApiService: TempProgramApiService,
    val interceptor: NetworkConnectionInterceptor,
    val programId: Int
) : SafeApiRequest()
