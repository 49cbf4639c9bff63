/*
 * Shows the user's bookmarked questions in a list and sends bookmark toggles back to a
 * StudyQuestionViewModel. onCreate builds the data chain by hand: a local source and a remote API
 * feed QBankRepo, which is wrapped in StudyQuestionRepo for the view model factory. It then reads
 * two JSON entries from the bookmark preferences, a list of ids and a list of pending pairs. If
 * any pairs are pending, it launches UpdateBookmarkCoroutine with them; otherwise it loads the
 * bookmarked questions directly. Two observers render the result or the empty/error state, and the
 * adapter reports each change through onBookmarkChanged.
 */
package com.valrimex.job_preparation.screens.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.QBankRepo
import app.data.repository.StudyQuestionRepo
import app.data.source.local.QBankLocalSource
import app.data.remote.QuestionBankRemoteApi
import app.di.AppComponent
import app.di.provider.ApplicationContextProvider
import app.bookmark.BookmarkAdapter
import app.bookmark.BookmarkEmptyObserver
import app.bookmark.BookmarkListObserver
import app.bookmark.BookmarkPreferences
import app.study.StudyQuestionViewModel
import app.study.UpdateBookmarkCoroutine
import app.ui.CoroutineUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor

class BookmarkActivity : AppCompatActivity(), BookmarkAdapter.OnBookmarkChangedListener {

    private lateinit var list: RecyclerView
    private lateinit var factory: StudyQuestionViewModel.StudyQuestionViewModelFactory
    private lateinit var viewModel: StudyQuestionViewModel
    lateinit var bookmarkQuestionAdapter: BookmarkAdapter
    private lateinit var toolbar: Toolbar
    private lateinit var constraint: RadioGroup
    private lateinit var bookmarkPreference: BookmarkPreferences
    private lateinit var gson: Gson

    /**
     * A question whose questionType is null is skipped silently, so no update reaches the view
     * model for it.
     */
    override fun onBookmarkChanged(question: Question, bookmarkValue: String) {
        val type = question.questionType ?: return
        viewModel.updateBookmark(question.id, bookmarkValue, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the application class is not MyApplication.
        val coreComponent = (application as MyApplication).appComponent as AppComponent
        val appSharedPref = coreComponent.localStoreProvider.get()
        val database = coreComponent.databaseProvider.get()
        val localSource = QBankLocalSource(appSharedPref, database)
        val remoteApi = QuestionBankRemoteApi(
            AppComponent.provideQuestionBankService(coreComponent),
            NetworkConnectionInterceptor(ApplicationContextProvider.provideApplicationContext(coreComponent.appModule))
        )
        // appSharedPref is assigned after construction, from its own localStoreProvider.get()
        // call, so it is set before the repo reaches the factory.
        val qBankRepo = QBankRepo(localSource, remoteApi).apply {
            this.appSharedPref = coreComponent.localStoreProvider.get()
        }

        factory = StudyQuestionViewModel.StudyQuestionViewModelFactory(StudyQuestionRepo(qBankRepo).apply {
            this.appSharedPref = coreComponent.localStoreProvider.get()
        })

        // The adapter's inflater comes from this activity's context, so rows inflate with the
        // activity theme.
        bookmarkQuestionAdapter = BookmarkAdapter(this).apply {
            this.layoutInflater = LayoutInflater.from(this@BookmarkActivity)
        }

        bookmarkPreference = BookmarkPreferences(ApplicationContextProvider.provideApplicationContext(coreComponent.appModule))
        gson = coreComponent.gsonProvider.get()
        // ViewModelProvider keeps the view model across configuration changes, so the factory
        // builds it only when none is already stored.
        viewModel = ViewModelProvider(this, factory)[StudyQuestionViewModel::class.java]

        setContentView(R.layout.layout_recycler_view_new)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Bookmark"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list = findViewById(R.id.list)
        constraint = findViewById(R.id.constraint)
        // The RadioGroup from the shared layout is hidden because this screen does not use it.
        constraint.visibility = View.GONE

        bookmarkQuestionAdapter.listener = this
        list.adapter = bookmarkQuestionAdapter
        list.setHasFixedSize(true)

        // A missing key falls back to "[]", which gives an empty list; a stored "[3,7]" gives
        // listOf(3, 7).
        val ids = gson.fromJson(bookmarkPreference.preferences.getString("bookmark", "[]"), Array<Int>::class.java).toList()
        // The TypeToken keeps the generic type for Gson, which maps each JSON object's first and
        // second fields onto a Pair.
        val pairList: List<Pair<String, Int>> = gson.fromJson(
            bookmarkPreference.preferences.getString("bookmark_pair", "[]"),
            object : TypeToken<List<Pair<String, Int>>>() {}.type
        )

        // Pending bookmark pairs are handed to the view model, then the stored pairs are cleared
        if (pairList.isNotEmpty()) {
            // Loading is set to true before the launch, so the progress state is in place before
            // the coroutine runs.
            viewModel.loading.value = true
            CoroutineUtils.launch(viewModel.viewModelScope, block = UpdateBookmarkCoroutine(viewModel, pairList, ids))
            bookmarkPreference.preferences.edit().putString("bookmark_pair", "[]").apply()
            // The "bookmark" key is rewritten with the ids read above: the next open parses it as
            // a list of ids.
            bookmarkPreference.preferences.edit().putString("bookmark", gson.toJson(ids)).apply()
        } else {
            // With no pending pairs the bookmarked questions are loaded at once, without an update.
            viewModel.loadBookmarkQuestions()
        }

        // LiveData gives an active observer its latest value, so results posted before these calls
        // still reach the list.
        viewModel.bookmarkedQuestions.observe(this, BookmarkListObserver(this))
        viewModel.bookmarkError.observe(this, BookmarkEmptyObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops the adapter from holding this destroyed activity through its
        // callback.
        bookmarkQuestionAdapter.listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled in onCreate, and it is sent through the same
        // dispatcher as the system back.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
