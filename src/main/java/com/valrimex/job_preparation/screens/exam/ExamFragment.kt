/*
 * Shows a study menu and an earn menu. Each study-mode button saves a category type in
 * AppPreferences and opens a category list activity. Three earn items show a toast, and Invite
 * posts an event on the activity-scoped MainViewModel. Setup follows the fragment lifecycle:
 * onAttach builds the repository and both factories, onCreateView creates ExamViewModel and
 * inflates the binding, and onViewCreated wires the listeners and observers. This order matters
 * because the factories are lateinit and are only read after onAttach has run.
 */
package com.valrimex.job_preparation.screens.exam

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.core.Event
import app.core.EventObserver
import app.prefs.AppPreferences
import app.data.repository.TagRepo
import app.data.source.local.ProfileLocalSource
import app.data.remote.UserSignInRequest
import app.databinding.ViewPairBindingBase
import app.di.AppComponent
import app.ui.base.BaseFragment
import app.exam.viewmodel.ExamMessageHandler
import app.exam.viewmodel.ExamObserver
import app.exam.viewmodel.ExamViewModel
import app.exam.viewmodel.ExamViewModelFactory
import app.exam.model.MainViewModel
import app.exam.model.MainViewModelFactory
import app.prep.core.util.startCategoryListActivity
import app.prep.core.util.startCategoryListPracticeActivity

import com.valrimex.job_preparation.screens.main.MainActivity
import com.hello_bcs.live_exam.R

class ExamFragment : BaseFragment() {
    private lateinit var examViewModel: ExamViewModel
    private lateinit var examFactory: ExamViewModelFactory
    /**
     * Holds a binding only between onCreateView and onDestroyView; the click handlers dereference
     * it with !!, so it must be non-null whenever they run.
     */
    private var binding : ViewPairBindingBase? = null
    // Shared with the hosting activity
    val viewModel by createViewModelLazy(
        MainViewModel::class,
        { requireActivity().viewModelStore },
        { factory }
    )
    /**
     * Assigned first in onAttach from the app component, then replaced in onCreateView by a new
     * AppPreferences built from the context.
     */
    private lateinit var appSharedPref: AppPreferences
    /**
     * Read lazily by the viewModel delegate above, so viewModel must not be touched before
     * onAttach assigns it.
     */
    private lateinit var factory: MainViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val featureComponent = (requireActivity() as MainActivity).featureComponent()
        val appComponent = featureComponent.appComponent
        appSharedPref = appComponent.localStoreProvider.get()
        factory = featureComponent.provideMainViewModelFactory()

        // The repository combines a local profile source (local store plus database) with a remote
        // sign-in request that uses the sign-in API service and the network connection
        // interceptor.
        val examRepo = TagRepo(
            ProfileLocalSource(
                appComponent.localStoreProvider.get(),
                appComponent.databaseProvider.get()
            ),
            UserSignInRequest(
                AppComponent.provideUserSignInApiService(
                    appComponent
                ),
                AppComponent.provideNetworkConnectionInterceptor(appComponent)
            )
        )

        examFactory = ExamViewModelFactory(examRepo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment rather than the activity, so the same ExamViewModel survives
        // configuration changes while the fragment lives.
        examViewModel = ViewModelProvider(this, examFactory).get(ExamViewModel::class.java)

        binding = ViewPairBindingBase.inflate(
            inflater,
            container,
            false
        )

        appSharedPref = AppPreferences(requireContext())

        binding!!.lifecycleOwner = viewLifecycleOwner

        return binding!!.root // The root
    }

    override fun onContentStart() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view tree alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The search starts from the root of the whole window, so it finds the refresh layout in
        // the host's layout and disables pull-to-refresh on this screen.
        val swipeRefreshLayout = view.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh)
        swipeRefreshLayout.isEnabled = false

        val navController = Navigation.findNavController(view)
        val title = navController.currentDestination
        // Renames the current navigation destination, which changes the title shown for it.
        title?.label = getString(R.string.label_study)

        val containerImprove = view.findViewById<ConstraintLayout>(R.id.contentImproveMenu)

        // Study
        containerImprove.findViewById<ConstraintLayout>(R.id.btnStudy).setOnClickListener {
            // Study writes 0, Practice -1, Mock test 1 and Challenge 2. Study, Mock test and
            // Challenge open the same activity with null, so the stored type is the only thing
            // that differs between them.
            appSharedPref.setCategoryType(0)
            binding!!.root.context.startCategoryListActivity(null)
        }

        // Practice
        binding!!.contentImproveMenu.findViewById<ConstraintLayout>(R.id.btnPractice)
            .setOnClickListener {
                appSharedPref.setCategoryType(-1)
                binding!!.root.context.startCategoryListPracticeActivity()
            }

        // Mock test
        binding!!.contentImproveMenu.findViewById<ConstraintLayout>(R.id.btnModelTest)
            .setOnClickListener {
                appSharedPref.setCategoryType(1)
                binding!!.root.context.startCategoryListActivity(null)
            }

        // Challenge
        binding!!.contentImproveMenu.findViewById<ConstraintLayout>(R.id.btnChallenge)
            .setOnClickListener {
                appSharedPref.setCategoryType(2)
                binding!!.root.context.startCategoryListActivity(null)
            }

        // Bonus
        binding!!.contentEarnMenu.findViewById<ConstraintLayout>(R.id.itemBonus)
            .setOnClickListener {
                Toast.makeText(requireContext(), "Coming soon...", Toast.LENGTH_SHORT).show()
            }

        // Video Ads
        binding!!.contentEarnMenu.findViewById<ConstraintLayout>(R.id.itemVideoAds)
            .setOnClickListener {
                Toast.makeText(requireContext(), "Coming soon...", Toast.LENGTH_SHORT).show()
            }

        // Invite
        binding!!.contentEarnMenu.findViewById<ConstraintLayout>(R.id.itemInvite)
            .setOnClickListener {
                // postValue delivers the wrapped event asynchronously on the main thread to
                // whoever observes successEvent on the activity-scoped MainViewModel.
                viewModel.successEvent.postValue(Event(Unit))
            }

        // Buy coins
        binding!!.contentEarnMenu.findViewById<ConstraintLayout>(R.id.itemBuyCoins)
            .setOnClickListener {
                Toast.makeText(requireContext(), "Coming soon...", Toast.LENGTH_SHORT).show()
            }

        // Setup observers for response data
        examViewModel.response.observe(viewLifecycleOwner, ExamObserver(this))

        // Setup events
        examViewModel.message.observe(viewLifecycleOwner, EventObserver(ExamMessageHandler(this)))
    }

    /**
     * Returns whichever preferences instance is currently held; once the view exists, that is the
     * one created in onCreateView.
     */
    fun getAppSharedPref() : AppPreferences {
        return appSharedPref
    }

}
