/*
 * One click handler for the daily bonus dialog's two buttons, picked by type. Type 0 sends a
 * multipart form with category "daily" through the dialog's ClaimBonusSendTask, and type 1
 * dismisses a dialog.
 */
package app.dialog

import android.view.View
import okhttp3.MultipartBody

/**
 * target must suit type: a DailyBonusDialog for 0 and a TransparentDialog for 1, or the cast
 * throws ClassCastException. Any other type does nothing.
 */
class DailyBonusClickListener(
    private var type: Int,
    var target: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {//if collect Button is clicked
                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("category", "daily")
                    .build()

                (target as DailyBonusDialog).mClaimBonusSendTask.sendClaimBonus(
                    body
                )


            }
            1 -> {//if cross Button is clicked
                (target as TransparentDialog).dismiss()
            }
            else -> {

            }
        }
    }
}
