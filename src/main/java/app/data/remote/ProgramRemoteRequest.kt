package app.data.remote

import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService

/**
* this wraps the program's ApiService class and the internet connection interceptor;
* it also extends SafeApiRequest to do the network calls through it
*/
class ProgramRemoteRequest( val programApiService: TempProgramApiService,
                            val interceptor: NetworkConnectionInterceptor): SafeApiRequest()
