/*
 * Opens the details screen from the chart fragment's activity, passing null as the second
 * argument.
 */
package app.live.performance

import android.view.View
import app.ui.showDetails

class ShowDetailsClickListener(private val chartUpdater: ResultChartUpdater) :
    View.OnClickListener {
    override fun onClick(v: View) {
        showDetails(chartUpdater.fragment.requireActivity(), null)
    }
}
