package app.exam.viewmodel

import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.exam.ExamFragment
import i.r.r_2

class ExamObserver<T>(val fragment: ExamFragment) : r_2<T> {
    /**
     * The cast assumes every emitted value is a UserSignInApiResponse; anything else throws
     * ClassCastException.
     */
    override fun d(value: T?) {
        val userResponse = value as UserSignInApiResponse
        ExamFragment.getViewModel(fragment).setUser(userResponse)
    }
}
