/*
 * Sets the merit screen's action bar title to each non-null String observed; it does nothing
 * without an action bar.
 */
package app.exam.statistics

import androidx.lifecycle.Observer
import com.valrimex.job_preparation.screens.meritlist.MeritListActivity

class MessageObserver<T>(private val activity: MeritListActivity) : Observer<T> {
    override fun onChanged(value: T) {
        (value as String?)?.let {
            activity.supportActionBar?.title = value
        }
    }
}
