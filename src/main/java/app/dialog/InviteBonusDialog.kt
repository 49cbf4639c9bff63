/*
 * Announces that an invited user joined, showing their first name and picture from the referral
 * transaction. The collect button sends a "refer" claim through the ClaimBonusSendTask taken from
 * the composition root. The dialog listens to that task only between onResume and onPause, so
 * results arriving while it is paused are not delivered here. Success is forwarded to
 * responseListener, and failure sends the error message to failureListener. A 403 failure also
 * clears the stored token, resets the session user id to -1 and signs out of Google.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.valrimex.job_preparation.data.model.ClaimBonusSendTask
import com.valrimex.job_preparation.data.networking.response.ReferTransaction
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.hello_bcs.live_exam.R
import okhttp3.MultipartBody
import java.net.HttpURLConnection

class InviteBonusDialog() : BaseDialogFragment(), ClaimBonusSendTask.Listener {

    // The transaction goes in the arguments as JSON, so the fragment manager can re-create this
    // dialog with it.
    constructor(transaction: ReferTransaction) : this() {
        arguments = bundleOf("transaction" to Gson().toJson(transaction))
    }

    val transaction: ReferTransaction by lazy {
        Gson().fromJson(requireArguments().getString("transaction"), ReferTransaction::class.java)
    }

    private lateinit var sharedPreferences: SharedPreferences
    lateinit var mClaimBonusSendTask: ClaimBonusSendTask

    /**
     * Suppresses the lint warning about the concatenated text set on userNameId below.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = TransparentDialog(requireContext(), R.layout.dialog_invite_bonus_new_ui)
        val crossBtn: CardView = dialog.findViewById(R.id.crossBtnId)
        val userImage: ImageView = dialog.findViewById(R.id.userImageId)
        val userNameId: TextView = dialog.findViewById(R.id.userNameId)
        val collectBtnId: Button = dialog.findViewById(R.id.collectBtnId)

        sharedPreferences = requireContext().getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)
        // This must run before onResume registers the listener; a DialogFragment builds its dialog
        // before it resumes.
        mClaimBonusSendTask = getCompositionRoot().getClaimBonusSendTask()

        // The first name is followed by the fixed suffix " Joined Live Exam MCQ!".
        userNameId.text = transaction.extra.joinedUser.firstName + " Joined Live Exam MCQ!"
        val imageUrl = transaction.extra.joinedUser.picture

        // Load the joined user's picture into the image view
        val requestBuilder = com.bumptech.glide.Glide.with(requireContext()).asDrawable()
        // Glide loads the picture asynchronously into the image view.
        requestBuilder.load(imageUrl).into(userImage)



        collectBtnId.setOnClickListener(InviteBonusClickListener(0, this))
        crossBtn.setOnClickListener(InviteBonusClickListener(1, this))
        return dialog
    }

     class InviteBonusClickListener(val action : Int, val owner: InviteBonusDialog) : View.OnClickListener {
         override fun onClick(view: View) {
             when (action) {
                 0 -> {
                     // The claim is a multipart form with one field, category=refer.
                     val body = MultipartBody.Builder()
                         .setType(MultipartBody.FORM)
                         .addFormDataPart("category", "refer")
                         .build()

                     // The dialog stays open; the outcome arrives through the listener callbacks
                     // below.
                     owner.mClaimBonusSendTask.sendClaimBonus(body)

                 }

                1 -> owner.dismiss()

                else -> throw NullPointerException()
             }

         }
     }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the task only calls back while this dialog is resumed.
        mClaimBonusSendTask.registerListener(this)
    }

    override fun onPause() {
        super.onPause()
        mClaimBonusSendTask.unregisterListener(this)
    }

    override fun onClaimBonusSendResponse(response: UserSignInApiResponse?) {
        // The response is passed to responseListener if one is set, and the resulting coin balance
        // is then logged.
        responseListener?.onResponse(response!!)
        Log.e("xyz", "Daily claimBonus Succeed: ${response?.billing_profile?.coins}")

    }


    override fun onClaimBonusSendFailure(call: retrofit2.Call<UserSignInApiResponse>, t: Throwable, code: Int) {
        // A throwable with no message is forwarded as the text "null".
        failureListener?.onFailure(t.message.toString())

        // On 403 the stored token is cleared and the session state set to -1 before Google
        // sign-out starts; sign-out finishes asynchronously in InviteBonusSignOutListener.
        if (code == HttpURLConnection.HTTP_FORBIDDEN) {
            val logoutGoogleAccount = GoogleSignIn
                .getClient(
                    requireContext(),
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .build()
                )

            // Putting a null string removes the key from SharedPreferences.
            sharedPreferences.edit()
                .putString("AUTH_TOKEN", null)
                .apply()
            getCompositionRoot().getSessionStore().setUserId(-1)
            logoutGoogleAccount.signOut()
                .addOnCompleteListener(InviteBonusSignOutListener(this))
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
