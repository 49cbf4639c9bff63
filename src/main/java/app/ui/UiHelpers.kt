package app.ui

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.valrimex.job_preparation.data.model.pojo.Analytics
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion
import com.valrimex.job_preparation.data.model.pojo.Question

/**
 * "See details" under a performance chart: the analytics per category, from the top level when
 * no category is given.
 */
fun showDetails(activity: Activity, category: Analytics?) {
    CoroutineUtils.openAnalytics(activity, category)
}

/**
 * The JvmName avoids a JVM clash with showDetails(Activity, Analytics?), which has the same
 * signature once the receiver becomes a parameter.
 */
@JvmName("showDetailsOf")
fun Activity.showDetails(category: Analytics?) {
    showDetails(this, category)
}

/**
 * A toast needs a thread with a Looper, such as the main thread.
 */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * The app side of a sign-out; see [CoroutineUtils.signOut].
 */
fun signOut(context: Context) {
    CoroutineUtils.signOut(context)
}

/**
 * Same reason: this extension and signOut(Context) would share one JVM signature.
 */
@JvmName("signOutFrom")
fun Context.signOut() {
    CoroutineUtils.signOut(this)
}

fun ProgramsQuestion.toQuestion(): Question {
    return CoroutineUtils.toQuestion(this)
}
