/*
 * Shows a card for an exam the user took part in: its icon, title and state icon, plus either a
 * formatted date or a live countdown. setResult loads the exam image, or the program image when
 * that is null. It sends card taps to Listener.onResultClicked, then parses end_time and measures
 * it against the current clock to choose between a date label and the CountdownView.
 * showFormattedDate swaps the countdown for a text date, and setResult calls it for archived exams
 * and for end times two or more days ahead. The countdown is stopped when the card leaves the
 * window.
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
import com.valrimex.job_preparation.data.model.pojo.QuizResultExtension
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.toMillisFraction

class ArchivedExamParticipatedView @JvmOverloads constructor(context: Context,
																														 attrs: AttributeSet? = null) : CardView(context, attrs) {

	lateinit var labelExamItem: LinearLayout
	lateinit var labelExamTitle: TextView
	lateinit var labelExamIcon: ImageView
	lateinit var labelStateIcon: ImageView
	lateinit  var labelRemainingTime: TextView
	lateinit var countdownView: CountdownView

	var listener: Listener? = null

	init {
		LayoutInflater.from(context).inflate(R.layout.exam_participated_view, this)
	}

	/* Extract view references in its own method */
	private fun getReferences() {
		labelExamTitle = findViewById(R.id.labelExamTitle)
		labelStateIcon = findViewById(R.id.labelStateIcon)
		labelExamItem = findViewById(R.id.labelExamItem)
		labelExamIcon = findViewById(R.id.labelExamIcon)
		countdownView = findViewById(R.id.countDownTimerText)
		labelRemainingTime = findViewById(R.id.labelRemainingTimeId)
	}

	/*Show Formatted Dates In Cards Instead of Count Down*/
	fun showFormattedDate(dateString : String) {
		// Parse the ISO date string
		val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())

		// Gives the date as abbreviated month, two-digit day and year, or null when parsing
		// returns null or throws. Any exception is logged and turned into null.
		val formattedDate = try {
			// The fraction is cut to milliseconds, as six digits would be read as a millisecond count.
			val date = inputFormat.parse(dateString.toMillisFraction())
			if (date != null) {
				// Format the date as "MMM dd, yyyy"
				val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
				outputFormat.format(date)
			} else {
				null
			}
		} catch (e: Exception) {
			Log.e("DateUtil", "dateConversion: ", e)
			null
		}

		// The label replaces the countdown even when parsing failed. In that case the text becomes
		// null and the label shows empty.
		labelRemainingTime.visibility = View.VISIBLE
		countdownView.visibility = View.GONE
		// Show the formatted date
		labelRemainingTime.text = formattedDate
	}

	/**
	 * Stops a running countdown once the card is detached, so the countdown no longer ticks for a
	 * view that is off screen.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()

		countdownView?.let {
			it.stop()
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		getReferences()
	}

	/*Set Exam Result*/
	@SuppressLint("SetTextI18n")
	fun setResult(resultExtension : QuizResultExtension) {
		// Both branches use icon_app as the fallback drawable.
		if (resultExtension.exam.image == null){
			GlideImageLoader.getInstance().loadImage(Glide.with(context), labelExamIcon,resultExtension.exam.programImage,  R.drawable.icon_app)
		}else{
			GlideImageLoader.getInstance().loadImage(Glide.with(context), labelExamIcon,resultExtension.exam.image , R.drawable.icon_app)
		}
		labelExamTitle.text = resultExtension.exam.title
		labelExamItem.setOnClickListener {
			listener?.onResultClicked(resultExtension);
		}

		val endTime = resultExtension.exam.end_time
		val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())
		// The fraction is cut to milliseconds, as six digits would be read as a millisecond count.
		// Text that does not match the format gives null, and the time views are left as they are.
		val endTimeDate = try {
			format.parse(endTime.toMillisFraction())
		} catch (e: ParseException) { null }

		// If end_time did not parse, both values stay null and the whole timing block below is
		// skipped.
		val endTimeMillis = endTimeDate?.time
		val differenceInMillis  = endTimeMillis?.minus(System.currentTimeMillis())

		if (differenceInMillis != null) {
			// Archived exams show their end date rather than the start date.
			if (resultExtension.exam.state == "archived") {
				showFormattedDate(resultExtension.exam.end_time)
			} else {
				val remainingTimeMillis = differenceInMillis
				val examCurrentStatus = resultExtension.exam.state
				val startTime = resultExtension.exam.start_time
				// Integer division by one day in milliseconds truncates toward zero. So 3 days 5
				// hours gives 3 and shows a date, 1 day 23 hours gives 1 and shows a countdown,
				// and an end 5 hours past gives 0 and also takes the countdown branch.
				val daysDifference = (differenceInMillis /(24 * 60 * 60 * 1000)).toInt()
				// The cut-off is measured to the end time, but upcoming and running exams show
				// their start date. For any other state the label is made visible and its text is
				// left as before.
				if (daysDifference >= 2) {
					labelRemainingTime.visibility = View.VISIBLE
					countdownView.visibility = View.GONE

					when(examCurrentStatus) {
						"upcoming" -> {
							showFormattedDate(startTime)
						}
						"running" -> {
							showFormattedDate(startTime)
						}
					}
				}else{
					labelRemainingTime.visibility = View.GONE
					countdownView.visibility = View.VISIBLE

					// A past end time freezes the countdown at all zeros instead of starting it.
					if (remainingTimeMillis > 0) {
						countdownView?.start(remainingTimeMillis)
					} else {
						countdownView?.stop()
						countdownView?.allShowZero()
					}
				}
			}
		}

		// States other than these three leave the state icon unchanged.
		when(resultExtension.exam.state) {
			"archived" -> Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_archive)).into(labelStateIcon)
			"upcoming" -> Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_upcoming)).into(labelStateIcon)
			"running" -> Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_running_state)).into(labelStateIcon)
		}

	}

	/*Listener for result clicks*/
	interface Listener {
		/*On result item clicked*/
		fun onResultClicked(result: QuizResultExtension)
	}

}
