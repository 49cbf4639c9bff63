/*
 * Shows a confirmation card for an exam, with its question count, its duration in whole minutes
 * and its coin cost. The exam travels as JSON in the arguments and is parsed lazily on first use.
 * The fragment tag given when the dialog is shown picks the header and button wording for
 * archived, upcoming or running exams. The cross button dismisses the dialog. The start button
 * only calls the dialog's actionListener and leaves dismissing to that listener.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.hello_bcs.live_exam.R

class DailyTestAlertDialog() : BaseDialogFragment() {

    // The exam goes in the arguments as JSON, so the fragment manager can re-create this dialog
    // with it.
    constructor(exam: Exam) : this() {
        arguments = bundleOf("exam" to Gson().toJson(exam))
    }

    /**
     * Parsed once, on first access; a missing or malformed argument fails here.
     */
    val exam: Exam by lazy { Gson().fromJson(requireArguments().getString("exam"), Exam::class.java) }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), R.layout.dialog_daily_test_alert)
        val requiredCoinId: TextView = dialog.findViewById(R.id.requiredCoinId)
        val labelQuestion: TextView = dialog.findViewById(R.id.labelQuestion)
        val labelMinutes: TextView = dialog.findViewById(R.id.labelMinutes)
        val startBtnId: LinearLayout = dialog.findViewById(R.id.startBtnId)
        val crossBtnId: CardView = dialog.findViewById(R.id.crossBtnId)
        val dialogButtonText: TextView = dialog.findViewById(R.id.dialogButtonText)
        val headerText: TextView = dialog.findViewById(R.id.headerText)

        labelQuestion.setText(exam.total_questions.toString())
        // The duration is a millisecond count, and integer division truncates it to minutes:
        // "5400000" gives 90 and "150000" gives 2. A non-numeric string throws
        // NumberFormatException.
        val tDuration = java.lang.Long.parseLong(exam.duration) / 60000
        labelMinutes.setText(tDuration.toString())
        requiredCoinId.setText(exam.cost.toString())


        // A null tag becomes "null" here and matches no branch, so the layout's default texts
        // remain.
        when (tag.toString()) {
            "ARCHIVE_EXAM_ALERT" -> {
                dialogButtonText.setText("Start")
                headerText.setText("Start Exam")
            }
            "UPCOMING_EXAM_ALERT" -> {
                dialogButtonText.setText("Enroll")
                headerText.setText("Enroll Exam")
            }
            "RUNNING_EXAM_ALERT" -> {
                dialogButtonText.setText("Start")
                headerText.setText("Start Exam")
            }
        }

        crossBtnId.setOnClickListener(DailyTestClickListener(0, this))
        startBtnId.setOnClickListener(DailyTestClickListener(1, this))

        return dialog
    }
     /**
      * Action 0 closes the dialog and action 1 starts; any other code throws.
      */
     class DailyTestClickListener(val action : Int, val owner: DailyTestAlertDialog) : View.OnClickListener {
        override fun onClick(view: View) {

            when (action) {
                0 -> owner.dismiss()
                1 -> {
                    // The dialog stays open, and nothing happens if no listener is set.
                    val listener = owner.actionListener
                    listener?.onAction()
                }
                else -> throw NullPointerException()

            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


}
