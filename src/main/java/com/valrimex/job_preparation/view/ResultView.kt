/*
 * Fills a card with one exam result (icon, title, rank, marks and coins) and reports taps on the
 * exam row to a listener. The layout is inflated in init, but the child views are looked up only
 * in onFinishInflate, so setResult needs the card to have been inflated from an XML layout first.
 * Rank, marks and coins are shown when the exam's result_visibility is the string "true" or its
 * state is "archived"; otherwise each shows "?". Coins are derived from the rank alone.
 */
package com.valrimex.job_preparation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

class ResultView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {
    private lateinit var labelExamItem: LinearLayout
    private lateinit var labelExamTitle: TextView
    private lateinit var labelExamIcon: ImageView
    private lateinit var labelMarks: TextView
    private lateinit var labelExamRank: TextView
    private lateinit var labelEarnCoins: TextView
    /**
     * Null until setListener is called; taps on the row do nothing while it is null.
     */
    private var listener: ResultClickListener? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.result_card_view, this)
    }
    /**
     * Binds the child views of result_card_view; every lateinit field is set here, so reading one
     * before this runs throws.
     */
    private fun getReferences() {
        labelExamIcon = findViewById(R.id.labelExamIcon)
        labelExamTitle = findViewById(R.id.labelExamTitle)
        labelExamItem = findViewById(R.id.labelExamItem)
        labelMarks = findViewById(R.id.labelMarks)
        labelExamRank = findViewById(R.id.labelExamRank)
        labelEarnCoins = findViewById(R.id.labelEarnCoins)
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }
    @SuppressLint("SetTextI18n")
    fun setResult(resultExtension: ProgramResultExtension){
        // The stored Program image is the fallback icon when the exam has no image of its own; a
        // missing key yields null.
        val sharedPreferences = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)
        val programImage = sharedPreferences.getString("Program", null)
        if(resultExtension.exam.image != null){
            GlideImageLoader.instance.loadImage(Glide.with(context), labelExamIcon, resultExtension.exam.image, R.drawable.icon_app)
        } else {
            GlideImageLoader.instance.loadImage(Glide.with(context), labelExamIcon, programImage, R.drawable.icon_app)
        }

        labelExamTitle.text = resultExtension.exam.title

        // Both checks compare strings, so any result_visibility other than exactly "true", null
        // included, counts as hidden.
        if(resultExtension.exam.result_visibility != "true"){
            if(resultExtension.exam.state != "archived"){
                labelExamRank.text = "?"
                labelMarks.text = "?"
                labelEarnCoins.text = "?"
            }else{
                labelExamRank.text = resultExtension.result?.statistics?.position.toString()
                labelMarks.text = resultExtension.result?.statistics?.marks.toString()
                // Coins earned depend on the rank
                when(resultExtension.result?.statistics?.position){
                    1 -> labelEarnCoins.text = 100.toString()
                    2 -> labelEarnCoins.text = 80.toString()
                    3 -> labelEarnCoins.text = 50.toString()
                    4, 5, 6, 7 -> labelEarnCoins.text = 20.toString()
                    8, 9, 10 -> labelEarnCoins.text = 10.toString()
                    else -> labelEarnCoins.text =  0.toString()
                }
            }
        }else{
            labelExamRank.text = resultExtension.result?.statistics?.position.toString()
            labelMarks.text = resultExtension.result?.statistics?.marks.toString()
            // Coins earned depend on the rank
            when(resultExtension.result?.statistics?.position){
                1 -> labelEarnCoins.text = 100.toString()
                2 -> labelEarnCoins.text = 80.toString()
                3 -> labelEarnCoins.text = 50.toString()
                4, 5, 6, 7 -> labelEarnCoins.text = 20.toString()
                8, 9, 10 -> labelEarnCoins.text = 10.toString()
                else -> labelEarnCoins.text =  0.toString()
            }
        }

        // The handler captures this call's exam, so rebinding the card to another result replaces
        // it with one for the new exam.
        labelExamItem.setOnClickListener {
            listener?.onExamClick(resultExtension.exam)
        }
    }
    /**
     * Accepts null to stop reporting taps.
     */
    fun setListener(listener: ResultClickListener?) {
        this.listener = listener
    }
    interface ResultClickListener{
        fun onExamClick(exam: Exam)
    }
}
