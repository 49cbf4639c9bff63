/*
 * Binds one exam to a card: icon, title, participant count, cost, state icon, and either a live
 * countdown or a date. setExam parses the exam's start and end times and picks, by state, which of
 * them to measure against the current clock. It passes the remaining milliseconds to updateTimer,
 * which shows a countdown when less than two whole days remain and a formatted date otherwise. The
 * countdown is stopped when the card leaves the window.
 */
package com.valrimex.job_preparation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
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
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.util.toMillisFraction

class ProgramExamView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : CardView(context, attrs, 0) {
    lateinit var labelExamItem: LinearLayout
    lateinit var labelExamTitle: TextView
    lateinit var labelParticipant: TextView
    lateinit var labelExamCost: TextView
    lateinit var labelStateIcon: ImageView
    lateinit var labelExamIcon: ImageView
    lateinit var mCvCountdownView: CountdownView
    lateinit var labelRemainingTime: TextView
    private var listener: ExamClickListener? = null

    interface ExamClickListener {
        fun onExamClick(exam: Exam)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.program_exam_view, this)
    }

    private fun getReferences() {
        labelExamTitle = findViewById(R.id.labelExamTitle)
        labelParticipant = findViewById(R.id.labelParticipant)
        labelExamCost = findViewById(R.id.labelExamCost)
        labelStateIcon = findViewById(R.id.labelStateIcon)
        labelExamItem = findViewById(R.id.labelExamItem)
        labelExamIcon = findViewById(R.id.labelExamIcon)
        mCvCountdownView = findViewById(R.id.countDownTimerText)
        labelRemainingTime = findViewById(R.id.labelRemainingTimeId)
    }

    /**
     * Shows the given timestamp as a month-day-year date in the label and hides the countdown; if
     * parsing fails, formattedDate stays null and the label is left empty.
     */
    private fun setTimerText(dateString: String) {
        var formattedDate: String? = null
        val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
        try {
            // Parse the original date, its fraction cut to milliseconds (six digits would be read
            // as a millisecond count)
            val date = originalFormat.parse(dateString.toMillisFraction())

            // Define the desired format
            val desiredFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

            // Format the date to the desired format
            if (date != null) {
                formattedDate = desiredFormat.format(date)
            }
        } catch (e: Exception) {
            // Parse errors are only logged, so a bad timestamp never stops the card from binding.
            Log.e("DateUtil", "dateConversion: ", e)
            // Handle any exceptions (parsing errors)
        }
        labelRemainingTime.visibility = VISIBLE
        mCvCountdownView.visibility = GONE
        labelRemainingTime.text = formattedDate
    }

    @SuppressLint("SetTextI18n")
    fun updateTimer(totalMilliSec: Long, state: String, dateString: String) {
        // Whole days come from integer division by 86,400,000 ms. For example, 200,000,000 ms
        // gives 2 and shows a date, while 150,000,000 ms gives 1 and shows the countdown.
        if (((totalMilliSec / (1000 * 60 * 60 * 24)).toInt() >= 2)) {
            labelRemainingTime.visibility = VISIBLE
            mCvCountdownView.visibility = GONE
            // For any state other than upcoming or running, the label is made visible but its text
            // is left as it was.
            when (state) {
                "upcoming", "running" -> {
                    setTimerText(dateString)
                }
            }
        } else {
            labelRemainingTime.visibility = GONE
            mCvCountdownView.visibility = VISIBLE
            // A time that has already passed (zero or negative) stops the countdown and shows all
            // zeros instead of starting it.
            if (totalMilliSec > 0) {
                mCvCountdownView.start(totalMilliSec)
            } else {
                mCvCountdownView.stop()
                mCvCountdownView.allShowZero()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown so it does not keep ticking after the card is detached.
        mCvCountdownView.stop()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    @SuppressLint("SetTextI18n")
    fun setExam(exam: Exam) {
        // The image stored under "Program" is the fallback when the exam has none; if it is also
        // missing, the loader is given null and icon_app as the placeholder.
        val sharedPreferences = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)
        val programImage = sharedPreferences.getString("Program", null)

        if (exam.image==null) {
            GlideImageLoader.instance.loadImage(Glide.with(context), labelExamIcon, programImage, R.drawable.icon_app)
        } else {
            GlideImageLoader.instance.loadImage(Glide.with(context), labelExamIcon, exam.image, R.drawable.icon_app)
        }
        // The click lambda captures this exam, so binding the card again replaces what gets
        // reported.
        labelExamItem.setOnClickListener { listener?.onExamClick(exam) }
        labelExamTitle.text = exam.title
        labelParticipant.text = exam.statistics.total_examinees.toString()
        labelExamCost.text = exam.cost.toString()


        //starting time
        val startTime = exam.start_time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
        // The fraction is cut to milliseconds, as six digits would be read as a millisecond count.
        val date: Date? = try {
            dateFormat.parse(startTime.toMillisFraction())
        } catch (e: ParseException) { null }
        // remainingTime is null when the start time cannot be parsed, and in that case no timer
        // or date is shown.
        val startTimeInMillis = date?.time
        // Positive while the start is still ahead, e.g. a start one hour away gives 3,600,000.
        val remainingTime = startTimeInMillis?.minus(System.currentTimeMillis())

        //end  time
        val endTime = exam.end_time
        val endDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
        val endDate: Date? = try {
            endDateFormat.parse(endTime.toMillisFraction())
        } catch (e: ParseException) { null }
        val endTimeInMillis = endDate?.time
        // Null when the end time cannot be parsed; this only matters for states other than
        // upcoming and archived.
        val timeToEnd = endTimeInMillis?.minus(System.currentTimeMillis())


        // An upcoming exam counts down to its start, an archived one shows its end date, and any
        // other state counts down to its end. All of this is skipped when the start time fails to
        // parse, even if the end time is fine.
        if (remainingTime != null) {
            when (exam.state) {
                "upcoming" -> updateTimer(remainingTime, exam.state, exam.start_time)
                "archived" -> setTimerText(exam.end_time)
                else -> if (timeToEnd != null) {
                    updateTimer(timeToEnd, exam.state, exam.end_time)
                }
            }
        }

        // An unknown state loads no icon, so the previous image stays in labelStateIcon.
        when (exam.state) {
            "upcoming" -> Glide.with(context)
                .load(ContextCompat.getDrawable(context, R.drawable.ic_upcoming))
                .into(labelStateIcon)

            "running" -> Glide.with(context)
                .load(ContextCompat.getDrawable(context, R.drawable.ic_running_state))
                .into(labelStateIcon)

            "archived" -> Glide.with(context)
                .load(ContextCompat.getDrawable(context, R.drawable.ic_archive))
                .into(labelStateIcon)
        }
    }

    /**
     * Passing null removes the listener, after which card taps do nothing.
     */
    fun setListener(listener: ExamClickListener?) {
        this.listener = listener
    }
}
