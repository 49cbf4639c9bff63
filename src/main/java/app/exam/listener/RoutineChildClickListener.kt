/*
 * Routes a click on a routine row to its view's listener, passing the exam bound at construction.
 */
package app.exam.listener

import android.view.View
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.view.RoutineChildView

class RoutineChildClickListener(val view: RoutineChildView, val exam: Exam) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        view.listener?.onExamClick(exam)
    }
}
