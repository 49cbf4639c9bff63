/*
 * Fills the exam details screen from one ProgramResultExtension. It swaps the progress bar for the
 * main card and writes the exam's fields into the activity's views. It then picks the timer and
 * the join controls by exam state. Start and end times become millisecond offsets from now for the
 * activity's updateCountdown, while archived exams go to showFormattedDate instead.
 */
package app.examdetails

import android.view.View
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.util.toMillisFraction

class ExamDetailsRenderer(val activity: ExamDetailsActivity) : (ProgramResultExtension) -> Unit {
    override fun invoke(programResultExtension: ProgramResultExtension) {
        activity.progressBar.visibility = View.GONE
        activity.mainCardView.visibility = View.VISIBLE

        val exam: Exam = programResultExtension.exam

        // The milliseconds in one second and in one minute.
        val millisPerSecond: Int
        val millisPerMinute: Int
        val startTime: Date?
        val endTimeFormat: SimpleDateFormat
        val endTime: Date?


        millisPerSecond = 1000
        // With 1000 ms per second this is 60,000, the divisor that turns the duration into whole
        // minutes below.
        millisPerMinute = 60 * millisPerSecond
        activity.labelExamTitle.text = exam.title

        activity.labelCost.text = exam.cost.toString()
        activity.labelParticipant.text = exam.statistics.total_examinees.toString()

        // Syllabus text is shown unless it contains the "Not Available!" marker; then a non-empty
        // description stands in, and with neither the syllabus card is hidden.
        if (!exam.syllabus.contains("Not Available!"))
            activity.labelExamSyllabus.text = exam.syllabus
        else if (exam.description != "")
            activity.labelExamSyllabus.text = exam.description
        else activity.syllabusCardView.visibility = View.GONE

        // A zero or negative count shows "?" instead of a number.
        if (exam.total_questions <= 0)
            activity.labelQuestion.text = "?"
        else
            activity.labelQuestion.text = exam.total_questions.toString()


        val duration = exam.duration.toLong()
        // The duration is treated as milliseconds: 5,400,000 is 90 whole minutes, so hours is 1
        // and minutes is 30, shown as "1h 30 Min"; integer division drops leftover seconds.
        val hours = (duration / millisPerMinute / 60)
        val minutes = (duration / millisPerMinute % 60)

        // Anything under one whole minute, zero or negative included, falls through to "? Min".
        if (hours > 0)
            "${hours}h ${minutes} Min".also { activity.labelDuration.text = it }
        else if (minutes > 0)
            "$minutes Min".also { activity.labelDuration.text = it }
        else "? Min".also { activity.labelDuration.text = it }


        val startTimeFormat: SimpleDateFormat
        startTimeFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
        // Dates need a fraction and a numeric zone offset; parse throws ParseException on any other
        // text. The six-digit fraction is cut to its milliseconds, which the pattern reads.
        startTime = startTimeFormat.parse(exam.start_time.toMillisFraction())
        // Positive while the start is ahead and negative once it has passed; the end time below
        // gets the same offset from now.
        val countDownStartTime: Long? = startTime?.time?.minus(System.currentTimeMillis())

        endTimeFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
        endTime = endTimeFormat.parse(exam.end_time.toMillisFraction())
        val countDownEndTime: Long? = endTime?.time?.minus(System.currentTimeMillis())


        // An upcoming exam counts down to its start, an archived one shows its end date, and any
        // other state counts down to its end.
        if (countDownStartTime != null) {
            when (exam.state) {
                "upcoming" -> {
                    activity.updateCountdown(
                            countDownStartTime,
                            exam.state,
                            exam.start_time
                    )

                }

                "archived" -> {
                    activity.showFormattedDate(exam.end_time)
                }

                else -> {
                    if (countDownEndTime != null)
                        activity.updateCountdown(
                                countDownEndTime,
                                exam.state,
                                exam.end_time
                        )
                }
            }
        }


        // Each listed state sets the visibility of the id text, join label and button together;
        // any other state leaves these, the state label and the icon as they were.
        when (exam.state) {
            "running" -> {
                activity.textViewId.visibility = View.VISIBLE
                activity.labelJoinBtn.visibility = View.VISIBLE
                activity.btnJoin.visibility = View.VISIBLE
                Glide.with(activity)
                        .load(R.drawable.ic_running_state)
                        .into(activity.labelStateIcon)

                activity.labelExamState.text = "Running"

                activity.labelJoinBtn.text = "Join"
            }


            "upcoming" -> {
                // toBoolean is true only for "true" in any letter case; open enrolment labels the
                // button by purchase, otherwise the join controls are hidden and the upcoming icon
                // shown.
                if (exam.enrollment_visibility.toBoolean()) {
                    activity.textViewId.visibility = View.VISIBLE
                    activity.labelJoinBtn.visibility = View.VISIBLE
                    activity.btnJoin.visibility = View.VISIBLE
                    if (exam.purchased) activity.labelJoinBtn.text =
                            "Enrolled"
                    else
                        activity.labelJoinBtn.text = "Enroll"
                } else {
                    activity.labelExamState.text = "Upcoming"
                    Glide.with(activity)
                            .load(R.drawable.ic_upcoming)
                            .into(activity.labelStateIcon)
                    activity.textViewId.visibility = View.GONE
                    activity.labelJoinBtn.visibility = View.GONE
                    activity.btnJoin.visibility = View.GONE
                }
            }


            "archived" -> {
                activity.textViewId.visibility = View.VISIBLE
                activity.labelJoinBtn.visibility = View.VISIBLE
                activity.btnJoin.visibility = View.VISIBLE
                // Only this branch sets the text size, to 16 sp, so the other states keep whatever
                // size the label had.
                activity.labelExamState.textSize = 16f

                activity.labelExamState.text = "Archived"

                activity.labelJoinBtn.text = "Join"

                Glide.with(activity)
                        .load(R.drawable.ic_archive)
                        .into(activity.labelStateIcon)
            }


        }
    }
}
