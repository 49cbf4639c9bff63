/*
 * Asks the user to confirm, with the same pattern as the quiz cancel dialog: yes tells the
 * optional listener and closes, while the cross only closes. The secondary constructor stores its
 * message in the fragment arguments.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.hello_bcs.live_exam.R

class ConfirmDialog() : BaseDialogFragment() {

    // The message goes in the arguments, so the fragment manager can re-create this dialog.
    constructor(message: String) : this() {
        arguments = bundleOf("message" to message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * The caller sets this after construction. It is not kept in the arguments, so a re-created
     * dialog starts with no listener and a yes tap only closes it.
     */
    var listener: ConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), layoutResId = R.layout.dialog_exam_confirm_new_ui)

        val yesBtn: Button = dialog.findViewById(R.id.yesBtn)
        val crossBtn: ImageView = dialog.findViewById(R.id.crossBtnId)

        yesBtn.setOnClickListener {
            listener?.onConfirm()
            dialog.dismiss()
        }

        crossBtn.setOnClickListener(ConfirmDialogDismissListener(dialog))

        return dialog
    }


    internal class ConfirmDialogDismissListener(private val dialog: TransparentDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

}
