package app.live.performance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.core.EventObserver
import app.databinding.FragmentLiveExamBinding
import app.programdetails.Spectator
import app.programdetails.SpectatorRegistry
import app.ui.base.BaseFragment
import com.github.mikephil.charting.components.Legend
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.main.MainActivity

/**
 * Registers as a spectator only between onResume and onPause, so refresh calls never reach a
 * paused fragment. A page that the fragment manager re-creates on restore comes through the
 * no-argument constructor and has no registry; nothing reads the performance pages' registrations.
 */
class LivePerformanceFragment(private val subject: SpectatorRegistry? = null) : BaseFragment(), Spectator {
    private lateinit var binding: FragmentLiveExamBinding
    private val viewModel: LivePerformanceViewModel by viewModels { factory }
    /**
     * Set in onAttach, before the lazy viewModel is first read in onViewCreated; reading viewModel
     * earlier would throw on the uninitialised factory.
     */
    private lateinit var factory: LivePerformanceViewModelFactory

    /**
     * Valid only from onCreateView on; earlier access throws because binding is lateinit.
     */
    fun requireBinding(): FragmentLiveExamBinding = binding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as MainActivity).run {
            this.featureComponent().run {
                factory =
                    LivePerformanceViewModelFactory(provideProgramDataRepo())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentLiveExamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lineChart.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSecondary))
        binding.lineChart.setGridBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorSecondary
            )
        )

        // enable grid background
        binding.lineChart.setDrawGridBackground(true)
        binding.lineChart.setDrawBorders(true)


        // no description text
        binding.lineChart.description.isEnabled = false

        // if disabled, scaling can be done on x- and y-axis separately
        binding.lineChart.setPinchZoom(false)

        with(binding.lineChart.legend) {
            isEnabled = true
            setDrawInside(true)
            setTextSize(14f)
            form = Legend.LegendForm.DEFAULT
            formSize = 12f
        }

        // EventObserver delivers each result once, so recreating the view does not redraw a result
        // it already handled.
        viewModel.result.observe(viewLifecycleOwner, EventObserver(ResultChartUpdater(this)))
    }

    override fun refresh() {
        viewModel.fetchLiveResultList()
    }

    override fun onResume() {
        super.onResume()
        subject?.addSpectator(this)
        // refresh already fetches, so resuming starts two loads; each one posts its own successful
        // result.
        refresh()
        viewModel.fetchLiveResultList()
    }

    override fun onPause() {
        super.onPause()
        subject?.removeSpectator(this)
    }
}
