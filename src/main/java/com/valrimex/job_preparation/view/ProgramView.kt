/*
 * Binds one program's title and image to an inflated row and reports taps on the row through
 * ProgramClickListener. The child views are looked up in onFinishInflate, so the view must be
 * inflated from XML before setProgram is called.
 */
package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Program

class ProgramView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs, 0) {
    lateinit var labelExamIcon: ImageView
    lateinit var labelExamItem: ConstraintLayout
    lateinit var programTitle: TextView

    private var listener: ProgramClickListener? = null

    interface ProgramClickListener {
        fun onProgramClick(program: Program)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.program_view, this)
    }

    private fun getReferences() {
        labelExamItem = findViewById(R.id.labelExamItem)
        programTitle = findViewById(R.id.labelProgramTitle)
        labelExamIcon = findViewById(R.id.labelExamIcon)
    }

    /**
     * The lateinit fields are assigned only here; calling setProgram earlier would throw.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    fun setListener(listener: ProgramClickListener) {
        this.listener = listener
    }

    /**
     * The image falls back to icon_app, and the tap handler reports the program from the most
     * recent call.
     */
    fun setProgram(program: Program) {
        programTitle.text = program.title
        GlideImageLoader.instance.loadImage(Glide.with(context), labelExamIcon, program.image, R.drawable.icon_app)
        labelExamItem.setOnClickListener { listener?.onProgramClick(program) }
    }
}
