/*
 * Builds the home screen from a list of exams and a wrapping flexbox grid of programs, both fed by
 * a HomeViewModel scoped to the hosting activity. Dependencies and both adapters are set up in
 * onAttach from MainActivity's feature component. onViewCreated registers this fragment as the
 * click listener on each adapter and observes exams, programs, refresh and loading events.
 * onDestroyView undoes those links before it drops the binding. Exam taps store the exam in
 * AppPreferences and start a routine, while program taps open ProgramDetailsActivity and ignore
 * repeated taps within one second.
 */
package com.valrimex.job_preparation.screens.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.EventObserver
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import app.databinding.ExamBaseBinding
import app.ui.base.BaseFragment
import app.home.exams.ExamAdapter
import app.home.exams.ExamListObserver
import app.home.exams.HomeViewModel
import app.home.exams.HomeViewModelFactory
import app.home.exams.ProgramListAdapter
import app.home.exams.ProgramPriorityObserver
import app.home.exams.ProgressVisibilityFunction
import app.home.exams.SignOutFunction
import app.common.core.util.lastClickTime
import app.common.core.util.openRoutine
import app.common.core.util.startRoutine
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.Program
import com.valrimex.job_preparation.screens.main.MainActivity
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity

class HomeFragment : BaseFragment(), ExamAdapter.ExamClickListener,
    ProgramListAdapter.ProgramClickListener {
    companion object {
        private const val defaultOffset = 0
    }

    /**
     * binding holds a value only between onCreateView and onDestroyView, and every binding!! use
     * outside that span throws.
     */
    var binding: ExamBaseBinding? = null
    lateinit var examAdapter: ExamAdapter
    lateinit var programAdapter: ProgramListAdapter

    lateinit var defaultSharedPref: SessionPreferences
    private lateinit var viewModel: HomeViewModel
    private lateinit var factory: HomeViewModelFactory
    lateinit var appSharedPref: AppPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component =
            (requireActivity() as MainActivity).featureComponent()
        appSharedPref = component.appComponent.localStoreProvider.get()
        factory = HomeViewModelFactory(component.provideLiveExamRepo())
        examAdapter = ExamAdapter()
        defaultSharedPref = component.appComponent.settingsProvider.get()
        programAdapter = ProgramListAdapter()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With activity scope, fragments in the same activity share this instance, and it survives
        // this fragment's view being recreated. The factory is used only when no instance exists
        // yet.
        viewModel = ViewModelProvider(requireActivity(), factory)[HomeViewModel::class.java]
        binding = ExamBaseBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Adapters and listeners are unlinked before binding is nulled. This way the adapter
        // fields, which live as long as the fragment, keep neither the old RecyclerViews nor this
        // fragment's callbacks.
        binding!!.root.findViewById<RecyclerView>(R.id.listExam).adapter = null
        binding!!.root.findViewById<RecyclerView>(R.id.listProgram).adapter = null
        examAdapter.clickListener = null
        programAdapter.listener = null
        binding = null

    }

    override fun onExamClick(exam: Exam) {
        appSharedPref.setQuizId(exam.id)
        // startRoutine takes only a Context, so the chosen exam id and type are stored first.
        appSharedPref.setQuizType(8)
        startRoutine(binding!!.root.context)
    }

    override fun onProgramClick(program: Program) {
        val context = binding!!.root.context
        val programId = program.id
        val title = program.title
        val syllabus = program.syllabus
        val description = program.description
        // Ignore taps that come within a second of the previous one
        val isDoubleClick = if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            true
        } else {
            // Only accepted taps move lastClickTime, so the window counts from the last program
            // opened. With lastClickTime at 5000 ms, a tap at 5600 gives 600 and is ignored. A tap
            // at 6200 gives 1200, opens the details and sets lastClickTime to 6200.
            lastClickTime = SystemClock.elapsedRealtime()
            false
        }
        if (!isDoubleClick) {
            // The program's id, title, syllabus and description travel as string-keyed extras, so
            // the details screen receives them from the intent.
            val intent = Intent(context, ProgramDetailsActivity::class.java)
            intent.putExtra("_program_id_", programId)
            intent.putExtra("_program_title_", title)
            intent.putExtra("_program_syllabus_", syllabus)
            intent.putExtra("_program_description_", description)
            context.startActivity(intent)
            Log.wtf("xyz", "clicked")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.rootView.findViewById<SwipeRefreshLayout>(R.id.refresh).isEnabled = false
        val navBuilder = Navigation.findNavController(view)
        navBuilder.currentDestination?.label = getString(R.string.label_home)
        examAdapter.clickListener = this
        programAdapter.listener = this
        binding!!.examList.let {
            // This tells RecyclerView that content changes never change its own size, which lets
            // it skip re-measuring itself.
            it.setHasFixedSize(true)
            it.adapter = examAdapter
        }
        // Row direction with wrapping lays programs out left to right and onto new lines, with
        // free space spread evenly around the items.
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.SPACE_EVENLY
            flexWrap = FlexWrap.WRAP
        }
        binding!!.programList.let {
            it.layoutManager = layoutManager
            it.adapter = programAdapter
        }
        // The label also works as a link that opens the full routine through openRoutine.
        binding!!.labelText.setOnClickListener {
            openRoutine(binding!!.root.context)
        }
        // Each observer receives this fragment and stops with the view lifecycle, so repeated
        // onViewCreated calls do not pile up observers.
        viewModel.examsMutable.observe(viewLifecycleOwner, ExamListObserver(this))
        viewModel.programsMutable.observe(viewLifecycleOwner, ProgramPriorityObserver(this))
        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver(SignOutFunction(this)))
        viewModel.loadingStateLive.observe(
            viewLifecycleOwner, EventObserver(
                ProgressVisibilityFunction(
                    this
                )
            )
        )


    }
}
