/*
 * Screen that lists analytics per category for the category id it was opened with. onCreate
 * restores the id and title from saved state or the launching intent, then builds the DI
 * component, view model and adapter. It binds the layout and observes loading and category data
 * before asking the view model to load. The adapter reports clicks back through CategoryListener,
 * and the id and title are written to saved state so recreation keeps them.
 */
package com.valrimex.job_preparation.screens.analytics

import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.core.EventObserver
import app.prefs.SessionPreferences
import app.di.AppComponent
import app.di.provider.ActivityModule
import app.screens.analytics.AnalyticsAdapter
import app.screens.analytics.AnalyticsObserver
import app.screens.analytics.LoadingToggle
import app.screens.analytics.AnalyticsViewModel
import app.ui.CoroutineUtils

import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.pojo.Analytics

class AnalyticsActivity : AppCompatActivity(), AnalyticsAdapter.CategoryListener {
    private lateinit var toolbar: Toolbar
    lateinit var noContent: ConstraintLayout
     var isLoaded: Boolean = false
    lateinit var recyclerViewLayout: RelativeLayout
    private lateinit var viewModelFactory: AnalyticsViewModel.AnalyticsViewModelFactory
    lateinit var adapter : AnalyticsAdapter
    /**
     * -1 when the intent carries no id.
     */
    private var categoryId: Int = -1
    private var title: String? = null

    private lateinit var defaultSharedPref: SessionPreferences

    private lateinit var viewModel: AnalyticsViewModel
    lateinit var list: RecyclerView

    /**
     * Uses the same keys as the launching intent, so onCreate reads both sources the same way.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("_category_id_", categoryId)
        outState.putString("_title_", title)
        super.onSaveInstanceState(outState)
    }

    override fun onCategoryOpened(category: Analytics) {
        CoroutineUtils.openCategory(this, -1, 2, category)
    }

    override fun onCategoryClicked(category: Analytics) {
        // The counter is read under the category number turned into a string, defaulting to 0. A
        // category with no stored entry therefore opens as a category, and only a positive count
        // opens its analytics.
        if (defaultSharedPref.prefs.getInt(category.category.toString(),0) > 0) {
            CoroutineUtils.openAnalytics(this, category)
        } else {
            CoroutineUtils.openCategory(this, -1, 2, category)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            if (intent != null) {
                categoryId = intent.getIntExtra("_category_id_", -1)
                title = intent.getStringExtra("_title_")
            }
        } else {
            // Bundle.getInt without a default yields 0 if the key is missing.
            categoryId = savedInstanceState.getInt("_category_id_")
            title = savedInstanceState.getString("_title_")
        }
        val component = ((application as MyApplication)
            .appComponent as AppComponent)
            .activityComponentBuilder()
            .activityModule(ActivityModule(this))
            .build()
        viewModelFactory = AnalyticsViewModel.AnalyticsViewModelFactory(component.provideStudyCategoryRepo())
        adapter = AnalyticsAdapter().apply {
            layoutInflater = component.getLayoutInflater()
        }
        defaultSharedPref = ((application as MyApplication)
            .appComponent as AppComponent)
            .preference()
        // On recreation the provider can return the view model retained for this activity instead
        // of building a new one through the factory.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AnalyticsViewModel::class.java)
        setContentView(R.layout.activity_analytics)
        toolbar = findViewById(R.id.toolbar)
        noContent = findViewById(R.id.noContent)
        recyclerViewLayout = findViewById(R.id.recyclerViewLayout)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Analytics"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        list = findViewById(R.id.list)
        // The listener is set before the adapter is attached, so rows report clicks to this
        // activity from the first bind.
        adapter.categoryListener = this
        list.setHasFixedSize(true)
        list.adapter = adapter
        viewModel.loading.observe(this, EventObserver(LoadingToggle(this)))
        viewModel.categories.observe(this, AnalyticsObserver(this))
        // Runs last, after both observers are registered, with -1 when no id was supplied.
        viewModel.loadAnalytics(categoryId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
