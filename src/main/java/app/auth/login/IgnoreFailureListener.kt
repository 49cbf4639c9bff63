/*
 * Discards any task failure: onFailure accepts the exception and does nothing.
 */
package app.auth.login

import com.google.android.gms.tasks.OnFailureListener

class IgnoreFailureListener : OnFailureListener {
    override fun onFailure(exception: java.lang.Exception) {

    }
}
