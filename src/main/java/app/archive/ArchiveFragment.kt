/*
 * Shows a program's archived exams in a list and turns taps and view-model events into preference
 * writes, dialogs and screen launches. onAttach builds the view-model factory and adapter from the
 * host ProgramDetailsActivity's component. onCreateView then gets the view model and inflates the
 * binding, and onViewCreated wires the adapter and three LiveData observers. Between onStart and
 * onStop the fragment is registered with the SpectatorRegistry, and its refresh callback reloads
 * the list. ExamListObserver, ExamActionHandler and ShowTagDialog reach straight into this
 * fragment's binding, views, view model and preferences, so those must already be set when their
 * callbacks run.
 */
package app.archive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.EventObserver
import app.data.repository.TagRepo
import app.data.source.local.ProfileLocalSource
import app.data.remote.UserSignInRequest
import app.databinding.ListBindingBase
import app.prefs.AppPreferences
import app.programdetails.Spectator
import app.programdetails.SpectatorRegistry
import app.routine.ProgramExamAdapter
import app.ui.base.BaseFragment
import app.utils.openArchiveActivity
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity
import kotlinx.android.synthetic.main.fragment_archive.view.listExam
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ArchiveFragment(
    private val programId: Int,
    private val subject: SpectatorRegistry
) : BaseFragment(), Spectator, ProgramExamAdapter.OnExamClickListener {

    lateinit var factory: ArchiveViewModelFactory
    lateinit var viewModel: ArchiveViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView. Every use here and in the helper classes
     * unwraps it with !!, so that code must run only while the view exists.
     */
    var binding: ListBindingBase? = null
    lateinit var progressBar: MaterialProgressBar
    lateinit var mainView: RecyclerView
    lateinit var noContent: ConstraintLayout
    lateinit var appSharedPref: AppPreferences
    lateinit var programExamAdapter: ProgramExamAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // this fragment can only be hosted there.
        val programComponent = (requireActivity() as ProgramDetailsActivity).component
        appSharedPref = programComponent.appComponent.localStoreProvider.get()
        factory = ArchiveViewModelFactory(
            TagRepo(
                ProfileLocalSource(
                    programComponent.appComponent.localStoreProvider.get(),
                    programComponent.appComponent.databaseProvider.get()
                ),
                UserSignInRequest(
                    programComponent.appComponent.provideUserSignInApiService(),
                    programComponent.appComponent.provideNetworkConnectionInterceptor()
                )
            ),
            programComponent.provideLiveExamRepo(),
            programComponent.appComponent.localStoreProvider.get()
        )
        // The adapter is created once per attach, so it outlives each view. onDestroyView detaches
        // it again.
        programExamAdapter = ProgramExamAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the fragment, not the view, so it survives view recreation
        // and keeps its LiveData values.
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(ArchiveViewModel::class.java)
        binding = ListBindingBase.inflate(
            inflater,
            container,
            false
        )
        // Bound data stops updating once the view is destroyed, even though the fragment lives on.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so its links to the RecyclerView and to this fragment are
        // dropped before the binding is released.
        binding!!.root.listExam.adapter = null
        programExamAdapter.listener = null
        binding = null
    }

    /** An archived exam opens to be taken (quiz type 16). */
    override fun onRunningExamClick(exam: Exam) {
        with(appSharedPref) {
            setQuizId(exam.id)
            // The id is also kept in the preferences cache under its own key, besides the quiz id
            // set above.
            cache.putInt("_recent_archived_id_", exam.id)
            setQuizType(16)
        }
        context?.openArchiveActivity()
    }

    fun onDismissed() {
    }

    private fun fetchExamList() {
        viewModel.fetchArchiveExamList(programId)
    }

    /**
     * This is the Spectator callback. It reloads the archived exams for programId through the view
     * model.
     */
    override fun refresh(){
        fetchExamList()
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered only while started, so refresh calls never reach a stopped
        // fragment.
        subject.addSpectator(this)
    }

    override fun onStop() {
        super.onStop()
        subject.removeSpectator(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These lateinit views must be assigned before the observers below are registered, because
        // ExamListObserver writes their visibility.
        progressBar = view.findViewById(R.id.progressBar)
        noContent = view.findViewById(R.id.noContent)
        mainView = view.findViewById(R.id.listExam)

        // Clicks on running exams come back to onRunningExamClick.
        programExamAdapter.listener = this

        binding!!.listExam.apply {
            setHasFixedSize(true)
            adapter = programExamAdapter
        }

        viewModel.apply {
            // The exam list is observed directly, while message and selectedExam are wrapped in
            // EventObserver, so each of those events is handled only once.
            exams.observe(viewLifecycleOwner, ExamListObserver(this@ArchiveFragment))
            message.observe(viewLifecycleOwner, EventObserver(ShowTagDialog(this@ArchiveFragment)))
            selectedExam.observe(viewLifecycleOwner, EventObserver(ExamActionHandler(this@ArchiveFragment)))
        }
    }
}
