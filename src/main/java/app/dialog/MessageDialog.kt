/*
 * Shows one text message with a cross button. The text is read from the fragment arguments each
 * time the message property is used.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.hello_bcs.live_exam.R

class MessageDialog() : BaseDialogFragment() {

    // The message goes in the arguments, so the fragment manager can re-create this dialog with it.
    constructor(message: String) : this() {
        arguments = bundleOf("message" to message)
    }

    /**
     * Throws if the arguments hold no message string, so the no-argument constructor alone gives a
     * dialog that fails in onCreateDialog.
     */
    private val message: String get() = requireArguments().getString("message")!!


    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    var listener: OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), layoutResId = R.layout.dialog_message_new_ui)

        val crossBtn: ImageView = dialog.findViewById(R.id.crossBtnId)
        val labelMessage: TextView = dialog.findViewById(R.id.labelMessage)

        labelMessage.text = message

        // In this code, the listener hears onDismiss only from this button, and before the dialog
        // closes.
        crossBtn.setOnClickListener {
            listener?.onDismiss()
            dialog.dismiss()
        }

        return dialog
    }




}
