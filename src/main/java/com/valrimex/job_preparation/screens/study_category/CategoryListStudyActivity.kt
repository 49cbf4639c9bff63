/*
 * Lists the study categories for the current category type and opens or resumes a category when
 * one is tapped. onCreate restores the id and title, builds an activity-level component to supply
 * the repository and inflater, and gets the view model through a factory. It then builds a
 * highlighted heading and hooks up four view-model observers. Finally it launches the category
 * load, and onStart refreshes shown values when needsReload is set.
 */
package com.valrimex.job_preparation.screens.study_category

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.Event
import app.core.EventObserver
import app.prefs.AppPreferences
import app.di.AppComponent
import app.di.provider.ActivityModule
import app.study.category.CategoryAdapter
import app.study.category.CategoryChosenObserver
import app.study.category.CategoryListObserver
import app.study.category.GetCategoriesCoroutine
import app.study.category.IgnoreErrorObserver
import app.study.category.ProgressVisibilityObserver
import app.study.category.StudyCategoryViewModel
import app.ui.CoroutineUtils

import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.data_structure.StudyCategoryContainer

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

/**
 * Acts as the adapter's click listener, so row taps arrive in onCategoryClicked.
 */
class CategoryListStudyActivity() : AppCompatActivity(), CategoryAdapter.CategoryClickListener {

    lateinit var appSharedPref: AppPreferences

    var categoryId: Int = -1
    private var title: String? = null
    lateinit var backButton: ImageButton
    lateinit var list: RecyclerView
    lateinit var viewModel: StudyCategoryViewModel
    /**
     * Checked in onStart; only when true are the adapter's categories refreshed.
     */
    var needsReload: Boolean = false
    lateinit var adapter: CategoryAdapter
    lateinit var factory: StudyCategoryViewModel.StudyCategoryViewModelFactory

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CATEGORY_ID_EXTRA, this.categoryId)
        // A null title is stored as null and read back as null by getString.
        outState.putString(TITLE_EXTRA, this.title)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        if (null==savedInstanceState){

            // When there is no intent, categoryId keeps its default of -1 and title stays null.
            if (intent!=null) {
                this.categoryId = intent.getIntExtra(CATEGORY_ID_EXTRA, -1)
                this.title = this.intent.getStringExtra(TITLE_EXTRA)
            }

        }else{

            this.categoryId = savedInstanceState.getInt(CATEGORY_ID_EXTRA)
            this.title = savedInstanceState.getString(TITLE_EXTRA)

        }

        // Builds the category component for this activity from the app component
        val appComponent = (application as MyApplication).appComponent as AppComponent
        // The activity module must be assigned on the builder before build(), since the built
        // component is created from that builder.
        val builder = appComponent.activityComponentBuilder()
        val activityModule = ActivityModule(this)
        val componentBuilder = builder as AppComponent.ActivityComponentBuilder
        componentBuilder.activityModule = activityModule
        val injector = componentBuilder.build() as AppComponent.ActivityComponentImpl

        this.factory = StudyCategoryViewModel.StudyCategoryViewModelFactory(injector.provideStudyCategoryRepo())

        this.adapter = CategoryAdapter().apply {

            this.layoutInflater= injector.getLayoutInflater()

        }

        this.appSharedPref=appComponent.localStoreProvider.get()

        // Reuses the view model stored under the default key or creates it with the factory
        // The model is reused across recreation under the ViewModelProvider default key, so a
        // rotation keeps the already loaded categories.
        viewModel = ViewModelProvider(this, this.factory).get(StudyCategoryViewModel::class.java)

        setContentView(R.layout.activity_categorylist_study_new_ui)
        // categoryType 0 picks the study label, 1 the model test label, and any other value, for
        // example 2, the previous question label.
        val labelKeyWord:String = if (appSharedPref.categoryType==0){
            getString(R.string.labelStudy)
        }else if (appSharedPref.categoryType==1){
            getString(R.string.labelModelTest)
        }else{
            getString(R.string.labelPreviousQuestion)
        }

        val titleDescription = if (appSharedPref.categoryType==0){
             SpannableString(getString(R.string.categoryStudyTitleText))
        }else if (appSharedPref.categoryType==1){
             SpannableString(getString(R.string.categoryModelTestTitleText))
        }else{
             SpannableString(getString(R.string.categoryPreviousExamsTitleText))
        }

        // The span covers the first match of the label in the heading; for a label of 5 characters
        // found at index 10 it colours indices 10 to 15. The heading string must contain the
        // label, otherwise indexOf gives -1 and setSpan rejects the range.
        titleDescription.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.green_600)),
                titleDescription.indexOf(labelKeyWord),
                titleDescription.indexOf(labelKeyWord)+labelKeyWord.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.categoryStudyTitle).text = titleDescription
        // Lets any link spans in the heading react to taps.
        findViewById<TextView>(R.id.categoryStudyTitle).movementMethod = LinkMovementMethod.getInstance()


        this.backButton=this.findViewById(R.id.backBtn)

        // The on-screen back button takes the same dispatcher path as the system back action.
        this.backButton.setOnClickListener { this@CategoryListStudyActivity.onBackPressedDispatcher.onBackPressed() }

        this.list=this.findViewById(R.id.list)

        this.adapter.run {

            this.listener=this@CategoryListStudyActivity

        }

        this.list.setHasFixedSize(true)
        this.list.adapter=this.adapter

        // loadingState holds Event values, and EventObserver hands them on to
        // ProgressVisibilityObserver.
        this.viewModel.loadingState.observe(this@CategoryListStudyActivity, EventObserver(
                ProgressVisibilityObserver(this)))

        this.viewModel.categories.observe(this@CategoryListStudyActivity,CategoryListObserver(this)
        )

        // Errors are observed with a shared observer object, so error values get no
        // screen-specific handling here.
        this.viewModel.errorState.observe(this@CategoryListStudyActivity, IgnoreErrorObserver)

        this.viewModel.selectedCategory.observe(this@CategoryListStudyActivity, CategoryChosenObserver(this))


        val categoryId = this.categoryId
        // The type is read from preferences at launch time, the same value that chose the heading
        // text above.
        val categoryType=appSharedPref.categoryType

        // Loading is marked before the coroutine starts, so the progress observer is updated
        // before results come in.
        this.viewModel.loadingState.value = Event(true)

        // The load runs in the view model's scope and is started again on each onCreate, even when
        // a reused view model already holds categories.
        CoroutineUtils.launch(this.viewModel.viewModelScope, block = GetCategoriesCoroutine(this.viewModel, categoryId, categoryType))


    }


    companion object {
        private const val CATEGORY_ID_EXTRA = "_category_id_"
        private const val TITLE_EXTRA = "_title_"
    }

    /**
     * onStart runs after onCreate and again each time the activity returns from the background.
     */
    override fun onStart() {
        super.onStart()
        // Refreshes the categories currently shown by the adapter
        if (this.needsReload) {
            this.viewModel.updateValues(this.adapter.categories)
        }
    }

    override fun onCategoryClicked(category: StudyCategoryContainer) {
        appSharedPref.let {
            // A stored value above zero for this category id, for example 3, resumes the category;
            // a stored value of zero or less starts it fresh.
            if (it.getCategory(category.category.id) > 0) {
                CoroutineUtils.resumeCategory(
                        this@CategoryListStudyActivity,
                        category.category
                )
            } else {
                CoroutineUtils.startCategory(
                        this@CategoryListStudyActivity,
                        category.category
                )

            }
        }


    }


}
