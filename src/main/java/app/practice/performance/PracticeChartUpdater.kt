/*
 * Turns a list of practice results into a line chart of score percentages on the owning fragment,
 * or shows the empty state when there are none. Each result becomes one point: x counts up from 1
 * in list order, and y is its marks as a percent of total marks, floored at zero.
 */
package app.practice.performance

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.PracticeResult

class PracticeChartUpdater(val owner: PracticeExamFragment) : (List<PracticeResult>?) -> Unit {
    override fun invoke(results: List<PracticeResult>?) {
        // Null and empty lists both show the no-content view and stop the spinner, leaving the
        // chart hidden.
        if (results.isNullOrEmpty()) {
            owner.binding.noContent.visibility = View.VISIBLE
            owner.binding.progressBar.visibility = View.GONE
            return
        }

        val entries: MutableList<Entry> = mutableListOf()
        var count = 1
        results.forEach {
            // The percent is computed before the float conversion, so the division follows the
            // types of marks and total_marks; for example, 45 marks of 60 gives 75.
            var percent = (it.statistics.marks * 100 / it.total_marks).toFloat()
            // Negative marks would plot below the axis, so they are clamped to 0.
            if (percent < 0) {
                percent = 0f
            }
            entries.add(Entry(count.toFloat(), percent))
            count++
        }

        val dataSet = LineDataSet(entries, "Marks percentage")
        dataSet.axisDependency = YAxis.AxisDependency.LEFT
        dataSet.color = ContextCompat.getColor(owner.requireContext(), R.color.colorPrimary)
        dataSet.setDrawCircles(false)
        dataSet.setCircleColors(mutableListOf(Color.BLACK))
        dataSet.lineWidth = 2f
        dataSet.fillAlpha = 0
        dataSet.setDrawFilled(true)
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.fillColor = ContextCompat.getColor(owner.requireContext(), R.color.colorSecondary)

        val lineData = LineData(dataSet)
        lineData.setDrawValues(false)

        owner.binding.lineChart.data = lineData
        owner.binding.progressBar.visibility = View.GONE
        owner.binding.contentId.visibility = View.VISIBLE

        owner.binding.lineChart.visibility = View.VISIBLE
        owner.binding.seeDetailsView.visibility = View.VISIBLE
    }
}
