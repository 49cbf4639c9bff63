package app.study

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.StudyQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.screens.study.StudyQuestionListActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class QuestionListObserver(private val activity: StudyQuestionListActivity): Observer<List<Question>> {

    //this function is called when the live data is changed
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(questionList: List<Question>?) {

        // A null list is ignored, leaving the progress bar visible.
        if(questionList != null) {
            //if a list of questions are available then set the adapter
            //and notify them to be updated
            activity.adapter.studyQuestionContainer = StudyQuestionContainer(questionList)
            activity.adapter.notifyDataSetChanged()

            //hide the progress bar when there are questions
            val progressBar = activity.findViewById<MaterialProgressBar>(R.id.progressBar)
            // Hidden only when data arrives; the error path is handled by NoQuestionsObserver.
            progressBar.visibility = View.GONE
        }
    }

}
