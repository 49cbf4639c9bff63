package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.hello_bcs.live_exam.R
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Fields are bound in onFinishInflate, so this card must be inflated from XML before its fields
 * are used.
 */
class AnswerSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

	lateinit var labelQuestion: HtmlTextView
	lateinit var optionsContent: LinearLayout
	lateinit var labelExplanation: HtmlTextView
	lateinit var rightWrongIndicator: FrameLayout
    lateinit var labelSeeExplanation: TextView
	lateinit var icBookmark: ImageView

    /**
     * The listener is public and nullable. It stays null until a client assigns it.
     */
    var listener:Listener? = null

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this CardView, so its children become this card's children.
        layoutInflater.inflate(R.layout.answersheet_view, this)
    }

    private fun getReferences() {
        labelQuestion = findViewById(R.id.labelQuestion)
        optionsContent = findViewById(R.id.optionsContent)
        labelExplanation = findViewById(R.id.labelExplanation)
        rightWrongIndicator = findViewById(R.id.rightWrongIndicator)
        labelSeeExplanation = findViewById(R.id.labelSeeExplanation)
        icBookmark = findViewById(R.id.icBookmark)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }



    /* Interface implemented by client */
    interface Listener {
        /*On Option Selected*/
        fun onOptionSelected(questionId:Int)

		/*On ExplanationClicked*/
		fun onExplanationClicked(questionId: Int)
    }
}
