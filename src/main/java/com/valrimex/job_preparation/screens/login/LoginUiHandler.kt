/*
 * Handles the view model's update-needed and up-to-date events for LoginActivity, reading the
 * activity's preferences, view model and views.
 */
package com.valrimex.job_preparation.screens.login

import android.app.AlertDialog
import android.view.View

import androidx.lifecycle.viewModelScope

import app.auth.login.ClearDatabaseFromMainCoroutine
import app.ui.CoroutineUtils

import kotlinx.android.synthetic.main.activity_login.*

import unnamed.LoginDialogClickListener

/**
 * Used as the EventObserver callback: kind 0 shows the forced-update dialog, and kind 1 handles
 * the up-to-date event.
 */
class LoginUiHandler(val kind: Int, private val activity: LoginActivity) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        when (kind) {
            0 -> {
                val builder = AlertDialog.Builder(activity)
                // Because the dialog is not cancelable, the user has to pick Update or Exit; each
                // button gets a LoginDialogClickListener with its own kind.
                builder.setTitle("New version available!")
                builder.setMessage("Please update app to the latest version")
                builder.setCancelable(false)
                builder.setPositiveButton("Update", LoginDialogClickListener(0, activity))
                builder.setNegativeButton("Exit", LoginDialogClickListener(1, activity))
                builder.show()
            }
            1 -> {
                // AUTH_TOKEN is checked here, a different key from the email-keyed token that
                // LoginActivity reads.
                val token = activity.defaultSharedPref.prefs.getString("AUTH_TOKEN", null)
                if (token != null) {
                    CoroutineUtils.navigateToDashboard(activity)
                } else {
                    // FROM_MAIN triggers a database clear with loading shown; otherwise the
                    // sign-in buttons are shown directly.
                    if (activity.defaultSharedPref.prefs.getBoolean("FROM_MAIN", false)) {
                        val viewModel = activity.viewModel
                        viewModel.loading.value = true
                        CoroutineUtils.launchIn(viewModel.viewModelScope, ClearDatabaseFromMainCoroutine(viewModel))
                        // The flag is reset so the database is cleared only once for each
                        // FROM_MAIN entry.
                        activity.defaultSharedPref.setFromMain(false)
                    } else {
                        // This matches the loadingLive false branch but sets the views directly
                        // without changing the loading value.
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
