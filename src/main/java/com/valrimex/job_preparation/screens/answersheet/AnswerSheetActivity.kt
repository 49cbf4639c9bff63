/*
 * Screen that shows an answer sheet as four tabbed pages in a ViewPager2. onCreate builds the view
 * model from the DI component and then picks the title source from the stored quiz type. Types 2
 * and 8 ask the view model for a practice or live exam title, which arrives through the title
 * observer. Any other type decodes a stored JSON list of archived practice ids: an empty list
 * loads the live exam title, otherwise the stored title goes straight onto the toolbar. Pull to
 * refresh is switched off.
 */
package com.valrimex.job_preparation.screens.answersheet

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import app.prefs.AppPreferences
import app.di.AppComponent
import app.answersheet.bookmark.ActionBarTitleObserver
import app.answersheet.bookmark.AnswerSheetComponent
import app.answersheet.bookmark.AnswerSheetPagerAdapter
import app.answersheet.bookmark.AnswerSheetViewModel

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication

class AnswerSheetActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    private lateinit var adapter: AnswerSheetPagerAdapter
    lateinit var viewModel: AnswerSheetViewModel
    lateinit var answerSheetComponent: AnswerSheetComponent
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var appSharedPref: AppPreferences
    private lateinit var gson: Gson
    private var quizType: Int = 0
    private lateinit var viewModelFactory: AnswerSheetViewModel.AnswerSheetViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        answerSheetComponent = ((application as MyApplication)
            .appComponent as AppComponent)
            .QuestionBankComponentBuilder()
        viewModelFactory = answerSheetComponent.provideAnswerSheetViewModelFactory()
        appSharedPref = ((application as MyApplication)
            .appComponent as AppComponent)
            .getLocalStore()
        gson = ((application as MyApplication)
            .appComponent as AppComponent)
            .gson()
        viewModel = ViewModelProvider(this, viewModelFactory).get(AnswerSheetViewModel::class.java)
        setContentView(R.layout.activity_answer_sheet)
        adapter = AnswerSheetPagerAdapter(supportFragmentManager, lifecycle)
        toolbar = findViewById(R.id.toolbar)
        refreshLayout = findViewById(R.id.refresh)
        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
        quizType = (application as MyApplication).appComponent.getLocalStore().getQuizType()

        when (quizType) {
            2 -> {viewModel.loadPracticeTitle()}
            8 -> {viewModel.loadLiveExamTitle()}
            else -> {
                // The stored list is looked up by the most recent archived id and the user id, and
                // must decode as a JSON array of integers.
                val archivePracticeList: Array<Int> = gson.fromJson(
                    appSharedPref.
                        getArchivedPracticeList(
                            appSharedPref.getRecentArchivedId(),
                            appSharedPref.getUserId()),
                    Array<Int>::class.java)
                if (archivePracticeList.asList().isEmpty()) {
                    viewModel.loadLiveExamTitle()
                } else {
                    toolbar.title = appSharedPref.getTitle()
                }
            }
        }

        // Registered after the title load was requested. LiveData still delivers its latest value
        // once the activity is started.
        viewModel.title.observe(this, ActionBarTitleObserver(this))
        // Disabled, so pulling down never starts a refresh on this screen.
        refreshLayout.isEnabled = false
        // ViewPager2 keeps up to this many pages alive on each side of the current one, so all
        // four tabs stay created while switching.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = adapter
        // attach() must follow setting viewPager.adapter, because the mediator needs the adapter
        // to build tabs. The labels depend only on position, and any position past 2 is labelled
        // as skip.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string._all)
                1 -> getString(R.string._right)
                2 -> getString(R.string._wrong)
                else -> getString(R.string._skip)
            }
        }.attach()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The up arrow in the toolbar behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {return super.onOptionsItemSelected(item)}
        }
    }
}
