package app.study

import android.view.View
import androidx.lifecycle.Observer
import app.dialog.MessageDialog
import app.model.Resource
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.study.StudyQuestionListActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class NoQuestionsObserver(val activity: StudyQuestionListActivity): Observer<Resource.Error> {

    /**
     * The error's contents are not read; any emitted error shows the same message.
     */
    override fun onChanged(error: Resource.Error?) {
        //hide the progress bar
        val progressBar = activity.findViewById<MaterialProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE

        //create a dialog and show a dialog
        //to represent that no questions were found
        MessageDialog("No questions found!").apply {
            // Dismissing this dialog finishes the activity through the listener.
            this.listener = NoQuestionsDismissListener(this@NoQuestionsObserver)
        }.show(activity.supportFragmentManager,"")
    }
}
