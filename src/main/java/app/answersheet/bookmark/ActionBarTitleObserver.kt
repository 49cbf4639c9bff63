/*
 * Shows each non-null string it observes as the activity's action bar title, and does nothing
 * while the bar is absent.
 */
package app.answersheet.bookmark

import androidx.lifecycle.Observer
import com.valrimex.job_preparation.screens.answersheet.AnswerSheetActivity

class ActionBarTitleObserver(private val activity: AnswerSheetActivity) : Observer<String?> {
    override fun onChanged(s: String?) {
        if (s != null && activity.supportActionBar != null) {
            activity.supportActionBar!!.title = s
        }
    }
}
