/*
 * Shows one question of an answer sheet as a card: the question HTML, its option rows with the
 * user's choice marked, a coloured strip for right, wrong or skipped, an optional explanation and
 * a bookmark icon. The init block inflates the layout, onFinishInflate resolves the references,
 * and setData can then be called repeatedly to bind an index and a QuestionContainer. The
 * see-explanation label and the bookmark each get an AnswerSheetClickListener built from a code (1
 * or 0), the question index and this view. The Listener, settable directly or through setListener,
 * is the client's handle for these events.
 */
package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import unnamed.AnswerSheetClickListener
import org.sufficientlysecure.htmltextview.HtmlTextView

class AnswerSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

	lateinit var labelQuestion: HtmlTextView
	lateinit var optionsContent: LinearLayout
	lateinit var labelExplanation: HtmlTextView
	lateinit var rightWrongIndicator: FrameLayout
    lateinit var labelSeeExplanation: TextView
	lateinit var icBookmark: ImageView

    @JvmField var listener:Listener? = null

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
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



    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Shows the question numbered from 1, its options with the right one and a wrong choice
     * marked, the side indicator (green right, red wrong, grey skipped), the explanation when it
     * exists and is open, and the bookmark state.
     */
    fun setData(index: Int, container: QuestionContainer, explanationVisible: Boolean?,
                explanationAvailable: Boolean?, bookmarked: Boolean) {
        // The index is zero-based and shown from 1, so index 4 gives "5. " before the question
        // HTML.
        labelQuestion.setHtml("${index + 1}. ${container.question.question}",
            HtmlHttpImageGetter(labelQuestion, null, true))
        // Clearing first keeps a rebound card from stacking a second set of option rows.
        optionsContent.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Each row is inflated unattached and then bound. A row is marked as chosen when its index
        // equals selectedUserOptionIndex.
        container.question.options.forEachIndexed { optionIndex, option ->
            val optionView = inflater.inflate(R.layout.item_option_checkmark, optionsContent, false)
                .findViewById<OptionView>(R.id.optionView)
            optionView.bindOption(optionIndex, option, container.selectedUserOptionIndex == optionIndex, false)
            // For the detached inflated item, rootView is the item's top view, so the whole row is
            // added rather than the OptionView alone.
            optionsContent.addView(optionView.rootView)
        }
        // The -1 test comes first, so a skipped question is grey whatever isUserCorrect holds.
        // Otherwise the strip is green when correct and red when not.
        rightWrongIndicator.setBackgroundColor(ContextCompat.getColor(context, when {
            container.selectedUserOptionIndex == -1 -> R.color.grey_300
            container.isUserCorrect -> R.color.green_500
            else -> R.color.red_500
        }))
        // The Boolean? flags are compared with == true, so null counts as false. The explanation
        // text shows only when both flags are true.
        labelSeeExplanation.visibility = if (explanationAvailable == true) VISIBLE else GONE
        labelExplanation.visibility = if (explanationVisible == true && explanationAvailable == true) VISIBLE else GONE
        // With no correct option, or none with an explanation, the explanation is set to an empty
        // string.
        labelExplanation.setHtml(container.correctOption?.explanation ?: "", null)
        // Both click listeners are rebuilt on every bind so they carry the current index, with
        // code 1 here and 0 for the bookmark.
        labelSeeExplanation.setOnClickListener(AnswerSheetClickListener(1, index, this))
        // The filled icon means bookmarked and the outline icon means not bookmarked.
        icBookmark.setImageResource(if (bookmarked) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark)
        icBookmark.setOnClickListener(AnswerSheetClickListener(0, index, this))
    }

    /* Interface implemented by client */
    interface Listener {
        /*On Option Selected*/
        fun onOptionSelected(questionId:Int)

		/*On ExplanationClicked*/
		fun onExplanationClicked(questionId: Int)
    }
}
