package app.base.core.utils

import android.app.Activity
import android.content.Context
import app.ui.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * The helpers of the exam details screen; the same as those in [CoroutineUtils].
 */
object Utils {

    @JvmStatic
    fun openMainScreen(activity: Activity) {
        activity.startActivity(CoroutineUtils.screen(activity, CoroutineUtils.MAIN_ACTIVITY))
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        app.ui.showToast(context, message)
    }

    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job {
        return CoroutineUtils.launch(scope, context, start, block, mask, marker)
    }
}
