/*
 * Shows one Category as a tile with its image and title, and reports taps through Listener. The
 * init block inflates the layout, onFinishInflate resolves the three view references, and
 * setCategory then binds the data and sets the click handler.
 */
package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Category

class CategoryView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    lateinit var container: LinearLayout
    lateinit var categoryIcon: ImageView
    lateinit var categoryLabel: TextView

    @set:JvmName("listenerValue") var listener: Listener? = null

    // Add init block to bootstrap layout
    init {
        LayoutInflater.from(context).inflate(R.layout.category_view, this)
    }

    // Extract view references in its own method
    private fun getReferences() {
        container = findViewById(R.id.content)
        categoryIcon = findViewById(R.id.ivCategory)
        categoryLabel = findViewById(R.id.labelTitle)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    /**
     * Each call replaces the click handler, so a reused tile reports the category from the latest
     * bind.
     */
    fun setCategory(category: Category) {
		/*Load category icon*/
        GlideImageLoader.getInstance().loadImage(Glide.with(context), categoryIcon, category.image, R.drawable.icon_app)
		/*Set category name*/
        categoryLabel.text  = category.title
		/*Make entire container clickable*/
        container.setOnClickListener {
            // The listener is read when the tap happens, so one set after binding still receives
            // the event.
            listener?.onCategoryClicked(category)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /*Listener for category clicks*/
    interface Listener {
        /*On Category Container Clicked*/
		fun onCategoryClicked(category: Category)
    }

}
