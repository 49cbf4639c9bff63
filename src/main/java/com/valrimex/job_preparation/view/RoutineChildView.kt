/*
 * Shows one exam row in a day's routine (title, syllabus and a divider) and holds a listener for
 * exam taps. Child views are bound in onFinishInflate, so setData works only after this view has
 * been inflated from a layout.
 */
package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam

class RoutineChildView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Internal rather than private, so code elsewhere in this module can read it; null until
     * setListener is called.
     */
    internal var listener: RoutineChildClickListener? = null
    lateinit var nameText: TextView
    lateinit var syllabusText: TextView
    lateinit var divider: View
    lateinit var labelExamItem: ConstraintLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.routine_child_view,this)
    }
    private fun getReferences() {
        nameText = findViewById(R.id.exam_name_text)
        syllabusText = findViewById(R.id.exam_syllabus_text)
        divider = findViewById(R.id.view2)
        labelExamItem = findViewById(R.id.labelExamItem)
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    interface RoutineChildClickListener {
        fun onExamClick(exam: Exam)
    }
    fun setListener(listener: RoutineChildClickListener?) {
        this.listener = listener
    }

    /**
     * Shows one exam of a day; the last row of the day hides its divider. A tap on the row reports
     * the exam to the listener.
     */
    fun setData(exam: Exam, isLast: Boolean) {
        nameText.text = exam.title
        syllabusText.text = exam.syllabus
        divider.visibility = if (isLast) View.GONE else View.VISIBLE
        // A new click handler is built on each call from this view and the exam, so a reused row
        // reports the exam it was last bound to.
        labelExamItem.setOnClickListener(app.exam.listener.RoutineChildClickListener(this, exam))
    }
}
