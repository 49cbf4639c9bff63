/*
 * Shows one day of the routine: a formatted date heading above a nested list of that day's exams.
 * A tap on an exam travels from RoutineChildAdapter to onExamSelected here and on to the
 * RoutineParentClickListener. The adapter and child views are created in onFinishInflate, so
 * setExamList must come after inflation from a layout.
 */
package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.routine.ui.RoutineChildAdapter
import com.google.android.material.card.MaterialCardView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.util.toMillisFraction

class RoutineParentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    RoutineChildAdapter.ChildExamClickListener {

    private var listener: RoutineParentClickListener? = null
    lateinit var dateText: TextView
    lateinit var labelExamItem: MaterialCardView
    lateinit var examRecyclerView: RecyclerView
    lateinit var mAdapter: RoutineChildAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.routine_parent_view, this)
    }

    private fun getReferences() {
        // A fresh adapter per parent view, wired to this view so child taps come back through
        // onExamSelected.
        mAdapter = RoutineChildAdapter()
        dateText = findViewById(R.id.date_text_view)
        examRecyclerView = findViewById(R.id.exam_details_view)
        labelExamItem = findViewById(R.id.constraint2)
        mAdapter.setListener(this)
    }

    override fun onExamSelected(exam: Exam) {
        listener?.onExamClick(exam)
    }

    interface RoutineParentClickListener {
        fun onExamClick(exam: Exam)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    fun setExamList(exams: List<Exam>) {
        // The heading comes from the first exam's start time only, so the list must not be empty;
        // exams[0] throws on an empty list.
        val input = exams[0].start_time
        // Expects a timestamp with a fraction and a numeric zone offset such as +0600.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())

        val formatter =
            try {
                // The fraction is cut to milliseconds, as six digits would be read as a count.
                val date: Date? = parser.parse(input.toMillisFraction())
                date?.let {
                    val formatter =
                        SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault())
                    // Renders the full weekday, full month name, two-digit day and year in the
                    // device locale.
                    formatter.format(it)
                }
            } catch (e: Exception) {
                // A parse failure is logged and leaves the heading empty instead of failing the
                // bind.
                Log.e("DateUtil", "dateConversion: ", e)
                null
            }

        dateText.text = formatter

        examRecyclerView.setHasFixedSize(true)
        examRecyclerView.adapter = mAdapter

        mAdapter.setExams(exams)

    }

    fun setListener(listener: RoutineParentClickListener?) {
        this.listener = listener
    }

}
