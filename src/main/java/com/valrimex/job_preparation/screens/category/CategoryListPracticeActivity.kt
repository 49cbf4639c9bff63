/*
 * Lists practice categories and opens the one the user picks. onCreate restores the category id
 * and title from the launching intent or, after recreation, from the saved state, and gets
 * QBankRepo from an activity component to build the CategoryViewModel factory. It colours the
 * practice label inside the screen title and registers observers for loading, categories and
 * errors. It then raises the loading flag and launches CategoryFetchCoroutine with the category
 * type stored in app preferences. A selection writes "Practice" into preferences and hands the
 * category to CoroutineUtils.openCategory.
 */
package com.valrimex.job_preparation.screens.category

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import app.di.AppComponent
import app.di.provider.ActivityModule
import app.category.CategoryAdapter
import app.category.CategoryFetchCoroutine
import app.category.CategoryListObserver
import app.category.CategoryViewModel
import app.category.NoOpResultObserver
import app.category.ProgressVisibilityObserver
import app.ui.CoroutineUtils
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.Category

class CategoryListPracticeActivity : AppCompatActivity(), CategoryAdapter.OnCategorySelectedListener {

    /**
     * -1 marks "no id given"; it matches the getIntExtra default below.
     */
    private var categoryId: Int = -1
    private var categoryTitle: String? = null
    private lateinit var appSharedPref: AppPreferences
    private lateinit var factory: CategoryViewModel.Factory
    lateinit var adapter: CategoryAdapter
    private lateinit var viewModel: CategoryViewModel
    lateinit var list: RecyclerView
    private lateinit var backButton: ImageButton


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // savedInstanceState is null only on first creation, so the intent is read then; on
        // recreation the bundle written by onSaveInstanceState is used, and Bundle.getInt gives 0
        // if the key is absent.
        if (savedInstanceState == null) {
            intent?.let {
                categoryId = it.getIntExtra("_category_id_", -1)
                categoryTitle = it.getStringExtra("_title_")
            }
        } else {
            categoryId = savedInstanceState.getInt("_category_id_")
            categoryTitle = savedInstanceState.getString("_title_")
        }

        val appComponent = (application as MyApplication).appComponent as AppComponent

        // Setup Activity Component for constructor injection
        val activityComponent = appComponent.activityComponentBuilder()
            .activityModule(ActivityModule(this))
            .build()

        // Constructor injection for ViewModel Factory
        factory = CategoryViewModel.Factory(activityComponent.provideQBankRepo())

        // Adapter Setup
        adapter = CategoryAdapter(activityComponent.activity)
            .apply {
                this.layoutInflater = activityComponent.getLayoutInflater()
            }

        appSharedPref = appComponent.localStoreProvider.get()

        viewModel = ViewModelProvider(this, factory)[CategoryViewModel::class.java]

        // Layout and UI Setup
        setContentView(R.layout.activity_categorylist_study_new_ui)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val titleText = SpannableString(getString(R.string.categoryPracticeTitleText))
        val practiceLabelColor = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                R.color.blue_600
            )
        )
        val practiceLabel = getString(R.string.labelPractice)
        // indexOf finds the first occurrence of the label; if the title were "Category Practice"
        // and the label "Practice", the span would cover characters 9 to 17.
        val practiceLabelIndex = titleText.indexOf(practiceLabel)
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not coloured.
        titleText.setSpan(
            practiceLabelColor,
            practiceLabelIndex,
            practiceLabelIndex + practiceLabel.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.categoryStudyTitle).apply {
            text = titleText
        }
        (findViewById<TextView>(R.id.categoryStudyTitle)).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        backButton = findViewById(R.id.backBtn)
        // The in-layout back button uses the same dispatcher as the system back action, so any
        // registered back callbacks still run.
        backButton.setOnClickListener {
            this.onBackPressedDispatcher.onBackPressed()
        }


        // The intent may carry no title, and a saved null title restores as null, so "Practice"
        // serves as the fallback.
        if (categoryTitle == null) supportActionBar?.title = "Practice" else supportActionBar?.title =
            categoryTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list = findViewById(R.id.list)
        adapter.listener = this
        list.setHasFixedSize(true)
        list.adapter = adapter

        // Observers are registered before loading is set, so ProgressVisibilityObserver receives
        // the true value when the fetch starts.
        viewModel.loading.observe(this, ProgressVisibilityObserver(this))
        viewModel.categories.observe(this, CategoryListObserver(this))
        viewModel.error.observe(this, NoOpResultObserver)

        // Fetching logic
        val type = appSharedPref.categoryType
        // The fetch uses the category type from shared preferences, not categoryId.
        viewModel.loading.value = true
        CoroutineUtils.launch(viewModel.viewModelScope, block = CategoryFetchCoroutine(viewModel, type))
    }

    /**
     * Saves id and title under the intent's keys, so a restore reads them as onCreate does.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("_category_id_", categoryId)
        // A null title is stored as null and read back as null, so a restored screen falls back to
        // "Practice" again.
        outState.putString("_title_", categoryTitle)
        super.onSaveInstanceState(outState)
    }

    override fun onCategorySelected(category: Category) {
        // The title is written to preferences before openCategory is called, so it is already
        // stored when the category opens.
        appSharedPref.title = "Practice"
        CoroutineUtils.openCategory(this, -1, 2, category)
    }
}
