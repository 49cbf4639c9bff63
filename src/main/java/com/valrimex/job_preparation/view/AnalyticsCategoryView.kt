/*
 * Shows one analytics category as a row: its title, an accuracy bar and text, a chapter count read
 * from preferences, attempts, score, and either an Improve label or an arrow. The init block
 * inflates the child layout, and onFinishInflate then resolves the view references and creates the
 * SessionPreferences, so setCategory relies on that having run first. setCategory compares the
 * item's accuracy with a stored threshold string to choose between the Improve label and the
 * arrow. Taps on the container or arrow report onCategoryOpened, and taps on Improve report
 * onImproveClicked, to the one listener given to setListener.
 */
package com.valrimex.job_preparation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.prefs.SessionPreferences
import app.ui.GlideImageLoader
import app.util.text.Strings
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Analytics

class AnalyticsCategoryView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

  /**
   * Assigned in getReferences, not at declaration. It supplies both the threshold string and the
   * per-category chapter counts.
   */
  lateinit var defaultSharedPref: SessionPreferences

  lateinit var container: LinearLayout
  lateinit var ivCategory: ImageView
  lateinit var labelCategory: TextView
  lateinit var progressBar : ProgressBar
  lateinit var accuracyText: TextView
  lateinit var chapterText: TextView
  lateinit var attemptsText : TextView
  lateinit var improveText : TextView
  lateinit var arrowImageLayout : LinearLayout
  lateinit var scoreText : TextView

  /**
   * Stays null until setListener is called. Every click handler calls it with ?., so taps before
   * that do nothing.
   */
  private var listener: Listener? = null

  // Add init block to bootstrap layout
  init {
    // Inflates the children into this frame, so the findViewById calls in getReferences find them
    // here.
    LayoutInflater.from(context).inflate(R.layout.analytics_category_view, this)
  }

  // Extract view references in its own method
  private fun getReferences() {
    defaultSharedPref = SessionPreferences(context)
    container = findViewById(R.id.content)
    ivCategory = findViewById(R.id.ivCategory)
    labelCategory = findViewById(R.id.labelTitle)
    progressBar = findViewById(R.id.pb)
    accuracyText = findViewById(R.id.accuracyTextId)
    chapterText = findViewById(R.id.chapterTextId)
    attemptsText = findViewById(R.id.attemptsTextId)
    scoreText = findViewById(R.id.scoreTextId)
    improveText = findViewById(R.id.improveButton)
        val arrowImage = findViewById<ImageView>(R.id.arrowImage)
    arrowImageLayout = findViewById(R.id.arrowLayout)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    getReferences()
  }

  /**
   * Each call rebinds every field and replaces all three click handlers, so a reused row reports
   * only the latest item. For example, accuracy 72.9 gives toInt 72, a bar at 72 and the text "72%
   * Accuracy".
   */
  @SuppressLint("SetTextI18n")
  fun setCategory(studyCategoryContainer: Analytics) {


    // Show view depending upon correctness threshold

    defaultSharedPref.prefs.getString("CORRECTNESS_THRESHOLD", null).let {
      // If the preference is absent, neither visibility is touched, and the Improve label and
      // arrow keep whatever state the layout or an earlier bind left. A stored value must be an
      // integer string for toInt.
      val correctnessThreshold = it

      if (correctnessThreshold !=null){
        // With accuracy 45.8 and threshold "50", 45 < 50, so Improve shows and the arrow hides.
        // With accuracy 50.0, 50 < 50 is false, so the arrow shows.
        if(studyCategoryContainer.accuracy.toInt()< correctnessThreshold.toInt()){
          improveText.text = "Improve"
          arrowImageLayout.visibility  = View.GONE
          improveText.visibility = View.VISIBLE
        }else{
          arrowImageLayout.visibility  = View.VISIBLE
          improveText.visibility = View.GONE
        }
      }
    }


	/*Load category icon*/
    GlideImageLoader.getInstance().loadImage(Glide.with(context), ivCategory, null, R.drawable.icon_app)

	/*Set category name*/
    labelCategory.text  = studyCategoryContainer.category_title

	/*Set progress percentage in progress bar*/
    progressBar.progress = studyCategoryContainer.accuracy.toInt()

	/*Current number of chapters*/
    chapterText.text = "${defaultSharedPref.prefs.getInt("${studyCategoryContainer.category}", 0)} " + "Chapters"

	/*Attempts*/
    attemptsText.text = Strings.newBuilderWith("Attempts ").append("${studyCategoryContainer.attempts}").toString()

	/*Score*/
    scoreText.text = Strings.newBuilderWith("Score ").append("${studyCategoryContainer.score}").toString()

	/*Set Accuracy in text format*/
    accuracyText.text = "${studyCategoryContainer.accuracy.toInt()}% " + "Accuracy"

	/*Make entire container clickable*/
    container.setOnClickListener {
      // The container and the arrow both report onCategoryOpened with the item captured by this
      // bind call.
      listener?.onCategoryOpened(studyCategoryContainer)
    }

	/*Notify listener on click of Improve text*/
    improveText.setOnClickListener {
      listener?.onImproveClicked(studyCategoryContainer)
    }

	/*Open category on click of arrow image*/
    arrowImageLayout.setOnClickListener {
      listener?.onCategoryOpened(studyCategoryContainer)
    }
  }

  /**
   * Replaces any earlier listener; only one is held at a time.
   */
  fun setListener(listener: Listener) {
    this.listener = listener
  }

  /*Listener for category clicks*/
  interface Listener {
    /* On Category Container Opened*/
    fun onCategoryOpened(studyCategoryContainer: Analytics)

    /*On Improve Clicked*/
    fun onImproveClicked(studyCategoryContainer : Analytics)
  }

}
