package app.common.core.util

import android.content.Context
import app.ui.CoroutineUtils
import app.ui.TimingConstants
import com.valrimex.job_preparation.screens.main.MainActivity

/**
 * The time of the last accepted tap, shared with [TimingConstants.lastClickTime].
 */
var lastClickTime: Long
    get() = TimingConstants.lastClickTime
    set(value) {
        // Writes through, so both names always read the same value.
        TimingConstants.lastClickTime = value
    }

/**
 * An exam of the routine: its details, for the exam id stored in AppPreferences.
 */
fun startRoutine(context: Context) {
    // Takes only a context; which exam opens depends on the stored id.
    CoroutineUtils.startExamActivity(context)
}

/**
 * The routine tab of the dashboard.
 */
fun openRoutine(context: Context) {
    (context as? MainActivity)?.openRoutine()
}
