/*
 * Casts each observed value to a nullable Boolean and, when it is non-null, passes it to
 * setVisible on the merit screen's binding.
 */
package app.exam.statistics

import androidx.lifecycle.Observer
import com.valrimex.job_preparation.screens.meritlist.MeritListActivity

class LoadingObserver<T>(private val activity: MeritListActivity) : Observer<T> {
    override fun onChanged(value: T) {
        (value as Boolean?)?.let { activity.binding.setVisible(it) }
    }
}
