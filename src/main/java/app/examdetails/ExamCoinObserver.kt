/*
 * Casts each changed value to UserSignInApiResponse and writes its billing profile's coin count,
 * as text, into the activity's userCoin view; a null or differently typed value makes the cast
 * throw.
 */
package app.examdetails

import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity
import androidx.lifecycle.Observer

class ExamCoinObserver<T>(val activity: ExamDetailsActivity) : Observer<T> {
    override fun onChanged(value: T?) {
        val userResponse = value as UserSignInApiResponse

        val coinText = activity.userCoin
        coinText.text = userResponse.billing_profile.coins.toString()

    }
}
