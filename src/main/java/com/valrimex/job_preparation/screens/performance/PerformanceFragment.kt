/*
 * Shows two performance tabs in a ViewPager2 fed by PerformancePagerAdapter: live exam first, then
 * practice exam. onCreateView builds the adapter against the parent fragment and inflates the
 * layout. onViewCreated wires the pager to the tabs, disables a SwipeRefreshLayout found from the
 * root view, and relabels the current navigation destination.
 */
package com.valrimex.job_preparation.screens.performance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import app.practice.adapter.PerformancePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.main.MainActivity

class PerformanceFragment : BaseFragment() {

    lateinit var adapter: PerformancePagerAdapter
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity() as MainActivity).featureComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireParentFragment throws IllegalStateException if this fragment has no parent
        // fragment.
        adapter = PerformancePagerAdapter(requireParentFragment())
        return inflater.inflate(R.layout.fragment_performance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The search starts from the root view, so it can find a refresh layout outside this
        // fragment's own layout. It is disabled while this screen shows.
        val refreshLayout = view.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh)
        refreshLayout.isEnabled = false

        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)

        viewPager.adapter = adapter
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            if (position == 0) {
                tab.text = getString(R.string.label_live_exam)
            } else {
                tab.text = getString(R.string.label_practice_exam)
            }
        }.attach()

        val currentDestination = Navigation.findNavController(view).currentDestination
        // The label is set on the current destination object, and only when a destination exists.
        currentDestination?.label = getString(R.string.label_performance)
    }
}
