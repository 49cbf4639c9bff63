/*
 * Runs a quiz. It reads the quiz id, type and category from the intent or from saved state, builds
 * a QuizRepo by hand from AppComponent providers, and picks one of three QuizSource strategies by
 * quiz type. The QuizViewModel is bound to the layout, and observer objects given this activity
 * react to its loading, quiz, score, result and submit-click LiveData. The quiz is fetched through
 * QuizFetchCoroutine only when the view model holds none yet. While isQuizInProgress is true, back
 * asks through CancelQuizDialog; otherwise it finishes the activity.
 */
package com.valrimex.job_preparation.screens.quiz

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import app.data.repository.QBankRepo
import app.data.repository.QuizRepo
import app.data.source.QuizSource
import app.data.source.local.ArchiveQuizStrategy
import app.data.source.local.OfflineQuizStrategy
import app.data.source.local.OnlineQuizStrategy
import app.data.source.local.QBankLocalSource
import app.data.source.local.ResultSubmitLocalSource
import app.data.remote.QuestionBankRemoteApi
import app.data.remote.RemoteQuizDataSource
import app.databinding.ItemDetailBaseBinding
import app.di.AppComponent
import app.dialog.CancelQuizDialog
import app.ui.base.FragmentHost
import app.quiz.ui.ErrorObserver
import app.quiz.ui.LoadingObserver
import app.quiz.ui.QuestionAdapter
import app.quiz.ui.QuizDataObserver
import app.quiz.ui.QuizFetchCoroutine
import app.quiz.ui.QuizViewModel
import app.quiz.ui.SubmitDialogObserver
import app.quiz.ui.StateObserver
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import kotlinx.coroutines.launch

class QuizActivity : FragmentHost(),
    QuestionAdapter.OptionSelectionListener {

    lateinit var quizViewModel: QuizViewModel
    lateinit var factory: QuizViewModel.Factory
    lateinit var adapter: QuestionAdapter
    lateinit var appSharedPref: AppPreferences
    lateinit var defaultSharedPref: SessionPreferences

    /**
     * -1 marks a value that was not supplied; it is also the default read from the intent.
     */
    var quizId = -1
    var quizType = -1
    var categoryId = -1
    /**
     * This is copied into labelTitle once during onCreate, so later changes to this field do not
     * update the label.
     */
    var quizTitle = ""

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * After an option is checked, this waits 200 ms and then scrolls the list to the next
     * question, position + 1.
     */
    override fun onItemChecked(position: Int) {
        Handler().postDelayed({
            findViewById<RecyclerView>(R.id.list).smoothScrollToPosition(position + 1)
        }, 200)
    }

    /**
     * onBackPressed reads this to choose between finishing and asking for confirmation.
     */
    var isQuizInProgress = false
    /**
     * Null means there is no timer for onDestroy to cancel.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onBackPressed() {

        if (!isQuizInProgress) {
            finish()
        } else {
            // Confirming submits the quiz through the view model rather than just closing the
            // screen.
            CancelQuizDialog().apply {
                listener = object : CancelQuizDialog.CancelQuizListener {
                    override fun onConfirm() {
                        quizViewModel.submit()
                    }
                }
            }.show(supportFragmentManager, "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the intent extra keys read in onCreate exactly, so a restore and a
        // first launch read the same names.
        outState.putInt("_quiz_id_", quizId)
        outState.putInt("_quiz_tyoe_", quizType)
        outState.putInt("_category_id_", categoryId)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The next screen starts its own timer from the quiz's remaining time; this one must not
        // tick on and submit a second time.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh launch reads the intent, where missing extras default to -1. A recreation reads
        // the saved bundle, where getInt would return 0 for a missing key.
        if (savedInstanceState == null) {
            intent?.apply {
                quizId = getIntExtra("_quiz_id_", -1)
                quizType = getIntExtra("_quiz_tyoe_", -1)
                categoryId = getIntExtra("_category_id_", -1)
            }
        } else {
            savedInstanceState.apply {
                quizId = getInt("_quiz_id_")
                quizType = getInt("_quiz_tyoe_")
                categoryId = getInt("_category_id_")
            }
        }

        val component = (application as MyApplication).appComponent as AppComponent

        adapter = QuestionAdapter(this)
        adapter.layoutInflater = LayoutInflater.from(this)

        // All three strategies are built on every creation, but only the one chosen below is
        // passed to the repo.
        val onlineQuizStrategy = OnlineQuizStrategy(
            defaultSharedPref = component.settingsProvider.get(),
            database = component.databaseProvider.get(),
            examId = quizId
        )

        val offlineQuizStrategy = OfflineQuizStrategy(
            localSource = component.databaseProvider.get(),
            appSharedPref = component.localStoreProvider.get(),
            categoryId = categoryId
        )
        // The offline strategy gets this repo, which joins local storage with the remote question
        // bank API, through a property set after construction.
        val questionBankRepo = QBankRepo(
            localSource = QBankLocalSource(
                appSharedPref = component.localStoreProvider.get(),
                database = component.databaseProvider.get()
            ),
            remoteSource = QuestionBankRemoteApi(
                questionBankService = AppComponent.provideQuestionBankService(component),
                interceptor = AppComponent.provideNetworkConnectionInterceptor(component)
            )
        ).apply {
            appSharedPref = component.localStoreProvider.get()
        }
        offlineQuizStrategy.qBankRepo = questionBankRepo

        val archiveQuizStrategy = ArchiveQuizStrategy(
            appSharedPref = component.localStoreProvider.get(),
            database = component.databaseProvider.get(),
            id = quizId
        )

        // Quiz type 2 uses the offline source, 16 the archive, anything else the online one
        val strategy: QuizSource = when (quizType) {
            // A missing type (-1) matches neither branch, so it falls through to the online
            // strategy.
            2 -> offlineQuizStrategy
            16 -> archiveQuizStrategy
            else -> onlineQuizStrategy
        }

        // The repo pairs the chosen strategy with a remote program API source and a local
        // result-submit store, which is given the shared Gson instance.
        val quizRepo = QuizRepo(
            appSharedPref = component.localStoreProvider.get(),
            quizStrategy = strategy
        ).apply {
            remoteSource = RemoteQuizDataSource(
                programApiService = AppComponent.provideProgramApiService(component),
                interceptor = AppComponent.provideNetworkConnectionInterceptor(component)
            )

            localSource = ResultSubmitLocalSource(
                database = component.databaseProvider.get(),
                appSharedPref = component.localStoreProvider.get()
            ).apply {
                gson = component.gsonProvider.get()
            }
        }

        factory = QuizViewModel.Factory(quizRepo)
        appSharedPref = component.localStoreProvider.get()
        defaultSharedPref = component.settingsProvider.get()

        // The view model is retained across configuration changes, so quizLiveData may already
        // hold a quiz when this runs again.
        quizViewModel = ViewModelProvider(this, factory).get(QuizViewModel::class.java)

        // Binding the view model as item, with this activity as lifecycle owner, lets layout
        // expressions follow its LiveData.
        val binding = DataBindingUtil.setContentView<ItemDetailBaseBinding>(this, R.layout.activity_quiz).apply {
            item = quizViewModel
            this.lifecycleOwner = this@QuizActivity
        }

        val list = findViewById<RecyclerView>(R.id.list)
        val labelTitle = findViewById<TextView>(R.id.labelTitle)
        labelTitle.text = quizTitle

        adapter.listener = this

        // A zero change duration removes the item-change animation when a question row is updated.
        list.apply {
            setHasFixedSize(true)
            adapter = this@QuizActivity.adapter
            itemAnimator?.changeDuration = 0
        }

        // The on-screen back icon goes through the same in-progress check as the system back
        // button.
        findViewById<ImageView>(R.id.btnBackPress).apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        // Each observer is tied to this activity's lifecycle, so it stops receiving updates when
        // the activity is destroyed.
        quizViewModel.apply {
            loadingLiveData.observe(this@QuizActivity, LoadingObserver(this@QuizActivity))
            quizLiveData.observe(this@QuizActivity, QuizDataObserver(this@QuizActivity))
            scoreLiveData.observe(this@QuizActivity, StateObserver(this@QuizActivity))
            resultLiveData.observe(this@QuizActivity, ErrorObserver(this@QuizActivity))
            submitClickEvent.observe(this@QuizActivity, SubmitDialogObserver(this@QuizActivity))
        }

        // Glide plays the loading GIF in this image view, tied to this activity's lifecycle.
        findViewById<ImageView>(R.id.loading_gif).apply {
            Glide.with(this@QuizActivity)
                .asGif()
                .load(R.drawable.ic_gif)
                .into(this)
        }

        // A retained view model that already holds the quiz keeps it, with the answers given so far.
        if (quizViewModel.quizLiveData.value == null) {
            // This sets the loading state and its message before the fetch starts. postValue
            // delivers the value on the main thread.
            quizViewModel.loadingLiveData.postValue(Pair(true, "Loading..."))

            // The fetch runs in the view model's scope, so it survives rotation and is cancelled
            // only when the view model is cleared.
            quizViewModel.viewModelScope.launch(
                block = QuizFetchCoroutine(quizViewModel)
            )
        }
    }
}
