package app.exam.viewmodel

import androidx.lifecycle.LiveData
import app.core.Event
import app.data.repository.TagRepo
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import i.r.q_2
import i.r.y

class ExamViewModel(repo: TagRepo) : y() {
    /**
     * The mutable holder stays public for writers, while message exposes the same instance
     * read-only as LiveData.
     */
    val mutableMessage: q_2<Event<String>> = q_2()
    val message: LiveData<Event<String>> = mutableMessage

    /**
     * Same pattern as above: response is a read-only view of mutableResponse.
     */
    val mutableResponse: q_2<UserSignInApiResponse> = q_2()
    val response: LiveData<UserSignInApiResponse> = mutableResponse
}
