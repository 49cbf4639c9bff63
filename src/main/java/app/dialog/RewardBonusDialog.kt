package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.ClaimBonusSendTask
import com.valrimex.job_preparation.data.networking.response.ExamRewardTransaction
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import o.y
import java.util.HashSet
import java.util.Objects

/**
 * Shows one reward transaction and sends its claim. While started, it also receives the claim
 * task's results as its listener.
 */
class RewardBonusDialog(private val transaction:ExamRewardTransaction) : BaseDialogFragment() , ClaimBonusSendTask.Listener {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var claimBonusSendTask: ClaimBonusSendTask
    private lateinit var sharedPreferences: SharedPreferences
    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), layoutResId = R.layout.dialog_reward_bonus_new_ui)

        val labelExamTitle: TextView = dialog.findViewById(R.id.labelExamTitle)
        // The format arguments go in this order: amount, then position, then title. The string
        // resource must use its placeholders in the same order.
        labelExamTitle.text = String.format(getString(R.string.labelRewardDetails), transaction.amount, transaction.rewardExtra.position, transaction.rewardExtra.title)

        val crossBtn: ImageView = dialog.findViewById(R.id.collectBtnId)

        claimBonusSendTask = compositionRoot.claimBonusSendTask()

        sharedPreferences = requireContext().getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE)


        // Every tap sends a new claim request. The body carries category "exam_reward" and the
        // transaction id as a string.
        crossBtn.setOnClickListener {
            var body = y.a()
                .d(y.f)
                .a("category",  "exam_reward")
                .a("transaction", transaction.id.toString()).c()

            claimBonusSendTask?.sendClaimBonus(body)
        }

        return dialog

    }

    override fun onStart() {
        super.onStart()
        // The listener is registered only between onStart and onStop, so results that arrive while
        // the dialog is stopped are not delivered here.
        claimBonusSendTask?.registerListener(this)
    }

    override fun onStop() {
        super.onStop()
        claimBonusSendTask?.unregisterListener(this)
    }

    override fun onClaimBonusSendFailure(call: r.d<UserSignInApiResponse>, t: Throwable, statusCode: Int) {
        failureListener?.onFailure(t.message.toString())
        // A 403 status signs the user out. The stored token and user id are cleared, and the
        // app-level sign-out runs only after the Google sign-out task completes.
        if (statusCode == 403) {
            // Sign-in options copied from the default ones, with the scope set normalised
            val defaultOptions = GoogleSignInOptions.u
            Objects.requireNonNull(defaultOptions, "null reference")
            val scopes = HashSet<Scope>(defaultOptions.f)
            // When both scopes are present, the second one is dropped, so the set keeps just one
            // of them.
            if (scopes.contains(GoogleSignInOptions.t) && scopes.contains(GoogleSignInOptions.s)) {
                scopes.remove(GoogleSignInOptions.s)
            }
            // This scope is added only when the flag is set and either no account is given or the
            // set is non-empty.
            if (defaultOptions.h && (defaultOptions.g == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.r)
            }
            val signInOptions = GoogleSignInOptions(3, ArrayList(scopes), defaultOptions.g, defaultOptions.h, defaultOptions.i, defaultOptions.j, defaultOptions.k, defaultOptions.l, GoogleSignInOptions.Q(defaultOptions.m), defaultOptions.n)
            val mGoogleSignInClient = b.e.b.d.c.a.d.a(requireContext(), signInOptions)
            // Local credentials are cleared before sign-out starts, so they are gone even if the
            // completion callback never fires.
            sharedPreferences.edit().putString("AUTH_TOKEN", null).apply()
            compositionRoot.sharedPreferences().userId=-1
            mGoogleSignInClient.c().b(b.e.b.d.l.i_2.a, SignOutCompleteListener(this))
        }
    }

    override fun onClaimBonusSendResponse(response: UserSignInApiResponse?) {
        // This throws if the response is null, so the log line below never runs in that case.
        responseListener?.onResponse(response!!)
        Log.e("xyz","Daily claimBonus Succeed: "+response?.billing_profile?.coins)
    }
}
