package com.valrimex.job_preparation.screens.login

import android.app.AlertDialog
import android.view.View

import androidx.lifecycle.viewModelScope

import app.auth.login.FetchUserInfoCoroutine
import app.ui.CoroutineUtils

import kotlinx.android.synthetic.main.activity_login.*

import unnamed.LoginDialogClickListener

/**
 * Used as the EventObserver callback: kind 0 shows the forced-update dialog, and kind 1 handles
 * the finish event.
 */
class LoginUiHandler(val kind: Int, private val activity: LoginActivity) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        when (kind) {
            0 -> {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("New version available!")
                builder.setMessage("Please update app to the latest version")
                // The dialog can't be cancelled, so the user must either update or exit.
                builder.setCancelable(false)
                builder.setPositiveButton("Update", LoginDialogClickListener(0, activity))
                builder.setNegativeButton("Exit", LoginDialogClickListener(1, activity))
                builder.show()
            }
            1 -> {
                // This reads the "AUTH_TOKEN" key, which differs from the per-email token key that
                // LoginActivity checks.
                val token = activity.getDefaultSharedPref().getPrefs().getString("AUTH_TOKEN", null)
                if (token != null) {
                    CoroutineUtils.navigateToDashboard(activity)
                } else {
                    if (activity.getDefaultSharedPref().getPrefs().getBoolean("FROM_MAIN", false)) {
                        val viewModel = LoginActivity.Companion.viewModelOf(activity)
                        viewModel.loading.value = true
                        CoroutineUtils.launchIn(viewModel.viewModelScope, FetchUserInfoCoroutine(viewModel))
                        // The flag is reset so the user info fetch runs only once for each
                        // FROM_MAIN entry.
                        activity.getDefaultSharedPref().setFromMain(false)
                    } else {
                        // When nothing else is pending, this restores the sign-in buttons the same
                        // way loading=false does.
                        activity.progressbar.visibility = View.GONE
                        activity.btnGuestSignIn.visibility = View.VISIBLE
                        activity.btnGuestSignInText.visibility = View.VISIBLE
                        activity.btnSignIn.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
