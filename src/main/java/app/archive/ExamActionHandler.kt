/*
 * Handles selectedExam events by their action string. The purchase flow chains through it:
 * "EXAM_PURCHASE_DIALOG" shows a dialog, confirming calls purchaseExam, success posts
 * "BUILD_QUIZ", and for a running exam buildLiveQuiz posts "LIVE_QUIZ_ACTIVITY", which opens the
 * quiz with type 8. Other branches store the exam in preferences and open the answer sheet or
 * merit list. Unknown action strings are ignored.
 */
package app.archive

import app.dialog.DailyTestAlertDialog
import app.dialog.SyllabusDialog
import app.utils.openAnswerSheetActivity
import app.utils.openLiveQuizActivity
import app.utils.openMeritListActivity
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity

internal class ExamActionHandler(private val fragment: ArchiveFragment) : (Pair<Exam, String>) -> Unit {
    override fun invoke(it: Pair<Exam, String>) {
        when (it.second) {
            "EXAM_SYLLABUS_DIALOG" -> {
                // The dialog is shown through the host activity's fragment manager. The cast
                // requires the view's context to be ProgramDetailsActivity.
                SyllabusDialog(
                    it.first.syllabus,
                    "Syllabus"
                ).show(
                    (fragment.binding!!.root.context as ProgramDetailsActivity).supportFragmentManager,
                    "syllabus"
                )
            }
            "EXAM_PURCHASE_DIALOG" -> {
                DailyTestAlertDialog(it.first).apply {
                    show(
                        (fragment.binding!!.root.context as ProgramDetailsActivity).supportFragmentManager,
                        "RUNNING_EXAM_ALERT"
                    )
                    // The confirm listener is attached right after show and receives this dialog
                    // so it can dismiss it.
                    actionListener = PurchaseConfirmListener(this, fragment, it.first)
                }
            }
            "BUILD_QUIZ" -> {
                // Only the "running" state builds a quiz. Any other state leaves the event
                // unhandled.
                when (it.first.state) {
                    "running" -> {
                        fragment.viewModel.buildLiveQuiz(it.first, 8)
                    }
                }
            }
            "ANSWER_SHEET_ACTIVITY" -> {
                with(fragment.appSharedPref) {
                    setQuizId(it.first.id)
                    setQuizType(8)
                    setTitle(it.first.title)
                }
                fragment.binding!!.root.context.openAnswerSheetActivity()
            }
            "LIVE_QUIZ_ACTIVITY" -> {
                fragment.binding!!.root.context.openLiveQuizActivity(it.first.id, 8)
            }
            "MERIT_LIST" -> {
                fragment.appSharedPref.apply {
                    setQuizId(it.first.id)
                    setQuizType(8)
                }
                fragment.binding!!.root.context.openMeritListActivity()
            }
        }
    }
}
