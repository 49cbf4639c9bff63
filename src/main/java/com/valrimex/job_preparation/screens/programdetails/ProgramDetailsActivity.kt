/*
 * Shows one program in three tabs. onCreate reads the program id from the intent and builds the
 * pager adapter. It installs a fragment factory before super.onCreate so restored tabs come from
 * that adapter. It then builds an archive repository from the database and the program API for
 * this id, and a view model over it and the program-data repository. The view model's loading,
 * error and access-denied events drive the tab refresh, a snackbar and sign-out. Data is loaded on
 * the first creation and on each pull-to-refresh.
 */
package com.valrimex.job_preparation.screens.programdetails

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.archive.ArchiveFragment
import app.core.EventObserver
import app.data.remote.ProgramApiRequest
import app.data.repository.ArchiveDataRepo
import app.data.source.local.ArchiveDataLocalSource
import app.di.AppComponent
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import app.programdetails.ProgramDetailsViewModel
import app.programdetails.ProgramPagerAdapter
import app.programdetails.RefreshListAction
import app.programdetails.SignOutAction
import app.programdetails.SnackbarAction
import app.result.ResultFragment
import app.routine.RoutineFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication

/**
 * A program with its tabs Routine, Results and Archive (started from Home with the extras
 * `_program_id_` and `_program_title_`). It syncs the program's data on start and on pull-to-refresh,
 * then asks every tab to reload.
 */
class ProgramDetailsActivity : AppCompatActivity() {

    /**
     * Lazy, so the builder is first made inside onCreate, once the application and its graph
     * exist.
     */
    val component: AppComponent.ProgramDetailsComponentBuilder by lazy { programDetailsComponentBuilder() }

    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var adapter: ProgramPagerAdapter
    lateinit var sessionPrefs: SessionPreferences
    lateinit var appPrefs: AppPreferences
    lateinit var viewModel: ProgramDetailsViewModel
    var programId: Int = 0

    fun programDetailsComponentBuilder(): AppComponent.ProgramDetailsComponentBuilder {
        return ((application as MyApplication).appComponent as AppComponent).ProgramDetailsComponentBuilder(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra leaves the id at 0, which then reaches the adapter and both archive
        // sources.
        programId = intent.getIntExtra("_program_id_", 0)
        adapter = ProgramPagerAdapter(supportFragmentManager, lifecycle, programId)
        // The tabs take the program and this adapter in their constructors, so on restore the
        // fragment manager re-creates them through the adapter, not through a no-argument constructor.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Positions 0, 1 and 2 match the titles Routine, Results and Archive below. Any class
            // not listed is built by the default factory.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                RoutineFragment::class.java.name -> adapter.createFragment(0)
                ResultFragment::class.java.name -> adapter.createFragment(1)
                ArchiveFragment::class.java.name -> adapter.createFragment(2)
                else -> super.instantiate(classLoader, className)
            }
        }
        // Must come after the factory is set, since super.onCreate is where saved fragments are
        // re-created.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_details)
        val appComponent = component.appComponent
        sessionPrefs = appComponent.settingsProvider.get()
        appPrefs = appComponent.localStoreProvider.get()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = intent.getStringExtra("_program_title_")
        toolbar.setNavigationOnClickListener { finish() }

        val pager = findViewById<ViewPager2>(R.id.viewPager)
        pager.adapter = adapter
        // All three tabs are kept, so each one hears the refresh that follows a sync.
        pager.offscreenPageLimit = 2
        // Indexed by tab position, so the order must match the positions passed to createFragment
        // above.
        val titles = arrayOf("Routine", "Results", "Archive")
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), pager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // Built for this program only. Cached archive data comes from the database, and fresh data
        // from the program API through the network-connection interceptor.
        val archiveDataRepo = ArchiveDataRepo(
            ArchiveDataLocalSource(appComponent.databaseProvider.get(), programId),
            ProgramApiRequest(
                AppComponent.provideProgramApiService(appComponent),
                AppComponent.provideNetworkConnectionInterceptor(appComponent),
                programId
            )
        )
        // After recreation the existing view model is returned, and these newly built repositories
        // go unused.
        viewModel = ViewModelProvider(
            this,
            ProgramDetailsViewModel.ViewModelFactory(component.provideProgramDataRepo(), archiveDataRepo)
        ).get(ProgramDetailsViewModel::class.java)
        viewModel.loading.observe(this, EventObserver(RefreshListAction(this)))
        viewModel.errorMessages.observe(this, EventObserver(SnackbarAction(this)))
        viewModel.accessDeniedEvents.observe(this, EventObserver(SignOutAction(this)))

        refreshLayout = findViewById(R.id.refresh)
        refreshLayout.setOnRefreshListener { viewModel.loadData() }
        // Loads only on a fresh start. After recreation the view model already holds its data, so
        // no reload or forced spinner happens.
        if (savedInstanceState == null) {
            refreshLayout.isRefreshing = true
            viewModel.loadData()
        }
    }
}
