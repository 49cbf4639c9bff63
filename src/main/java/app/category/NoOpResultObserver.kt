package app.category

import androidx.lifecycle.Observer
import app.model.Result2

/**
 * Casts and discards the value, so a non-error value throws ClassCastException.
 */
object NoOpResultObserver : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val result = t as Result2.Error?
    }
}
