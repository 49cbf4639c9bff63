/*
 * Shows one answer choice as a letter badge beside HTML text, and reports taps on it by option
 * index. The child views are looked up in onFinishInflate, so bindOption works only once the view
 * has been inflated from XML. Each bindOption call first resets the badge and then redraws it. A
 * clickable option forwards taps to the listener. A non-clickable one shows the result instead: a
 * check mark on the correct option, or a cross on a wrong option the user picked.
 */
package com.valrimex.job_preparation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Option
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class OptionView @JvmOverloads constructor(context:Context, attrs: AttributeSet) : RelativeLayout(context, attrs, 0){
    lateinit var option: HtmlTextView
    lateinit var icon: TextView
    private var listener: OptionClickListener? = null
    interface OptionClickListener{
        fun onOptionClick(index: Int)
    }


    /**
     * Inflates the option layout into this view; its children are not looked up until
     * onFinishInflate runs.
     */
    init {
        val mInflater = LayoutInflater.from(context)
        mInflater.inflate(R.layout.option_view, this);
    }


    private fun getReferences(){;
        icon = findViewById(R.id.icon)
        option = findViewById(R.id.rbOption)
    }

    fun bindOption(index: Int,option: Option, isSelected:Boolean, clickable:Boolean){

        // Clears text, colour, background and selection first, so a view that is bound again keeps
        // none of the previous option's marks.
        this.option.text = ""
        icon.text = ""
        icon.setTextColor(Color.WHITE)
        icon.setBackgroundResource(R.drawable.bg_option_point)
        icon.isSelected = false

        // Turns the index into a letter from its character code, e.g. 0 gives 65, which is 'A',
        // and 2 gives 'C'.
        icon.text = String.format("%c", (index + 'A'.toInt()))
        // Any images in the option HTML are loaded through this getter, which is tied to the
        // option text view.
        val htmlHttpImageGetter = HtmlHttpImageGetter(this.option, null, true)
        this.option.setHtml(option.option, htmlHttpImageGetter)
        this.option.movementMethod = null
        icon.isSelected = isSelected

        // In clickable mode the listener receives the index given to this call; if no listener is
        // set, the tap does nothing.
        if(clickable){
            rootView.setOnClickListener {
                listener?.onOptionClick(index)
            }
        }
        else{
            // A correct option gets the check mark whether or not it was selected; a wrong option
            // that was not selected keeps its letter.
            rootView.setOnClickListener(null)
            // this is the correct answer
            if (option.is_correct){
                // display check mark for this option
                icon.text = context.resources.getString(R.string.checkmark_a)
                icon.setBackgroundResource(R.drawable.bg_option_right)

            } else if (isSelected) {
                //display cross mark for this selected option
                icon.text = context.resources.getString(R.string.crossmark)
                icon.setBackgroundResource(R.drawable.bg_option_wrong)
            }

        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    fun setListener(listener: OptionClickListener) {
        this.listener = listener
    }

}
