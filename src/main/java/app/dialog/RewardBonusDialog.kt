/*
 * Shows an exam reward and lets the user claim it. The reward transaction is restored from JSON in
 * the arguments and formatted into the title. The collect button posts a multipart claim through
 * the ClaimBonusSendTask from the composition root. Results come back through this fragment's
 * listener methods, which are registered only between onStart and onStop. A forbidden failure
 * clears the stored session and signs the user out.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.ClaimBonusSendTask
import com.valrimex.job_preparation.data.networking.response.ExamRewardTransaction
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import okhttp3.MultipartBody
import java.net.HttpURLConnection

class RewardBonusDialog() : BaseDialogFragment() , ClaimBonusSendTask.Listener {

    // The transaction goes in the arguments as JSON, so the fragment manager can re-create this
    // dialog with it.
    constructor(transaction: ExamRewardTransaction) : this() {
        arguments = bundleOf("transaction" to Gson().toJson(transaction))
    }

    /**
     * Parsed once per fragment instance, on first use, which happens in onCreateDialog.
     */
    private val transaction: ExamRewardTransaction by lazy {
        Gson().fromJson(requireArguments().getString("transaction"), ExamRewardTransaction::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var claimBonusSendTask: ClaimBonusSendTask
    private lateinit var sharedPreferences: SharedPreferences
    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), layoutResId = R.layout.dialog_reward_bonus_new_ui)

        val labelExamTitle: TextView = dialog.findViewById(R.id.labelExamTitle)
        // Fills the resource's format string with amount, rewardExtra.position and
        // rewardExtra.title, in that order.
        labelExamTitle.text = String.format(getString(R.string.labelRewardDetails), transaction.amount, transaction.rewardExtra.position, transaction.rewardExtra.title)

        val crossBtn: ImageView = dialog.findViewById(R.id.collectBtnId)

        // Assigned here because onCreateDialog runs before onStart, and onStart first uses the
        // task to register this listener.
        claimBonusSendTask = getCompositionRoot().claimBonusSendTask()

        sharedPreferences = requireContext().getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE)


        crossBtn.setOnClickListener {
            // The form body has two fields: category, fixed to exam_reward, and the transaction id
            // as text, so id 42 gives transaction=42.
            var body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("category",  "exam_reward")
                .addFormDataPart("transaction", transaction.id.toString()).build()

            claimBonusSendTask?.sendClaimBonus(body)
        }

        return dialog

    }

    override fun onStart() {
        super.onStart()
        claimBonusSendTask?.registerListener(this)
    }

    override fun onStop() {
        super.onStop()
        claimBonusSendTask?.unregisterListener(this)
    }

    override fun onClaimBonusSendFailure(call: retrofit2.Call<UserSignInApiResponse>, t: Throwable, statusCode: Int) {
        // Every failure is forwarded first; a throwable with no message is passed as the text
        // null.
        failureListener?.onFailure(t.message.toString())
        if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            // Sign-in options copied from the default ones, with the scope set normalised
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            val mGoogleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(requireContext(), signInOptions)
            // Clears the saved auth token and the user id before the asynchronous Google sign-out,
            // whose completion then calls signOut on this dialog's context.
            sharedPreferences.edit().putString("AUTH_TOKEN", null).apply()
            getCompositionRoot().sharedPreferences().userId=-1
            mGoogleSignInClient.signOut().addOnCompleteListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, SignOutCompleteListener(this))
        }
    }

    override fun onClaimBonusSendResponse(response: UserSignInApiResponse?) {
        // A null response throws here, before the log line runs.
        responseListener?.onResponse(response!!)
        Log.e("xyz","Daily claimBonus Succeed: "+response?.billing_profile?.coins)
    }
}
