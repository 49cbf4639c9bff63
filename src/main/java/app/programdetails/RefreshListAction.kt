/*
 * Callback that stops the activity's pull-to-refresh spinner and refreshes every registered page.
 * The loaded flag is ignored.
 */
package app.programdetails

import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity

class RefreshListAction(private val activity: ProgramDetailsActivity) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        activity.refreshLayout.isRefreshing = false
        activity.adapter.notifySpectators()
    }
}
