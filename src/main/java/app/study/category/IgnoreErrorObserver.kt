package app.study.category

import androidx.lifecycle.Observer
import app.model.Result2

/**
 * this class represent the ignore error observer
 */
object IgnoreErrorObserver: Observer<Result2.Error> {
    /**
     * Errors are dropped on purpose; t may be null and is never read.
     */
    override fun onChanged(t: Result2.Error?) {

    }
}
