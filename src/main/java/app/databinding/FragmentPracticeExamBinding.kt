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
 * The binding of fragment_practice_exam (built by the mapper as [LineChartDetailBinding]) under
 * the names the practice performance page uses.
 */
class FragmentPracticeExamBinding(val binding: LineChartDetailBaseBinding) {
    val root: View get() = binding.root
    val lineChart: LineChart get() = binding.chart
    val noContent: View get() = binding.emptyView
    val progressBar: MaterialProgressBar get() = binding.progressBar
    val contentId: ConstraintLayout get() = binding.contentLayout
    val seeDetailsView: TextView get() = binding.label

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPracticeExamBinding =
            FragmentPracticeExamBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_practice_exam, parent, attachToParent))
    }
}
