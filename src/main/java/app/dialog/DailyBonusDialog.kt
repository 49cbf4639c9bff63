/*
 * Shows the daily bonus offer, sends the claim request and passes the outcome to the listeners
 * inherited from BaseDialogFragment. onCreateDialog builds the view, reads the bonus amount from
 * shared preferences and creates the ClaimBonusSendTask. The fragment is registered as the task's
 * listener only between onResume and onPause. On a 403 failure it clears the stored token and user
 * id and signs out of Google, and DailyBonusTaskListener carries on when that sign-out completes.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.ClaimBonusSendTask
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import retrofit2.Call
import java.net.HttpURLConnection

class DailyBonusDialog : BaseDialogFragment(), ClaimBonusSendTask.Listener {

    /**
     * Set in onCreateDialog and used again by the failure handler to clear the token.
     */
    lateinit var sharedPreferences: SharedPreferences;
    /**
     * Created in onCreateDialog, which runs before onResume, so the registration in onResume finds
     * it set.
     */
    lateinit var mClaimBonusSendTask: ClaimBonusSendTask;


    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var dialog = TransparentDialog(requireContext(), R.layout.dialog_daily_bonus_new_ui);

        var collectBtnId = dialog.findViewById<Button>(R.id.collectBtnId);
        var crossBtnId = dialog.findViewById<CardView>(R.id.crossBtnId);
        var inviteDetailsTextId = dialog.findViewById<TextView>(R.id.inviteDetailsTextId);


        this.sharedPreferences = requireContext().getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);

        // Falls back to "500" when no amount is stored, which gives "Daily Bonus +500 coins".
        inviteDetailsTextId.text = "Daily Bonus +" + sharedPreferences.getString("DAILY_BONUS_COINS", "500") + " coins";

        mClaimBonusSendTask = getCompositionRoot().createClaimBonusTask();

        // The collect listener gets the fragment so it can reach the send task. The close listener
        // gets the Dialog itself and dismisses it directly.
        collectBtnId.setOnClickListener(DailyBonusClickListener(0, this));

        crossBtnId.setOnClickListener(DailyBonusClickListener(1, dialog));


        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume();

        mClaimBonusSendTask.registerListener(this)
    }

    override fun onPause() {
        super.onPause()

        mClaimBonusSendTask.unregisterListener(this);
    }

    override fun onClaimBonusSendFailure(call: Call<UserSignInApiResponse>, t: Throwable, responseCode: Int) {
        // failureListener is told first for every failure; a null throwable message is passed on
        // as the text "null".
        failureListener?.onFailure(t.message.toString())
        // Every code except 403 shows the network error toast.
        if (responseCode != HttpURLConnection.HTTP_FORBIDDEN) {
            Toast.makeText(context, getString(R.string.MessageExternalNetworkError), Toast.LENGTH_SHORT).show();
        } else {
            // on 403, clear the stored token and sign out of Google
            val googleSignInClient: GoogleSignInClient =
                GoogleSignIn.getClient(requireContext(), GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build())
            // Putting null in SharedPreferences removes the key, so the stored token is gone.
            sharedPreferences.edit().putString("AUTH_TOKEN", null).apply()
            getCompositionRoot().sharedResources.setUserId(-1)

            // The token and user id are cleared before the Google sign-out starts, so they stay
            // cleared whatever the sign-out's outcome.
            googleSignInClient.signOut().addOnCompleteListener(DailyBonusTaskListener(this))

        }
    }

    override fun onClaimBonusSendResponse(response: UserSignInApiResponse?) {
        // Passes the response on only when a responseListener is set, and the !! needs a non-null
        // response.
        responseListener?.onResponse(response!!);
    }
}
