/*
 * Handles each click on the login and intro buttons in one class, with the integer kind given by
 * LoginActivity choosing the action. It works directly on the activity's public state: viewModel,
 * defaultSharedPref, screenItems, currentPage and the synthetic views. Sign-in actions set loading
 * first and then hand work to a coroutine or to the activity's pendingAction observer.
 */
package com.valrimex.job_preparation.screens.login

import android.provider.Settings
import android.view.View

import androidx.lifecycle.viewModelScope

import app.core.Event
import app.auth.login.GuestSignInCoroutine
import app.auth.login.ActivityRequest
import app.ui.CoroutineUtils

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.valrimex.job_preparation.data.networking.request.AnonymousLoginRequest

import kotlinx.android.synthetic.main.activity_login.*

class LoginClickListener(val kind: Int, private val target: LoginActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                // ANDROID_ID identifies the device for the anonymous sign-in request, along with
                // any stored referrer and the device token.
                val androidId = Settings.Secure.getString(target.contentResolver, Settings.Secure.ANDROID_ID)
                val referEmail = target.defaultSharedPref.prefs.getString("REFER_EMAIL", null)
                val viewModel = target.viewModel

                viewModel.loading.value = true

                val deviceToken = viewModel.defaultSharedPref.getToken()
                val request = AnonymousLoginRequest(androidId, referEmail, deviceToken)
                CoroutineUtils.launchIn(viewModel.viewModelScope, GuestSignInCoroutine(viewModel, request))
            }
            // The index equals the list size, one past the last page. ViewPager clamps it, so with
            // four pages this jumps to index 3.
            1 -> target.screenViewpagerId.setCurrentItem(target.screenItems.size)
            2 -> {
                // Example with four pages: from index 2, currentPage becomes 3, which equals size
                // - 1, so Get Started appears. From index 3 it becomes 4, and the state is not
                // switched again.
                target.currentPage = target.screenViewpagerId.currentItem
                if (target.currentPage < target.screenItems.size) {
                    target.currentPage++
                    target.screenViewpagerId.currentItem = target.currentPage
                }
                // Last intro page reached
                if (target.currentPage == target.screenItems.size - 1) {
                    target.showGetStartedState()
                }
            }
            3 -> {
                target.showLoginScreen()
            }
            4 -> {
                // The ID token requested here is what onActivityResult reads from the account as
                // idToken.
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken("YOUR_SERVER_CLIENT_ID")
                    .requestServerAuthCode("YOUR_SERVER_CLIENT_ID")
                    .build()
                val googleClient = GoogleSignIn.getClient(target, options)
                val viewModel =
                    target.viewModel
                viewModel.loading.value = true
                // postValue delivers the event to the activity's pendingActionLive observer, which
                // starts sign-in with request code 1001.
                viewModel.pendingAction.postValue(Event(ActivityRequest(googleClient.signInIntent, 1001)))
            }
        }
    }
}
