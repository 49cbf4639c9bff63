/*
 * Takes error results without acting on them; any value other than null or a Resource.Error throws
 * ClassCastException.
 */
package app.category

import androidx.lifecycle.Observer
import app.model.Resource

object NoOpResultObserver : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val result = t as Resource.Error?
    }
}
