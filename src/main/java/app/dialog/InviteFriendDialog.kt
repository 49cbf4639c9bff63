/*
 * Offers the invite text for sharing through Messenger, WhatsApp or the system share sheet. Each
 * button gets a ShareClickListener whose type number picks the action, and type 3 closes the
 * dialog. The text is kept in the fragment arguments and read on demand through shareText.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.hello_bcs.live_exam.R

class InviteFriendDialog() : BaseDialogFragment() {

    // The text goes in the arguments, so the fragment manager can re-create this dialog with it.
    constructor(shareText: String) : this() {
        arguments = bundleOf("shareText" to shareText)
    }

    /**
     * Throws when no "shareText" argument was set, for example after using the no-argument
     * constructor alone, because requireArguments and !! allow no missing value.
     */
    val shareText: String get() = requireArguments().getString("shareText")!!

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var inviteFriendDialog = TransparentDialog(requireContext(), R.layout.dialog_invite_friend_new_ui)

        var crossBtnId = inviteFriendDialog.findViewById<ImageView>(R.id.crossBtnId)
        var whatsappBtnId = inviteFriendDialog.findViewById<ConstraintLayout>(R.id.whatsappBtnId)
        var messengerBtnId = inviteFriendDialog.findViewById<ConstraintLayout>(R.id.messengerBtnId)
        var shareBtnId = inviteFriendDialog.findViewById<ConstraintLayout>(R.id.shareBtnId)

        // These type numbers must match the branches in ShareClickListener.onClick: 0 Messenger, 1
        // WhatsApp, 2 share sheet, 3 close.
        messengerBtnId.setOnClickListener(ShareClickListener(0, this))
        whatsappBtnId.setOnClickListener(ShareClickListener(1, this))
        shareBtnId.setOnClickListener(ShareClickListener(2, this))


        crossBtnId.setOnClickListener(ShareClickListener(3, this))

        return inviteFriendDialog
    }
}
