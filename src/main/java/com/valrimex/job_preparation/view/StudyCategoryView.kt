/*
 * Shows one study category as a card with its icon, its title, a progress bar with a percentage
 * and a chapter count, and reports taps on the content area to a listener. Child views are bound
 * in onFinishInflate, so setCategory needs the view to have been inflated from a layout first. The
 * percentage is the share of solved questions out of all questions in the container.
 */
package com.valrimex.job_preparation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.StudyCategoryContainer

class StudyCategoryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var container: LinearLayout
    private lateinit var categoryIcon: ImageView
    private lateinit var labelCat: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var accuracyText: TextView
    private lateinit var chapterText: TextView
    /**
     * Null until setListener is called; a tap before then does nothing.
     */
    private var listener: StudyCategoryClickListener? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.study_category_view,this)
    }

    private fun getReferences() {
        container = findViewById(R.id.content)
        categoryIcon = findViewById(R.id.ivCategory)
        labelCat = findViewById(R.id.labelTitle)
        progressBar = findViewById(R.id.pb)
        accuracyText = findViewById(R.id.accuracyTextId)
        chapterText = findViewById(R.id.chapterTextId)
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }
    @SuppressLint("SetTextI18n")
    fun setCategory(studyCategoryContainer: StudyCategoryContainer){
        GlideImageLoader.instance.loadImage(Glide.with(this.context), categoryIcon, studyCategoryContainer.category.image, R.drawable.icon_app)
        labelCat.text = studyCategoryContainer.category.title
        // Avoid division by zero when the category has no questions
        val total = if(studyCategoryContainer.totalQuestion() > 0) studyCategoryContainer.totalQuestion() else 1
        val progress = studyCategoryContainer.totalSolvedQuestion() * 100 / total
        progressBar.progress = progress
        accuracyText.text = progress.toString() + "% Accuracy"
        chapterText.text = studyCategoryContainer.totalSubCategory().toString() + " Chapters"
        // The handler captures this call's container, so a rebound view reports the category it
        // last showed.
        container.setOnClickListener {
            listener?.onCategoryClick(studyCategoryContainer)
        }
    }
    interface StudyCategoryClickListener{
        fun onCategoryClick(studyCategoryContainer: StudyCategoryContainer)
    }

    fun setListener(listener: StudyCategoryClickListener){
        this.listener = listener
    }
}
