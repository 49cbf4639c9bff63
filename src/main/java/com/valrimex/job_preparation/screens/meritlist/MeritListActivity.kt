/*
 * Shows a merit list screen. onCreate builds two view model factories by hand from the
 * application's AppComponent providers, then gets a MeritListViewModel and a
 * ResultDetailsViewModel scoped to this activity. Both view models report through LiveData that
 * observer objects, each given this activity, turn into loading, title, standings and
 * program-result updates. Loading starts by reading the quiz id from the result view model's
 * preferences and launching ProgramResultExtensionLoader in that view model's scope. The view
 * models must exist before observers are attached and the loader is launched.
 */
package com.valrimex.job_preparation.screens.meritlist

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import app.data.repository.MeritListRepo
import app.data.repository.ResultDetailsRepo
import app.data.source.local.LocalSourceConfig
import app.data.source.local.MeritListLocalSource
import app.databinding.RankingBaseBinding
import app.di.AppComponent
import app.di.provider.ApplicationContextProvider
import app.exam.statistics.LoadingObserver
import app.exam.statistics.MeritAdapter
import app.exam.statistics.MeritListViewModel
import app.exam.statistics.MessageObserver
import app.exam.statistics.ResultObserver
import app.exam.statistics.StandingsObserver
import app.resultdetails.ProgramResultExtensionLoader
import app.resultdetails.ResultDetailsViewModel
import app.resultdetails.ResultDetailsViewModelFactory
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MeritListActivity : AppCompatActivity() {
    lateinit var binding: RankingBaseBinding
    lateinit var adapter: MeritAdapter
    lateinit var viewModel: MeritListViewModel
    lateinit var resultViewModel: ResultDetailsViewModel

    lateinit var resultFactory: ResultDetailsViewModelFactory
    lateinit var factory: MeritListViewModel.Factory
    lateinit var appSharedPref: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as MyApplication
        val component = app.appComponent as AppComponent

        // The result repo reads through a LocalSourceConfig built from the same local store and
        // database providers that the merit list source uses.
        resultFactory = ResultDetailsViewModelFactory(
            ApplicationContextProvider.provideApplicationContext(component.appModule),
            ResultDetailsRepo(
                LocalSourceConfig(
                    component.localStoreProvider.get(),
                    component.databaseProvider.get()
                )
            ),
            component.localStoreProvider.get()
        )

        factory = MeritListViewModel.Factory(
            MeritListRepo(
                MeritListLocalSource(
                    component.databaseProvider.get(),
                    component.localStoreProvider.get()
                )
            )
        )

        appSharedPref = component.localStoreProvider.get()

        // Data binding inflates the layout here, and the toolbar setup below needs binding to be
        // set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merit_list)
        // ViewModelProvider returns the retained instances after recreation, so the factories only
        // build new view models on the first creation.
        viewModel = ViewModelProvider(this, factory).get(MeritListViewModel::class.java)
        resultViewModel = ViewModelProvider(this, resultFactory).get(ResultDetailsViewModel::class.java)

        // The bound toolbar is cast to the appcompat Toolbar before it is installed as the action
        // bar. The up arrow enabled next is handled in onOptionsItemSelected.
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        resultViewModel.program.observe(this, ResultObserver(this))
        viewModel.loading.observe(this, LoadingObserver(this))
        viewModel.title.observe(this, MessageObserver(this))
        viewModel.standings.observe(this, StandingsObserver(this))

        // The exam id comes from the result view model's preferences, not from the launching
        // intent.
        val examId = resultViewModel.appSharedPref.getQuizId()
        // The loader runs in the result view model's scope, so it is cancelled with that view
        // model rather than with the activity. It is launched again on every onCreate, including
        // recreation.
        resultViewModel.viewModelScope.launch(
            block = ProgramResultExtensionLoader(resultViewModel, examId)
        )
    }

    /**
     * Cancels the view model job combined with Dispatchers.Default before the activity is torn down, so no work
     * outlives this screen.
     */
    override fun onDestroy() {
        (viewModel.job + Dispatchers.Default).cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves like the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
