/*
 * Shows one participated exam as a card with its icon, title, state icon, and either a formatted
 * date or a live countdown. The constructor inflates the layout, onFinishInflate binds the view
 * fields, and setResult then fills them. setResult measures the time left until end_time and
 * passes it to updateRemainingTimeDisplay, or to showFormattedDate for archived exams. The date
 * label and the countdown share one slot, and each path shows only one of them. Detaching stops
 * any running countdown.
 */
package com.valrimex.job_preparation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import app.ui.GlideImageLoader

import cn.iwgang.countdownview.CountdownView

import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.toMillisFraction

class LiveExamParticipatedView : CardView {
    private lateinit var labelExamTitle: TextView
    private lateinit var labelExamIcon: ImageView
    private lateinit var labelStateIcon: ImageView
    private lateinit var labelExamItem : LinearLayout
    private lateinit var cvCountdownView : CountdownView
    private lateinit var labelRemainingTime: TextView

    /**
     * Stays null until a caller sets it, and while it is null a click does nothing.
     */
    var listener: OnParticipatedExamClickListener? = null

    /**
     * onFinishInflate runs only when this card is itself inflated from XML, so the lateinit fields
     * are bound only on that path. Calling setResult on a card built in code would throw.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.exam_participated_view, this)
    }

    private fun getReferences() {
        labelExamTitle = findViewById(R.id.labelExamTitle)
        labelStateIcon = findViewById(R.id.labelStateIcon)
        labelExamItem = findViewById(R.id.labelExamItem)
        labelExamIcon = findViewById(R.id.labelExamIcon)
        cvCountdownView = findViewById(R.id.countDownTimerText)
        labelRemainingTime = findViewById(R.id.labelRemainingTimeId)
    }

    /**
     * Parses the string, formats it again as "MMM dd, yyyy" in the device locale, and puts the
     * result in the label.
     */
    fun showFormattedDate(dateString: String) {
        // This uses the same six-digit-fraction pattern as setResult, and likewise cuts the
        // fraction to milliseconds first, as six digits would be read as a millisecond count.
        val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())

        val formattedDate = try {
            originalFormat.parse(dateString.toMillisFraction())?.let {
                // Create a new SimpleDateFormat with the desired format
                val desiredFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                desiredFormat.format(it)
            }
        } catch (e: Exception) {
            Log.e("DateUtil", "dateConversion: ", e)
            null
        }

        // These steps always run, so a call here overrides whatever visibility
        // updateRemainingTimeDisplay set.
        labelRemainingTime.visibility = View.VISIBLE
        cvCountdownView.visibility = View.GONE
        labelRemainingTime.text = formattedDate
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cvCountdownView.stop()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    @SuppressLint("SetTextI18n")
    fun setResult(resultExtension: ProgramResultExtension) {

        // With no exam image, the program image is used, and icon_app is the placeholder in both
        // cases.
        if (resultExtension.exam.image==null){
            GlideImageLoader.instance.loadImage(
                Glide.with(context), labelExamIcon, resultExtension.exam.programImage, R.drawable.icon_app
            )
        }else{
            GlideImageLoader.instance.loadImage(
                Glide.with(context), labelExamIcon, resultExtension.exam.image, R.drawable.icon_app
            )
        }
        labelExamTitle.text =resultExtension.exam.title
        // The listener is replaced on each call and captures this exam, so a reused card reports
        // the exam it shows now.
        labelExamItem.setOnClickListener {
            listener?.onExamClick(resultExtension.exam)
        }

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
        // The fraction is cut to milliseconds, as six digits would be read as a millisecond count.
        // A malformed end_time gives null, and the time views are left as they are.
        val targetTimeInMillis = try {
            dateFormat.parse(resultExtension.exam.end_time.toMillisFraction())?.time
        } catch (e: ParseException) { null }

        val currentTimeInMillis = System.currentTimeMillis()
        val remainingTimeInMillis = targetTimeInMillis?.minus(currentTimeInMillis)

        if (remainingTimeInMillis!= null) {
            // Archived exams show the end date whatever the sign of the remaining time, so they
            // never show a countdown.
            if (resultExtension.exam.state=="archived"){
                showFormattedDate(resultExtension.exam.end_time)
            }else {
                updateRemainingTimeDisplay(remainingTimeInMillis,resultExtension.exam.state,resultExtension.exam.start_time)
            }
        }

        // Any state other than these three leaves labelStateIcon with its earlier image.
        when(resultExtension.exam.state) {
            "upcoming" -> {
                Glide.with(context).load(context.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_upcoming
                    )
                }).into(labelStateIcon)
            }
            "running" -> {
                Glide.with(context).load(context.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_running_state
                    )
                }).into(labelStateIcon)
            }

            "archived" -> {
                Glide.with(context).load(context.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_archive
                    )
                }).into(labelStateIcon)
            }
        }
    }
    /**
     * The remaining time is measured to end_time, while the date shown for upcoming and running
     * exams is start_time.
     */
    private fun updateRemainingTimeDisplay(remainingTimeInMillis: Long, state: String,start_time : String) {
        // Integer division truncates. For example, 49 hours gives 2 days and shows a date, while
        // 47 hours gives 1 and starts a countdown. Any negative time falls to 0 or below.
        val remainingDays: Int =
            (remainingTimeInMillis / (24 * 60 * 60 * 1000)).toInt()
        if (remainingDays >= 2) {
            labelRemainingTime.visibility = View.VISIBLE
            cvCountdownView.visibility = View.GONE
            // For any other state, the label is made visible but its text is left unchanged.
            when (state) {
                "upcoming" -> {
                    showFormattedDate(start_time)
                }
                "running" -> {
                    showFormattedDate(start_time)
                }
            }
        } else {
            // Less than two days left: show a live countdown instead of a date
            labelRemainingTime.visibility = View.GONE
            cvCountdownView.visibility = View.VISIBLE
            // Exactly zero milliseconds counts as finished, not as a countdown.
            if (remainingTimeInMillis > 0) {
                // Count down the remaining time
                cvCountdownView.start(remainingTimeInMillis)
            } else {
                // Timer has finished
                cvCountdownView.stop()
                // When time has run out, stop() is called before allShowZero(), matching ExamView.
                cvCountdownView.allShowZero()
            }
        }
    }
    interface OnParticipatedExamClickListener{
        fun onExamClick(exam: Exam)
    }
}
