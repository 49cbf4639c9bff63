/*
 * Loads and shows the study questions of one category in a list, with bookmark toggling forwarded
 * to a view model. onCreate takes the category id and title from the launching intent or, after
 * recreation, from the saved state. It then wires repositories, the view model, the adapter and
 * the toolbar, and starts the load in the view model's scope. Results come back only through
 * LiveData observers tied to this activity's lifecycle.
 */
package com.valrimex.job_preparation.screens.study

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import app.data.repository.QBankRepo
import app.data.repository.StudyQuestionRepo
import app.data.source.local.QBankLocalSource
import app.data.remote.QuestionBankRemoteApi
import app.di.AppComponent
import app.study.FlagQuestionCoroutine
import app.study.LoadQuestionsCoroutine
import app.study.NoQuestionsObserver
import app.study.QuestionListObserver
import app.study.StudyQuestionAdapter
import app.study.StudyQuestionViewModel
import app.ui.CoroutineUtils

import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

/**
 * Shows study questions in a list
 */
class StudyQuestionListActivity : AppCompatActivity(), StudyQuestionAdapter.BookmarkListener {

    /**
     * Stays -1 when the launching intent has no category extra, and that -1 is passed on to the
     * load coroutine unchanged.
     */
    var categoryId: Int = -1
    private var title: String? = null
    lateinit var adapter: StudyQuestionAdapter
    lateinit var factory: StudyQuestionViewModel.StudyQuestionViewModelFactory
    lateinit var viewModel: StudyQuestionViewModel
    lateinit var questionList: RecyclerView
    lateinit var constraintGroup: RadioGroup

    override fun onSaveInstanceState(outState: Bundle) {
        // The id is always saved, so the restore branch of onCreate can read it back without a
        // fallback value.
        outState.putInt(CATEGORY_ID_EXTRA, this.categoryId)
        this.title?.let { outState.putString(TITLE_EXTRA, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so the intent is read; otherwise the values written
        // by onSaveInstanceState are restored.
        if(null==savedInstanceState) {
            this.categoryId = intent.getIntExtra(CATEGORY_ID_EXTRA, -1)
            this.title = this.intent?.getStringExtra(TITLE_EXTRA)

        }else{

            this.categoryId = savedInstanceState.getInt(CATEGORY_ID_EXTRA)
            this.title = savedInstanceState.getString(TITLE_EXTRA)

        }

        // Builds the question repositories by hand from the app component
        val injector = (application as MyApplication).appComponent as AppComponent
        // Both repositories below also get a preferences object from the same provider, set
        // through their appSharedPref property after construction.
        val localSource = QBankLocalSource(injector.localStoreProvider.get(),injector.databaseProvider.get())
        val dataSource = QuestionBankRemoteApi(AppComponent.provideQuestionBankService(injector),AppComponent.provideNetworkConnectionInterceptor(injector))

        val questionBankRepo = QBankRepo(localSource,dataSource).apply {

            appSharedPref=injector.localStoreProvider.get()

        }

        this.factory = StudyQuestionViewModel.StudyQuestionViewModelFactory(StudyQuestionRepo(questionBankRepo).apply { appSharedPref=injector.localStoreProvider.get() })

        // The adapter inflates its rows with this activity's inflater, so rows pick up the
        // activity's theme.
        this.adapter= StudyQuestionAdapter(this).apply {
            layoutInflater=LayoutInflater.from(this@StudyQuestionListActivity)
        }

        // Reuses the view model stored under the default key or creates it with the factory
        viewModel = ViewModelProvider(this, this.factory).get(StudyQuestionViewModel::class.java)

        setContentView(R.layout.layout_recycler_view_new)
        this.setSupportActionBar(findViewById(R.id.toolbar))
        // Bookmark toggles in the adapter are routed to onBookmarkChanged, which passes them to
        // the view model.
        adapter.bookmarkListener = this
        this.supportActionBar?.setTitle("Study")
        this.title?.let {
            this.supportActionBar?.setSubtitle(it)
        }
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.questionList = this.findViewById(R.id.list)
        this.constraintGroup = this.findViewById(R.id.constraint)
        // The radio group from the shared layout is hidden, since this screen offers no filter
        // choice.
        constraintGroup.visibility = View.GONE
        this.questionList.run {

            setHasFixedSize(true)
            adapter = this@StudyQuestionListActivity.adapter

        }

        // Both observers use this activity as lifecycle owner, so they get values only while it is
        // started and are removed when it is destroyed.
        viewModel.questions.observe(this, QuestionListObserver(this))

        viewModel.bookmarkError.observe(this, NoQuestionsObserver(this))

        Log.d("Category ID",categoryId.toString())

        val categoryId =this.categoryId
        // Loading is flagged on the main thread before the coroutine starts, so its state is set
        // before any result arrives.
        viewModel.loading.value = true

        // Runs on every onCreate, including after rotation, even though the view model itself is
        // reused.
        CoroutineUtils.launch(viewModel.viewModelScope, block = LoadQuestionsCoroutine(viewModel, categoryId))
    }

    fun loadQuestionPage(questionId: Int, categoryId: Int, isBookmark: Int) {

        // The flag request runs in the view model's scope, so it keeps going across rotation and
        // is cancelled only when the view model is cleared.
        CoroutineUtils.launch(viewModel.viewModelScope, block = FlagQuestionCoroutine(viewModel, questionId, categoryId, isBookmark))

    }

    override fun onBookmarkChanged(questionId: Int, bookmarkValue: String, questionType: String) {

        viewModel.updateBookmark(questionId, bookmarkValue, questionType)

    }

    /**
     * The Home item is the Up arrow enabled above; it is handled like a back press and consumed by
     * returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The same keys serve as intent extra names and as saved-state keys.
         */
        private const val CATEGORY_ID_EXTRA = "_category_id_"
        private const val TITLE_EXTRA = "_title_"
    }
}
