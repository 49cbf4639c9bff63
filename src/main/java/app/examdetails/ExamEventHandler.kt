/*
 * Turns each exam-and-tag pair into the next UI step on ExamDetailsActivity: a confirm dialog,
 * quiz building, or opening the quiz, answer sheet, merit list and result screens. Tags chain:
 * EXAM_PURCHASE_DIALOG shows a ConfirmDialog whose PurchaseConfirmListener emits BUILD_QUIZ after
 * a purchase, and buildLiveQuiz then emits LIVE_QUIZ_ACTIVITY. For running exams, the answer
 * sheet, merit list and results open only when the exam's matching visibility flag is true. Other
 * states open them directly, though results also need participation. Before a screen opens, the
 * quiz id, and for some screens the state, are stored in appSharedPref.
 */
package app.examdetails

import app.core.EventObserver
import app.dialog.AlertMessageDialog
import app.dialog.ConfirmDialog
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity
import com.hello_bcs.live_exam.R

class ExamEventHandler(
    val activity: ExamDetailsActivity
) : (Pair<Exam, String>) -> Unit {
    override fun invoke(event: Pair<Exam, String>) {
        // Destructuring takes only the first component, the exam; the tag is read as event.second.
        val (exam) = event
        when (event.second) {
            "EXAM_PURCHASE_DIALOG" -> {
                // Running and archived exams get the join wording; every other state gets the
                // purchase wording.
                val message = if (exam.state == "running" || exam.state == "archived")
                    activity.getString(R.string.desc_join_quiz)
                else
                    activity.getString(R.string.desc_purchase_quiz)
                ConfirmDialog(message).apply {
                    listener = PurchaseConfirmListener(this@ExamEventHandler.activity, exam)
                }.show(activity.supportFragmentManager, "")
            }
            "BUILD_QUIZ" -> {
                // Exam info is refreshed and the quiz built in two separately launched coroutines.
                activity.viewModel.fetchExamInfo()
                // Archived passes 16 and running passes 8. Upcoming passes 8 only when the
                // moderator sign-in flag is true. Any other state builds nothing.
                when (exam.state) {
                    "archived" ->
                        activity.viewModel.buildLiveQuiz(exam, 16)
                    "running" ->
                        activity.viewModel.buildLiveQuiz(exam, 8)
                    "upcoming" ->
                        if (activity.defaultSharedPref.prefs.getBoolean("SIGN_IN_AS_MODERATOR",false)) {
                            activity.viewModel.buildLiveQuiz(exam, 8)
                        }
                }
            }
            "LIVE_QUIZ_ACTIVITY" -> {
                // The state is saved for every exam before branching.
                activity.appSharedPref.saveStateValue(exam.state)
                // Running exams copy their three visibility flags into preferences and open with
                // 8. Other states store the string true under the exam id, which the
                // RESULT_DETAILS branch later accepts, and open with 16.
                if (exam.state == "running") {
                    activity.appSharedPref.setAnswerSheetVisibility(exam.solution_visibility.toString())
                    activity.appSharedPref.setMeritListVisibility(exam.standing_visibility.toString())
                    activity.appSharedPref.cache.putString("_result_visibility_", exam.result_visibility.toString())
                    CoroutineUtils.openLiveQuiz(activity, exam.id, 8)
                } else {
                    activity.appSharedPref.cache.putString(exam.id.toString(),"true")
                    CoroutineUtils.openLiveQuiz(activity, exam.id, 16)
                }
                // Closes the details screen once the quiz has been launched.
                activity.finish()
            }
            "ANSWER_SHEET_ACTIVITY" -> {
                // A running exam opens the answer sheet only when solution_visibility is true,
                // else showRunningMessage; other states open it directly.
                if (exam.state == "running") {
                    if (exam.solution_visibility.toBoolean()) {
                        activity.appSharedPref.setQuizId(exam.id)
                        CoroutineUtils.openAnswerSheet(activity)
                    } else {
                        activity.showRunningMessage()
                    }
                } else {
                    activity.appSharedPref.setQuizId(exam.id)
                    CoroutineUtils.openAnswerSheet(activity)
                }
            }
            "MERIT_LIST" -> {
                // Same gating as the answer sheet, but on standing_visibility.
                if (exam.state == "running") {
                    if (exam.standing_visibility.toBoolean()) {
                        activity.appSharedPref.setQuizId(exam.id)
                        CoroutineUtils.openMeritList(activity)
                    } else {
                        activity.showRunningMessage()
                    }
                } else {
                    activity.appSharedPref.setQuizId(exam.id)
                    CoroutineUtils.openMeritList(activity)
                }
            }
            "RESULT_DETAILS" -> {
                // Running results need result_visibility, and the other two flags and the state
                // are copied before opening.
                if (exam.state == "running") {
                    if (exam.result_visibility.toBoolean()) {
                        activity.appSharedPref.setAnswerSheetVisibility(exam.solution_visibility.toString())
                        activity.appSharedPref.setMeritListVisibility(exam.standing_visibility.toString())
                        activity.appSharedPref.setQuizId(exam.id)
                        activity.appSharedPref.saveStateValue(exam.state)
                        CoroutineUtils.openResultDetails(activity)
                    } else {
                        activity.showRunningMessage()
                    }
                } else {
                    // Outside running, results open if true was stored under the exam id when the
                    // quiz was launched, or if participated is set; a missing key reads as false.
                    // Otherwise an alert tagged NOT_PARTICIPATED is shown.
                    if (activity.appSharedPref.cache.getStringOrDefault(exam.id.toString(),"false") == "true" || exam.participated) {
                        activity.appSharedPref.setQuizId(exam.id)
                        activity.appSharedPref.saveStateValue(exam.state)
                        CoroutineUtils.openResultDetails(activity)
                    } else {
                        AlertMessageDialog().show(activity.supportFragmentManager,"NOT_PARTICIPATED")
                    }
                }
            }
        }
        // Registers a forbidden-event observer, bound to the activity's lifecycle, that hands
        // events to SignOutAction built around this handler. It runs after every tag, including
        // unmatched ones.
        activity.viewModel.forbidden.observe(activity, EventObserver(SignOutAction(this)))
    }
}
