/*
 * Shows a submit summary of total, answered and unanswered question counts, read from the
 * arguments. The submit button tells the optional listener and then closes. The cross card only
 * closes.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import com.hello_bcs.live_exam.R

class SubmitQuizDialog() : BaseDialogFragment() {

    // The counts go in the arguments, so the fragment manager can re-create this dialog with them.
    constructor(totalCount: Int, answeredCount: Int) : this() {
        arguments = bundleOf("totalCount" to totalCount, "answeredCount" to answeredCount)
    }

    /**
     * Each access reads the arguments again; requireArguments throws if only the no-argument
     * constructor was used.
     */
    private val totalCount: Int get() = requireArguments().getInt("totalCount")
    private val answeredCount: Int get() = requireArguments().getInt("answeredCount")

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface SubmitListener {
        fun onSubmit()
    }

    var listener: SubmitListener? = null

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), layoutResId = R.layout.dialog_submit_quiz_new_ui)

        val yesBtn: Button = dialog.findViewById(R.id.collectBtnId)
        val crossBtn: CardView = dialog.findViewById(R.id.crossBtnId)
        val totalQuestion: TextView = dialog.findViewById(R.id.totalQuestion)
        val answeredQuestion: TextView = dialog.findViewById(R.id.answeredQuestion)
        val notAnsweredQuestion: TextView = dialog.findViewById(R.id.notAnsweredQuestion)

        totalQuestion.text = totalCount.toString()
        answeredQuestion.text = answeredCount.toString()
        // The unanswered count is derived, not passed: 20 total and 15 answered shows 5. It goes
        // negative if answered is more than total.
        notAnsweredQuestion.text = (totalCount - answeredCount).toString()

        // Submit notifies before dismissing, so the listener runs while the dialog is still
        // showing.
        yesBtn.setOnClickListener {
            listener?.onSubmit()
            dialog.dismiss()
        }

        // The cross here is a CardView, not an ImageView as in the other dialogs, but it takes the
        // same dismiss-only listener.
        crossBtn.setOnClickListener(SubmitQuizDismissListener(dialog))

        return dialog
    }


    internal class SubmitQuizDismissListener(private val dialog: TransparentDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

}
