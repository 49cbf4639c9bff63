/*
 * Screen showing one program's running and upcoming exams. onAttach builds the adapters and the
 * view-model factory from the host activity's component. onCreateView then obtains the view model,
 * so attach must come first. onViewCreated wires the observers and lists, and onResume registers
 * with the registry, refreshes, and loads the program from local storage. Both exam lists feed one
 * observer that toggles between content and an empty state.
 */
package app.routine

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.EventObserver
import app.data.remote.ProgramRemoteRequest
import app.data.repository.ProgramRepo
import app.data.source.local.ProgramLocalSource
import app.databinding.FragmentRoutineBinding
import app.di.AppComponent
import app.prefs.AppPreferences
import app.programdetails.Spectator
import app.programdetails.SpectatorRegistry
import app.ui.CoroutineUtils
import app.ui.base.BaseFragment
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity
import kotlinx.android.synthetic.main.fragment_routine.*
import kotlinx.coroutines.launch

/**
 * programId selects whose exams and details load. subject is the registry notified while the
 * fragment is resumed.
 */
class RoutineFragment(var programId: Int, var subject: SpectatorRegistry) : BaseFragment(),
    Spectator, ProgramExamAdapter.OnExamClickListener,
    ExamListAdapter.OnExamClickListener {

    lateinit var programExamAdapter: ProgramExamAdapter
    lateinit var upcomingExamAdapter: ExamListAdapter
    private lateinit var factory: RoutineViewModelFactory
    lateinit var viewModel: RoutineViewModel
    private lateinit var binding: FragmentRoutineBinding
    lateinit var appSharedPref: AppPreferences

    /**
     * The host must be ProgramDetailsActivity, or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val programDetailsComponent =
            (requireActivity() as ProgramDetailsActivity).programDetailsComponentBuilder()
        appSharedPref = programDetailsComponent.appComponent.localStoreProvider.get()
        programExamAdapter = ProgramExamAdapter()
        upcomingExamAdapter = ExamListAdapter()

        // A new repository is built on every attach, from the local database and the remote API.
        // Its defaultSharedPref is set before it reaches the factory.
        factory = RoutineViewModelFactory(
            ProgramRepo(
                ProgramLocalSource(programDetailsComponent.appComponent.databaseProvider.get()),
                ProgramRemoteRequest(
                    AppComponent.provideProgramApiService(programDetailsComponent.appComponent),
                    AppComponent.provideNetworkConnectionInterceptor(programDetailsComponent.appComponent)
                )
            ).apply { defaultSharedPref = programDetailsComponent.appComponent.settingsProvider.get() },
            programDetailsComponent.provideLiveExamRepo()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The provider is keyed to this fragment, so the view model survives configuration
        // changes, and the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(RoutineViewModel::class.java)
        binding = FragmentRoutineBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both click callbacks store the exam id and type 8 before launching. The launch call takes
     * only a context, so the exam is identified through those stored preferences.
     */
    override fun onRunningExamClick(exam: Exam) {
        appSharedPref.quizId = exam.id
        appSharedPref.quizType = 8
        context?.let { CoroutineUtils.startExamActivity(it) }
    }

    override fun onExamClick(exam: Exam) {
        appSharedPref.quizId = exam.id
        appSharedPref.quizType = 8
        context?.let { CoroutineUtils.startExamActivity(it) }
    }

    /**
     * Runs from onViewCreated, onResume and the registry's callbacks, so a first display starts
     * two fetches.
     */
    override fun refresh() {
        viewModel.viewModelScope.launch(block = FetchRunningExamsJob(viewModel, programId))
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so the registry reaches this fragment
        // only while it is in the foreground.
        subject.addSpectator(this)
        refresh()
        // The context is captured before the coroutine starts running.
        val fragmentContext = context
        viewModel.viewModelScope.launch {

            val result = viewModel.programRepo.localSource.getProgramById(programId)

            val sharedPreferences: SharedPreferences =
                fragmentContext!!.applicationContext.getSharedPreferences(
                    "MY_SHARED_PREF",
                    Context.MODE_PRIVATE
                )
            // A null image is stored as null, which SharedPreferences treats as removing the
            // "Program" key.
            sharedPreferences.edit().putString("Program", result?.image).apply()

            // Setting the program drives ProgramObserver, which fills the header views.
            viewModel.mutableProgram.value = result
        }
    }

    override fun onPause() {
        super.onPause()
        subject.removeSpectator(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pair's first list holds running exams and the second holds upcoming ones.
        viewModel.exams.observe(viewLifecycleOwner, EventObserver { examLists ->
            progressBar.visibility = View.GONE
            val upcomingExams = examLists.second
            val runningExams = examLists.first

            // No-content view appears only when both lists are empty.
            if (runningExams.isEmpty() && upcomingExams.isEmpty()) {
                binding.noContent.visibility = View.VISIBLE
                binding.contentId.visibility = View.GONE
            } else {
                // A list that arrives empty leaves its adapter and label as they were, so an
                // earlier result stays on screen.
                if (runningExams.isNotEmpty()) {
                    val runningList = runningExams.toList()
                    programExamAdapter.exams = runningList
                    // Needed because setting exams alone does not redraw the list.
                    programExamAdapter.notifyDataSetChanged()
                    labelExamRunning.visibility = View.VISIBLE
                }
                if (upcomingExams.isNotEmpty()) {
                    val upcomingList = upcomingExams.toList()
                    upcomingExamAdapter.setExams(upcomingList)
                    labelExamUpcoming.visibility = View.VISIBLE
                }
                binding.noContent.visibility = View.GONE
                binding.contentId.visibility = View.VISIBLE
            }
        })

        viewModel.program.observe(viewLifecycleOwner, ProgramObserver(this))

        // Listeners are set here, before the lists are attached, so any click reaches this
        // fragment.
        programExamAdapter.listener = this
        upcomingExamAdapter.clickListener = this

        binding.examRunningList.apply {
            // Lets the RecyclerView skip re-measuring itself when its items change.
            setHasFixedSize(true)
            adapter = programExamAdapter
        }

        binding.examUpcomingList.apply {
            setHasFixedSize(true)
            adapter = upcomingExamAdapter
        }
        refresh()

    }

}
