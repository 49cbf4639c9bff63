/*
 * Turns a list of program results into a line chart of mark percentages on the fragment's binding,
 * or shows the no-content view when the list is empty. It is invoked as a function with each
 * loaded list, and in both cases it wires the see-details view to open the details screen.
 */
package app.live.performance

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

class ResultChartUpdater(val fragment: LivePerformanceFragment) :
    (List<ProgramResultExtension>) -> Unit {
    override fun invoke(results: List<ProgramResultExtension>) {
        if (results.isEmpty()) {
            fragment.requireBinding().run {
                noContent.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        } else {
            val entries = ArrayList<Entry?>()
            var index = 1
            for (result in results) {
                // Results without a result object add no point but still use up an x slot, so for
                // [a, null, c] points are plotted at x 1 and 3.
                if (result.result != null) {
                    // Marks times 100 over the exam's total marks, so 37 of 50 gives 74.
                    var percentage =
                        ((result.result!!.statistics.marks * 100 / result.exam.total_marks).toFloat())

                    // Negative values are clamped to 0.
                    if (percentage < 0) {
                        percentage = 0f
                    }
                    entries.add(Entry(index.toFloat(), percentage))
                }
                // x position follows the place in the list, also for results without marks
                index++
            }
            val dataSet = LineDataSet(entries, "Marks percentage").apply {
                axisDependency = YAxis.AxisDependency.LEFT
                color = ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
                setDrawCircles(false)
                lineWidth = 2f
                setCircleColor(Color.BLACK)
                fillAlpha = 0
                setDrawFilled(true)
                mode = LineDataSet.Mode.CUBIC_BEZIER
                fillColor = ContextCompat.getColor(fragment.requireContext(), R.color.colorSecondary)
            }

            val lineData = LineData(dataSet)
            // Point labels are hidden, so only the line is drawn.
            lineData.setDrawValues(false)

            fragment.requireBinding().run {
                lineChart.data = lineData
                progressBar.visibility = View.GONE
                contentId.visibility = View.VISIBLE
                lineChart.visibility = View.VISIBLE
                seeDetailsView.visibility = View.VISIBLE
            }
        }
        // The listener is set on every call, including for an empty list, where this method does
        // not change that view's visibility.
        fragment.requireBinding().seeDetailsView.setOnClickListener(ShowDetailsClickListener(this))
    }
}
