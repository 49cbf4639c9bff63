package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.github.mikephil.charting.charts.LineChart
import com.hello_bcs.live_exam.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * The binding of fragment_live_exam (built by the mapper as [LineChartBinding]) under the names the
 * live performance page uses.
 */
class FragmentLiveExamBinding(val binding: LineChartBaseBinding) {
    val root: View get() = binding.root
    val lineChart: LineChart get() = binding.chart
    val noContent: View get() = binding.emptyView
    val progressBar: MaterialProgressBar get() = binding.progressBar
    val contentId: ConstraintLayout get() = binding.contentLayout
    val seeDetailsView: TextView get() = binding.label

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLiveExamBinding =
            FragmentLiveExamBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_live_exam, parent, attachToParent))
    }
}
