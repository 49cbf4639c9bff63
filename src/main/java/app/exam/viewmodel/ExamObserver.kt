/*
 * Casts each changed value to UserSignInApiResponse and passes it to the fragment view model's
 * setUser; a null or differently typed value makes the cast throw.
 */
package app.exam.viewmodel

import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.exam.ExamFragment
import androidx.lifecycle.Observer

class ExamObserver<T>(val fragment: ExamFragment) : Observer<T> {
    override fun onChanged(value: T?) {
        val userResponse = value as UserSignInApiResponse
        fragment.viewModel.setUser(userResponse)
    }
}
