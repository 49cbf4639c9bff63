/*
 * Shows one alert whose icon and message are chosen from the tag passed to show(). Each known tag
 * maps to one drawable and one string resource: Glide loads the drawable into the icon view, and
 * the string goes on the message label. The dialog is a TransparentDialog with the shared alert
 * layout. Its close button dismisses the fragment, and BaseDialogFragment.onDismiss then tells any
 * dismiss listener after a delay.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R

class AlertMessageDialog() : BaseDialogFragment() {


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var dialog = TransparentDialog(requireContext(), R.layout.dialog_alert_message_new_ui)

        var crossBtnId = dialog.findViewById<ImageView>(R.id.crossBtnId)
        var labelMessage = dialog.findViewById<TextView>(R.id.labelMessage)
        var labelIcon = dialog.findViewById<ImageView>(R.id.labelIcon)

        // tag.toString() turns a null tag into the text "null", which matches no branch. Any
        // unknown tag leaves the layout's own icon and text unchanged, because this when has no
        // else branch.
        when (tag.toString()) {
            //if Exam Not Start
            "EXAM_NOT_START" -> {
                // Glide loads the image asynchronously and ties the request to the context's
                // lifecycle, so the icon may appear just after the dialog does.
                Glide.with(requireContext()).load(R.drawable.ic_exam_not_start)
                    .into(labelIcon)
                labelMessage.text = getString(R.string.MessageExamNotStart);
            }
            //if User Not Participate In This Exam
            "NOT_PARTICIPATED" -> {
                Glide.with(requireContext()).load(R.drawable.ic_not_perticipate)
                    .into(labelIcon)
                labelMessage.text = getString(R.string.MessageNotParticipateInThisExam);
            }
            //if User Insufficient Coins
            "INSUFFICIENT_COINS" -> {
                Glide.with(requireContext()).load(R.drawable.ic_insufficient_coins)
                    .into(labelIcon)
                labelMessage.text = getString(R.string.MessageInsufficientCoins);
            }
            //if Exam is Running
            "EXAM_RUNNING" -> {
                Glide.with(requireContext()).load(R.drawable.ic_exam_is_running)
                    .into(labelIcon)
                labelMessage.text = getString(R.string.MessageExamRunning);
            }
            // if User has Already Participate in This Exam
            "ALREADY_PARTICIPATED" -> {
                Glide.with(requireContext()).load(R.drawable.ic_exam_participated)
                    .into(labelIcon)
                labelMessage.text = getString(R.string.MessageAlreadyParticipated)
            }
            //if there is a Network Error
            "NETWORK_ERROR" -> {
                Glide.with(requireContext()).load(R.drawable.ic_network_error)
                    .into(labelIcon)
                labelMessage.text = getString(R.string.MessageExternalNetworkError)
            }
            //if LeaderBoard has No Participants
            "NO_PARTICIPANTS" -> {
                Glide.with(requireContext()).load(R.drawable.ic_no_participants)
                    .into(labelIcon)
                labelMessage.text = getString(R.string.MessageNoParticipants)
            }

        }

        // Dismissing through the fragment lets the fragment manager remove it, and it still ends
        // in onDismiss, which feeds dismissListener.
        crossBtnId.setOnClickListener{
            dismiss()
        }

        return dialog
    }
}
