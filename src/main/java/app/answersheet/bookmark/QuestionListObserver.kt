/*
 * Handles each new question list for the fragment by hiding the progress bar, handing the list to
 * the adapter and attaching a new bookmark listener. It expects the fragment's view to exist and
 * the list to be non-null.
 */
package app.answersheet.bookmark

import android.view.View
import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class QuestionListObserver(val fragment: AnswerSheetFragment) :
    Observer<List<QuestionContainer>?> {
    override fun onChanged(list: List<QuestionContainer>?) {
        val progressBar: MaterialProgressBar =
            fragment.view?.findViewById<View>(R.id.progressBar) as MaterialProgressBar
        progressBar.visibility = View.GONE

        fragment.answerSheetAdapter.setQuestions(list!!)
        fragment.answerSheetAdapter.listener = AnswerSheetBookmarkListener(this)
    }

}
