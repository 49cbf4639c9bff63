/*
 * Shows a practice performance chart as one page of the performance pager. Its view model comes
 * from a factory that onAttach builds from the activity's app component, so onAttach must run
 * before the view model is first read. onViewCreated styles the chart and connects the view
 * model's results to the chart updater. onResume registers with the registry and requests results,
 * and onPause unregisters.
 */
package app.practice.performance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.core.EventObserver
import app.databinding.FragmentPracticeExamBinding
import app.di.AppComponent
import app.programdetails.Spectator
import app.programdetails.SpectatorRegistry
import app.ui.base.BaseFragment
import com.github.mikephil.charting.components.Legend
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.main.MainActivity

/**
 * A page that the fragment manager re-creates on restore comes through the no-argument
 * constructor and has no registry; nothing reads the performance pages' registrations.
 */
class PracticeExamFragment(var subject: SpectatorRegistry? = null) : BaseFragment(), Spectator {
    lateinit var binding: FragmentPracticeExamBinding
    lateinit var factory: PracticePerformanceViewModelFactory
    /**
     * Lazy delegate: the factory is read only on first access, which comes after onAttach has set
     * it.
     */
    val viewModel: PracticePerformanceViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw if the hosting activity is not MainActivity or its component is not an
        // AppComponent.
        val component = (requireActivity() as MainActivity).appComponent as AppComponent
        factory = PracticePerformanceViewModelFactory(component.programDataRepo())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPracticeExamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentStart() {
    }

    override fun refresh() {
        viewModel.fetchPracticeResultList()
    }

    override fun onResume() {
        super.onResume()
        this.subject?.addSpectator(this)
        // Results are requested twice on each resume, once through refresh and once directly; each
        // successful reply is posted as its own event.
        refresh()
        viewModel.fetchPracticeResultList()
    }

    override fun onPause() {
        super.onPause()
        this.subject?.removeSpectator(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lineChart.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSecondary))
        binding.lineChart.setGridBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSecondary))
        binding.lineChart.setDrawGridBackground(true)
        binding.lineChart.setDrawBorders(true)
        binding.lineChart.description.isEnabled = false
        binding.lineChart.setPinchZoom(false)
        val legend = binding.lineChart.legend
        legend.isEnabled = true
        legend.isWordWrapEnabled = true
        legend.textSize = 14f
        legend.form = Legend.LegendForm.DEFAULT
        legend.formSize = 12f

        // The observer is tied to the view lifecycle, so the updater, which writes through
        // binding, runs only while the view exists.
        viewModel.results.observe(viewLifecycleOwner, EventObserver(PracticeChartUpdater(this)))

        binding.seeDetailsView.setOnClickListener(SeeDetailsClickListener(this))
    }
}
