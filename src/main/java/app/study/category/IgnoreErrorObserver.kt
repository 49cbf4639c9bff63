package app.study.category

import androidx.lifecycle.Observer
import app.model.Resource

/**
 * this class represent the ignore error observer
 */
object IgnoreErrorObserver: Observer<Resource.Error> {
    /**
     * Errors are dropped on purpose; t may be null and is never read.
     */
    override fun onChanged(t: Resource.Error?) {

    }
}
