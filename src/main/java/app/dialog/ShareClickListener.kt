/*
 * Handles the invite dialog's buttons by type. Types 0, 1 and 2 send ACTION_SEND plain-text
 * intents carrying the dialog's shareText; the first two are limited to the Messenger and WhatsApp
 * packages. Type 3 just closes the dialog. The dialog is dismissed only after startActivity
 * succeeds. When no app can take the intent, a Toast with the matching error string appears and
 * the dialog stays open.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.hello_bcs.live_exam.R

class ShareClickListener(var type: Int, var inviteFriendDialog: InviteFriendDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {//if messenger is clicked
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, inviteFriendDialog.shareText
                )
                shareIntent.type = "text/plain"
                // setPackage limits the intent to that one app, so startActivity throws
                // ActivityNotFoundException when the app is not installed; the catch below handles
                // it.
                shareIntent.setPackage("com.facebook.orca")
                try {
                    // Starts the activity from the fragment, so the fragment must still be
                    // attached.
                    inviteFriendDialog.startActivity(shareIntent)
                    inviteFriendDialog.dismiss()
                }catch (e: ActivityNotFoundException) {
                    Toast.makeText(inviteFriendDialog.requireContext(), inviteFriendDialog.getString(R.string.MessageMessengerError), Toast.LENGTH_SHORT)
                        .show()
                }

            }
            1 -> {//if whatsapp is clicked
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, inviteFriendDialog.shareText
                )
                shareIntent.type = "text/plain"
                shareIntent.setPackage("com.whatsapp")
                try {
                    inviteFriendDialog.startActivity(shareIntent)
                    inviteFriendDialog.dismiss()
                }catch (e: ActivityNotFoundException){
                    Toast.makeText(inviteFriendDialog.requireContext(), inviteFriendDialog.getString(R.string.MessageWhatsappError), Toast.LENGTH_SHORT)
                        .show()
                }

            }
            2 -> {//if share is clicked
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, inviteFriendDialog.shareText
                )
                // No package is set here, so any app that accepts text/plain can take the intent.
                // The catch runs only when no such app exists.
                shareIntent.setType("text/plain")
                try {
                    inviteFriendDialog.startActivity(shareIntent)
                    inviteFriendDialog.dismiss()
                }catch (e: ActivityNotFoundException){
                    Toast.makeText(inviteFriendDialog.requireContext(), inviteFriendDialog.getString(R.string.MessageShareError), Toast.LENGTH_SHORT)
                        .show()
                }

            }
            3 -> {//if cross Button is clicked
                inviteFriendDialog.dismiss()
            }
            else -> {

            }
        }
    }

}
