/*
 * Shows one quiz result. onCreate builds ResultDetailsViewModel from AppPreferences and the
 * database, binds the layout to it, and observes its LiveData for the toolbar title and subtitle,
 * status toasts and the four count labels. It then reads the stored quiz id and type. On the view
 * model's scope it runs exactly one loader, chosen from the EXAM_RESULT extra, the archived
 * attempts and the type. The loaders fill the view model, and the observers show the values.
 */
package com.valrimex.job_preparation.screens.result_details

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.repository.ResultDetailsRepo
import app.data.source.local.LocalSourceConfig
import app.databinding.ExamResultBinding2
import app.di.AppComponent
import app.resultdetails.PracticeExamResultLoader
import app.resultdetails.ProgramResultExtensionLoader
import app.resultdetails.QuizResultLoader
import app.resultdetails.ResultDetailsViewModel
import app.resultdetails.ResultDetailsViewModelFactory
import app.ui.CoroutineUtils
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import kotlinx.coroutines.launch

/**
 * The result of the quiz whose id and type are stored in AppPreferences (layouts
 * activity_result_details and activity_result_details_new): a live exam (8) with its exam
 * statistics, the last practice (2), or a quiz scored locally (16 and others).
 */
class ResultDetailsActivity : AppCompatActivity() {

    lateinit var binding: ExamResultBinding2
    lateinit var viewModel: ResultDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (application as MyApplication).appComponent as AppComponent
        val appSharedPref = component.localStoreProvider.get()
        val factory = ResultDetailsViewModelFactory(
            applicationContext,
            ResultDetailsRepo(LocalSourceConfig(appSharedPref, component.databaseProvider.get())),
            appSharedPref
        )
        viewModel = ViewModelProvider(this, factory).get(ResultDetailsViewModel::class.java)

        // lifecycleOwner lets the layout's LiveData bindings update the views; without it they
        // would not refresh.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result_details_new)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.title.observe(this, Observer { supportActionBar?.title = it })
        viewModel.hint.observe(this, Observer { supportActionBar?.subtitle = it })
        viewModel.status.observe(this, Observer { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() })
        // The details (chart, counts, review and share) show once a result is in, and the toggle
        // hides or shows them again.
        viewModel.rightAnswers.observe(this, Observer { viewModel.isSubmitted.value = true })
        viewModel.toggleClicked.observe(this, Observer {
            // A null flag counts as false, so the first toggle before any result sets it to true.
            viewModel.isSubmitted.value = viewModel.isSubmitted.value != true
        })
        // A second observer on rightAnswers, alongside the one above; both run on every change. A
        // null count is shown as 0.
        viewModel.rightAnswers.observe(this, Observer { show(R.id.textView23, "Right", it?.toInt()) })
        viewModel.wrongAnswers.observe(this, Observer { show(R.id.textView34, "Wrong", it?.toInt()) })
        viewModel.skippedAnswers.observe(this, Observer { show(R.id.textView45, "Skipped", it?.toInt()) })
        viewModel.instructions.observe(this, Observer { show(R.id.textView56, "Marks", it) })

        val quizId = appSharedPref.getQuizId()
        val quizType = appSharedPref.getQuizType()
        // From an exam's details the stored id is the exam's: the latest attempt taken here, else
        // the server's result of the exam taken live.
        val attempts = if (intent.getBooleanExtra(CoroutineUtils.EXAM_RESULT, false)) component.gsonProvider.get()
            .fromJson(appSharedPref.getArchivedPracticeList(quizId, appSharedPref.userId), Array<Int>::class.java) else null
        viewModel.viewModelScope.launch {
            when {
                // With [3, 7], attempt 7 is loaded as a type-16 quiz.
                !attempts.isNullOrEmpty() -> QuizResultLoader(this, viewModel, attempts.last(), 16).load()
                // An empty list such as [] also lands here, as does type 8 opened without the
                // extra.
                attempts != null || quizType == 8 -> ProgramResultExtensionLoader(this, viewModel, quizId).load()
                quizType == 2 -> PracticeExamResultLoader(this, viewModel).load()
                else -> QuizResultLoader(this, viewModel, quizId, quizType).load()
            }
        }
    }

    private fun show(id: Int, label: String, value: Any?) {
        // A null value shows as 0, for example "Skipped: 0".
        findViewById<TextView>(id).text = "$label: ${value ?: 0}"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
