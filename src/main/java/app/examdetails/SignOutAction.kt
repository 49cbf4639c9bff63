package app.examdetails

import b.e.b.d.l.i_2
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
        val googleSignInOptions = GoogleSignInOptions.u
        HashSet<Scope>()
        HashMap<Int, b.e.b.d.c.a.d.c.a>()


        // Fails fast with "null reference" if the default options are absent.
        Objects.requireNonNull(googleSignInOptions, "null reference")
        val hashSet: HashSet<Scope> = HashSet(googleSignInOptions.f)
        val serverAuthCodeRequested: Boolean = googleSignInOptions.i
        val forceCodeForRefreshToken: Boolean = googleSignInOptions.j
        val idTokenRequested: Boolean = googleSignInOptions.h
        val serverClientId = googleSignInOptions.k
        val account = googleSignInOptions.g
        val hostedDomain = googleSignInOptions.l
        val extensions: Map<Int, b.e.b.d.c.a.d.c.a> =
                GoogleSignInOptions.Q(googleSignInOptions.m)
        val serverAuthCode: String? = googleSignInOptions.n

        val containingScope = GoogleSignInOptions.t
        val impliedScope = GoogleSignInOptions.s

        // Drops the implied scope when the containing scope is present, so only the broader one is
        // requested.
        if (hashSet.contains(containingScope) && hashSet.contains(impliedScope)
        )
            hashSet.remove(impliedScope)


        // An ID token request adds this scope when there is no account or any scope is already
        // set.
        if (idTokenRequested && (account == null || !hashSet.isEmpty()))
            hashSet.add(GoogleSignInOptions.r)



        // The first argument 3 is passed as is; the rest copies the defaults with the adjusted
        // scope list.
        val options = GoogleSignInOptions(
                3,
                ArrayList(hashSet),
                account,
                idTokenRequested,
                serverAuthCodeRequested,
                forceCodeForRefreshToken,
                serverClientId,
                hostedDomain,
                extensions,
                serverAuthCode
        )

        val client = GoogleSignIn.getClient(activity, options)

        // Local credentials are cleared before the sign-out call, so they are gone even if it
        // fails.
        activity.defaultSharedPref.preferences.edit().putString("AUTH_TOKEN", null).apply()
        activity.appSharedPref.saveTokenId(-1)


        // The listener finishes the activity once sign-out completes, successful or not.
        client.c().b(i_2.a, ExamDetailsFinishListener<Void>(activity))
    }
}
