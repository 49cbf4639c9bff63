/*
 * Shows a confirm-to-cancel dialog on a TransparentDialog with a yes button and a cross button.
 * Yes calls the optional listener's onConfirm and then closes the dialog. The cross only closes
 * it, through the nested click listener, so no callback fires.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.hello_bcs.live_exam.R

class CancelQuizDialog() : BaseDialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CancelQuizListener {
        fun onConfirm()
    }

    /**
     * When this is null, a yes tap just closes the dialog.
     */
    var listener: CancelQuizListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), layoutResId = R.layout.dialog_cancel_quiz_new_ui)

        val yesBtn: Button = dialog.findViewById(R.id.yesBtn)
        val crossBtn: ImageView = dialog.findViewById(R.id.crossBtnId)

        yesBtn.setOnClickListener {
            listener?.onConfirm()
            dialog.dismiss()
        }

        crossBtn.setOnClickListener(CancelQuizDismissListener(dialog))

        return dialog
    }


    internal class CancelQuizDismissListener(private val dialog: TransparentDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

}
