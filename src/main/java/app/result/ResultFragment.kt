/*
 * Shows one program's exam results in a list and handles taps on them. Dependencies come from the
 * host activity's component in onAttach, before the lazily created view model first needs its
 * factory. While the fragment is started it is registered with the shared registry. A refresh call
 * reloads the program's results from the local source on the IO dispatcher and publishes them
 * through the view model's LiveData, and ResultListObserver then updates the list, the progress
 * bar and the empty state. A tapped exam's settings are written to preferences before the result
 * screen opens.
 */
package app.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultListBaseBinding
import app.model.Resource
import app.prefs.AppPreferences
import app.programdetails.Spectator
import app.programdetails.SpectatorRegistry
import app.ui.CoroutineUtils
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ResultFragment(private val programId:Int,private val subject: SpectatorRegistry) : Fragment(),Spectator, ResultAdapter.OnExamClickListener{

    private lateinit var appSharedPref: AppPreferences
    private lateinit var factory: ResultViewModelFactory
    lateinit var resultAdapter: ResultAdapter
    lateinit var mainView: RecyclerView
    lateinit var progressBar: MaterialProgressBar
    lateinit var noContent: ConstraintLayout

    /**
     * The factory is read only when viewModel is first accessed, so onAttach must assign it before
     * then.
     */
    private val viewModel:ResultViewModel by viewModels(
        factoryProducer = {factory}
    )

    private lateinit var binding: ResultListBaseBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the host activity to be ProgramDetailsActivity with an
        // AppComponent.ProgramDetailsComponentBuilder; any other host throws a ClassCastException on
        // attach.
        val builder = (requireActivity() as ProgramDetailsActivity).programDetailsComponentBuilder()
        appSharedPref = builder.appComponent.localStoreProvider.get()
        factory = ResultViewModelFactory(builder.provideProgramDataRepo())
        resultAdapter = ResultAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_result,container,false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it lets go of the old list here.
        mainView.adapter = null
    }

    /**
     * The preferences are written before the visibility check, so they change even when only the
     * toast is shown.
     */
    override fun onExamClick(exam: Exam) {
        appSharedPref.setQuizId(exam.id)
        appSharedPref.setQuizType(8)
        appSharedPref.saveStateValue(exam.state)
        appSharedPref.setAnswerSheetVisibility(exam.solution_visibility.toString())
        appSharedPref.setMeritListVisibility(exam.standing_visibility.toString())
        // The result screen opens when results are visible or the exam is archived. For example,
        // result_visibility "false" with state "archived" still opens it, while "false" with any
        // other state only shows the toast.
        if(exam.result_visibility != "true" && exam.state != "archived") {
            Toast.makeText(requireContext(),getString(R.string.result),Toast.LENGTH_LONG).show()
        }else
            CoroutineUtils.openResultScreen(binding.root.context)
    }

    /**
     * Only a Success updates the LiveData. Error and Loading results leave the current list and
     * the progress bar as they are.
     */
    override fun refresh() {
        val resultViewModel = viewModel
        resultViewModel.viewModelScope.launch {
            val loader = resultViewModel.programDataRepo.localSource
            val result = withContext(Dispatchers.IO) { loader.fetchResultList(programId) }
            if(result is Resource.Success)
                resultViewModel.mutableResults.value = result.data
        }
    }

    /**
     * Adding the fragment here and removing it in onStop means refresh is called only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        subject.addSpectator(this)
    }

    override fun onStop() {
        super.onStop()
        subject.removeSpectator(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.progressBar)
        noContent = view.findViewById(R.id.noContent)
        mainView = view.findViewById(R.id.listResult)

        resultAdapter.setListener(this)
        binding.recyclerView.run {
            setHasFixedSize(true)
            adapter = resultAdapter
        }
        // The observer is tied to the view lifecycle, so it stops with the view and is attached
        // again for each new view.
        viewModel.results.observe(viewLifecycleOwner,ResultListObserver(this))
    }
}
