package app.analytics

import android.content.Context
import android.util.Log

/**
 * The banner's error logger. No Firebase reporting library is in the build, so errors go to the
 * system log under the app's package name.
 */
class FirebaseErrorLogger(private val context: Context) : ErrorLogger {
    override fun logError(tag: String, message: String) {
        // Warning level under the package name; tag "load" and message "3" give "load: 3".
        Log.w(context.packageName, "$tag: $message")
    }
}
