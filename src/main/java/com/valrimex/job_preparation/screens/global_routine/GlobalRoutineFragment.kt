/*
 * Shows the routine exams in a list and starts a routine when one is picked. onAttach pulls
 * preferences and the repository from MainActivity's feature component, then builds the factory
 * and the adapter. onCreateView makes the ViewModel and inflates the binding. onViewCreated
 * attaches the adapter and observes exams, messages and progress, and each onResume asks the
 * ViewModel to reload the exams. A selected exam is written to AppPreferences before startRoutine
 * runs.
 */
package com.valrimex.job_preparation.screens.global_routine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.EventObserver
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import app.databinding.RoutineBaseBinding
import app.ui.base.BaseFragment
import app.routine.ui.ExamsObserver
import app.routine.ui.RoutineParentAdapter
import app.routine.ui.GlobalRoutineViewModel
import app.routine.ui.GlobalRoutineViewModelFactory
import app.common.core.util.startRoutine
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.main.MainActivity

class GlobalRoutineFragment : BaseFragment(), RoutineParentAdapter.ParentExamClickListener {
    companion object {
        private const val defaultOffset = 0
    }

    private var binding: RoutineBaseBinding? = null
    lateinit var mAdapter: RoutineParentAdapter
    private lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var defaultSharedPref: SessionPreferences
    private lateinit var viewModel: GlobalRoutineViewModel
    private lateinit var factory: GlobalRoutineViewModelFactory
    lateinit var appSharedPref: AppPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component =
            (requireActivity() as MainActivity).featureComponent()
        appSharedPref = component.appComponent.localStoreProvider.get()
        factory = GlobalRoutineViewModelFactory(component.provideLiveExamRepo())
        defaultSharedPref = component.appComponent.settingsProvider.get()
        mAdapter = RoutineParentAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onAttach runs before onCreateView, so factory is already set. Scoping to this fragment
        // keeps one ViewModel across view recreation for as long as the fragment lives.
        viewModel = ViewModelProvider(this, factory)[GlobalRoutineViewModel::class.java]
        binding =
            RoutineBaseBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so it is detached here to drop its link to the
        // destroyed RecyclerView.
        recyclerView.adapter = null
        binding = null
    }

    override fun onExamSelected(exam: Exam) {
        // startRoutine is given only a Context, so the exam id and type are stored first.
        appSharedPref.setQuizId(exam.id)
        appSharedPref.setQuizType(8)
        // context is null once the fragment is detached, and then nothing starts.
        context?.let {
            startRoutine(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the list reloads each time the user comes back to this
        // screen.
        viewModel.setLoadingStatus(true)
        viewModel.getAllExams()
        viewModel.setLoadingStatus(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is searched from the root view rather than this layout, and pull-to-refresh is
        // turned off while this screen shows.
        view.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh).isEnabled = false
        recyclerView = view.findViewById(R.id.routine_recycler_view)
        progressBar = view.findViewById(R.id.progressBar)
        mAdapter.setListener(this)
        recyclerView.adapter = mAdapter
        val navBuilder = Navigation.findNavController(view)
        navBuilder.currentDestination?.label = getString(R.string.label_routine)
        // Observing with viewLifecycleOwner removes these observers along with the view, so a
        // recreated view does not stack duplicates.
        viewModel.exams.observe(viewLifecycleOwner, ExamsObserver(this))
        // Any message event sends the user to sign-in and closes the hosting activity.
        viewModel.message.observe(viewLifecycleOwner, EventObserver {
            navigateToSignIn()
            requireActivity().finish()
        })
        viewModel.progress.observe(
            viewLifecycleOwner,
            EventObserver<Boolean> {
                progressBar.visibility = if (it) View.VISIBLE else View.GONE
            })

    }

}
