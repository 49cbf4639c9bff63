/*
 * Shows the shared alert layout with the network error icon and message fixed. The close button
 * does not dismiss the dialog. It only reports "Response Failed" to failureListener and leaves the
 * next step to the caller.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R

class NetworkErrorDialog : BaseDialogFragment() {


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var dialog = TransparentDialog(requireContext(), R.layout.dialog_alert_message_new_ui)

        var crossBtnId = dialog.findViewById<ImageView>(R.id.crossBtnId)
        var labelMessage = dialog.findViewById<TextView>(R.id.labelMessage)
        var labelIcon = dialog.findViewById<ImageView>(R.id.labelIcon)

        Glide.with(requireContext()).load(R.drawable.ic_network_error)
            .into(labelIcon)
        labelMessage.text = getString(R.string.MessageExternalNetworkError)

        // When no failureListener is set, tapping close does nothing. TransparentDialog ignores
        // outside taps, so Back is then the remaining way out.
        crossBtnId.setOnClickListener {
            failureListener?.onFailure("Response Failed")
        }

        return dialog
    }

}
