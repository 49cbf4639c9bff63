package com.valrimex.job_preparation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.ui.GlideImageLoader

import cn.iwgang.countdownview.CountdownView

import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.toMillisFraction

class ExamView : RelativeLayout {
    private lateinit var labelExamTitle: TextView
    private lateinit var labelParticipant: TextView
    private lateinit var labelExamCost: TextView
    private lateinit var labelExamState: TextView
    private lateinit var labelStateIcon: ImageView
    private lateinit var labelExamIcon: ImageView
    private lateinit var labelExamItem : ConstraintLayout
    private lateinit var cvCountdownView : CountdownView
    private lateinit var labelRemainingTime: TextView

    var listener: OnExamClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.home_exam_view, this)
    }

    private fun getReferences() {
        labelExamTitle = findViewById(R.id.labelExamTitle)
        labelParticipant = findViewById(R.id.labelParticipant)
        labelExamCost = findViewById(R.id.labelExamCost)
        labelExamState = findViewById(R.id.labelExamState)
        labelStateIcon = findViewById(R.id.labelStateIcon)
        labelExamIcon = findViewById(R.id.labelExamIcon)
        labelExamItem = findViewById(R.id.labelExamItem)
        cvCountdownView = findViewById(R.id.countDownTimerText)
        labelRemainingTime = findViewById(R.id.labelRemainingTimeId)
    }

    /**
     * Calls stop() on the countdown view when the view leaves the window. The same stop() call appears
     * on the timer-finished path.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cvCountdownView.stop()
    }

    /**
     * Child views can only be looked up once inflation is done. Every lateinit field is unset
     * until this point.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    @SuppressLint("SetTextI18n")
    fun setExam(exam: Exam) {

        // The listener is read when the click happens, not when it is bound, so it can be set
        // after setExam.
        labelExamItem.setOnClickListener {
            listener?.onExamClick(exam)
        }

        if (exam.image==null){
            GlideImageLoader.instance.loadImage(
                Glide.with(context), labelExamIcon, exam.programImage, R.drawable.icon_app
            )
        }else{
            GlideImageLoader.instance.loadImage(
                Glide.with(context), labelExamIcon, exam.image, R.drawable.icon_app
            )
        }

        labelExamTitle.text =exam.title
        labelParticipant.text = exam.statistics.total_examinees.toString()
        labelExamCost.text = exam.cost.toString()
        // Exam duration is taken as milliseconds. For example, 5,400,000 ms is 90 minutes, which
        // gives 1 hour here and 30 minutes on the next line. Neither value is shown in the view.
        val durationInHour = (exam.duration.toLong()/(60*1000)/60).toInt()
        val durationInMinute = (exam.duration.toLong()/(60*1000)%60).toInt()

        // SimpleDateFormat would read six fraction digits as a millisecond count, so the fraction
        // is cut to its milliseconds first. The 'Z' pattern needs an offset such as +0600; a
        // time that does not match (a literal "Z" suffix) gives null.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
        val targetTimeInMillis = try {
            dateFormat.parse(exam.end_time.toMillisFraction())?.time
        } catch (e: ParseException) { null }

        val currentTimeInMillis = System.currentTimeMillis()
        // This is negative once end_time has passed, and null when the time cannot be parsed. In
        // that case no remaining-time view is changed, so a recycled view keeps its old content.
        val remainingTimeInMillis = targetTimeInMillis?.minus(currentTimeInMillis)

        if (remainingTimeInMillis!= null) {
            // Archived exams hide both time displays. Any other state, including an unknown one,
            // goes on to the day/countdown logic.
            if (exam.state=="archived"){
                labelRemainingTime.visibility = View.GONE
                cvCountdownView.visibility = View.GONE
            }else {
                updateRemainingTimeDisplay(remainingTimeInMillis,exam.state)
            }
        }

        // Any state other than these three leaves the icon and state label as they were.
        when(exam.state) {
            "upcoming" -> {
                Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_upcoming)).into(labelStateIcon)
                labelExamState.text = "Upcoming"
            }
            "running" -> {
                Glide.with(context).load(context.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_running_state
                        )
                    }).into(labelStateIcon)
                labelExamState.text = "Running"
            }

            "archived" -> {
                Glide.with(context).load(context.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_archive
                    )
                }).into(labelStateIcon)
                labelExamState.text = "Archived"
            }
        }
    }
    /**
     * Whole days are truncated. For example, 47 hours gives 1 day and takes the countdown branch,
     * while 48 hours gives 2 days and shows "2 days". For states other than upcoming and running,
     * the day text is left unchanged.
     */
    fun updateRemainingTimeDisplay(remainingTimeInMillis: Long, state:String) {
        val remainingDays: Int =
            (remainingTimeInMillis / (24 * 60 * 60 * 1000)).toInt()
        if (remainingDays >= 2) {
            labelRemainingTime.visibility = View.VISIBLE
            cvCountdownView.visibility = View.GONE
            when (state) {
                "upcoming" -> {
                    labelRemainingTime.text = "Start in: $remainingDays days"
                }
                "running" -> {
                    labelRemainingTime.text = "Left: $remainingDays days"
                }
            }
        } else {
            // Less than two days left: show a live countdown instead of a day count
            labelRemainingTime.visibility = View.GONE
            cvCountdownView.visibility = View.VISIBLE
            if (remainingTimeInMillis > 0) {
                // Count down the remaining time
                cvCountdownView.start(remainingTimeInMillis)
            } else {
                // Timer has finished
                cvCountdownView.stop()
                // On an expired time, stop() is called and then allShowZero(), in that order.
                cvCountdownView.allShowZero()
            }
        }
    }
    interface OnExamClickListener{
        fun onExamClick(exam: Exam)
    }
}
