package app.examdetails

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import kotlin.jvm.internal.Lambda

class SignOutAction(val owner: ExamEventHandler) : Lambda<Unit>(1), (Unit) -> Unit {
    // Rebuilds the default sign-in options, signs out and clears the stored tokens
    override fun invoke(unit: Unit) {
        val activity = owner.activity


        val defaultFlag = ExamDetailsActivity.DEFAULT_FLAG
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()

        val client = GoogleSignIn.getClient(activity, options)

        // Local credentials are cleared before the sign-out call, so they are gone even if it
        // fails.
        activity.defaultSharedPref.preferences.edit().putString("AUTH_TOKEN", null).apply()
        activity.appSharedPref.saveTokenId(-1)


        // The listener finishes the activity once sign-out completes, successful or not.
        client.signOut().addOnCompleteListener(TaskExecutors.MAIN_THREAD, ExamDetailsFinishListener<Void>(activity))
    }
}
