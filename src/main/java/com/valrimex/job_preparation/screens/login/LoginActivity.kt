/*
 * Runs the app's onboarding pager and Google or guest sign-in screen. onCreate builds
 * LoginViewModel from the application's component graph and uses SessionPreferences to pick a
 * screen: the intro pager on first run, the login screen otherwise, or a config fetch when a token
 * is stored under the current user's email key. Google sign-in goes out through pendingActionLive
 * and startActivityForResult, and comes back in onActivityResult under request code 1001. A
 * sign-in result stores the email and builds a shortened invite link. When the link succeeds, the
 * user either picks tags in ChooseTagsDialog or login continues. LoginClickListener and
 * LoginUiHandler read the public fields below and call showGetStartedState and showLoginScreen.
 */
package com.valrimex.job_preparation.screens.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.auth.login.ActivityRequest
import app.auth.login.GoogleSignInCoroutine
import app.auth.login.LoginViewModel
import app.auth.login.LoginViewModelFactory
import app.auth.login.LauncherScreenAdapter
import app.auth.login.ReferEmailListener
import app.auth.login.IgnoreFailureListener
import app.auth.login.InviteLinkListener
import app.auth.login.InviteLinkFailureListener
import app.auth.login.LoginTabListener
import app.core.EventObserver
import app.data.remote.AuthRequest
import app.data.remote.QuestionBankRemoteApi
import app.data.remote.UserSignInApiRequest
import app.data.repository.ApplicationConfigRepo
import app.data.repository.AuthRepo
import app.data.repository.QBankRepo
import app.data.source.local.DatabaseHolder
import app.data.source.local.QBankLocalSource
import app.databinding.LoginIntroBaseBinding
import app.dialog.ChooseTagsDialog
import app.di.AppComponent
import app.di.provider.ApplicationContextProvider
import app.prefs.SessionPreferences
import app.ui.CoroutineUtils

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.model.data_structure.ScreenItem
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import com.valrimex.job_preparation.data.networking.request.ProfileApiRequest
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

import kotlinx.android.synthetic.main.activity_login.*

import java.util.ArrayList

class LoginActivity : AppCompatActivity(),
    ChooseTagsDialog.TagsListener {

    /**
     * Set only on the first-run path of onCreate; it stays null when the intro is skipped.
     */
    var introAdapter: LauncherScreenAdapter? = null
    /**
     * Holds the four intro pages, filled only on first run; LoginClickListener uses its size to
     * decide when the last page is reached.
     */
    val screenItems: MutableList<ScreenItem> = ArrayList()
    /**
     * Written by the Next click handler, which reads the pager's current item into it before
     * advancing.
     */
    var currentPage = 0

    /**
     * Public so the click and UI handlers can read REFER_EMAIL, AUTH_TOKEN and FROM_MAIN from the
     * same preferences.
     */
    lateinit var defaultSharedPref: SessionPreferences
    private lateinit var gson: Gson
    private lateinit var factory: LoginViewModelFactory
    lateinit var viewModel: LoginViewModel
    /**
     * Nulled in onDestroy, so the `!!` uses further down are only valid while the activity is
     * alive.
     */
    private var binding: LoginIntroBaseBinding? = null

    /**
     * Called by the Next handler when the pager reaches its last index; it swaps Next for Get
     * Started and hides Skip and the tab dots.
     */
    fun showGetStartedState() {
        btnNextId.visibility = View.INVISIBLE
        btnGetStartedId.visibility = View.VISIBLE

        skipTextViewId.visibility = View.INVISIBLE

        btnGetStartedId.animation = null

        tabIndicatorId.visibility = View.INVISIBLE
    }

    /**
     * Writing isIntroOpened = true means the next onCreate skips the intro and takes the login
     * branch. It is reached from Get Started, from a dismissed tags dialog, and from onCreate when
     * no stored token is found.
     */
    fun showLoginScreen() {
        defaultSharedPref.prefs.edit().putBoolean("isIntroOpened", true).apply()

        intro_screen.visibility = View.GONE
        login_screen.visibility = View.VISIBLE

        viewModel.fetchAppConfig(false)
    }

    /**
     * The tags are cached as JSON under the current email only when an email is known, but they
     * are sent to the server either way.
     */
    override fun onTagsSubmitted(tags: ProfileApiRequest) {
        val email = defaultSharedPref.getCurrentUserEmail()
        if (email != null) {
            val tagsJson = gson.toJson(tags)
            defaultSharedPref.saveKeyTags(email, tagsJson)
        }

        viewModel.sendTagsToServer(tags)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 1001 is the request code that the sign-in click in LoginClickListener posts with the
            // Google sign-in intent.
            1001 -> try {
                val completedTask =
                    GoogleSignIn.getSignedInAccountFromIntent(data)

                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the catch block.
                val account = completedTask.getResult(ApiException::class.java)

                // REFER_EMAIL may be null; it is sent together with the ID token and the device
                // token from preferences.
                val referEmail = viewModel.defaultSharedPref.prefs.getString("REFER_EMAIL", null)
                val request =
                    GoogleLoginRequest(account?.idToken,
                        referEmail,
                        viewModel.defaultSharedPref.getToken())
                // Launching in viewModelScope ties the request to the ViewModel, so it is
                // cancelled only when the ViewModel is cleared and not on a configuration change.
                CoroutineUtils.launchIn(
                    viewModel.viewModelScope, GoogleSignInCoroutine(viewModel, request)
                )

            } catch (e: ApiException) {
                // Clearing loading makes the loadingLive observer show the sign-in buttons again.
                viewModel.loading.value = false
            }
            // On this request code the app version is rechecked and the loading state is cleared.
            201 -> {
                viewModel.checkAppVersion()
                viewModel.loading.value = false
            }
        }
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast assumes the application object is MyApplication and that its appComponent is an
        // AppComponent.
        val component = (application as MyApplication).appComponent as AppComponent

        defaultSharedPref = component.settingsProvider.get()

        // Each repository gets its own NetworkConnectionInterceptor built from the same
        // application context.
        factory = LoginViewModelFactory(
            QBankRepo(
                QBankLocalSource(component.localStoreProvider.get(),
                    component.databaseProvider.get()),
                QuestionBankRemoteApi(AppComponent.provideQuestionBankService(component),
                    NetworkConnectionInterceptor(
                        ApplicationContextProvider.provideApplicationContext(component.appModule))))
                .apply { appSharedPref = component.localStoreProvider.get() },
            AuthRepo(DatabaseHolder(component.databaseProvider.get()),
                AuthRequest(AppComponent.provideUserSignInApiService(component),
                    NetworkConnectionInterceptor(ApplicationContextProvider.provideApplicationContext(
                        component.appModule)))),
            ApplicationConfigRepo(
                component.settingsProvider.get(),
                UserSignInApiRequest(AppComponent.provideUserSignInApiService(component),
                    NetworkConnectionInterceptor(ApplicationContextProvider.provideApplicationContext(
                        component.appModule))),
                NetworkConnectionInterceptor(ApplicationContextProvider.provideApplicationContext(
                    component.appModule)),
                AppComponent.provideProgramApiService(component)
            ),
            component.settingsProvider.get(),
            component.localStoreProvider.get()
        )

        gson = component.gsonProvider.get()

        viewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)


        // The content view has to be set here, before any of the synthetic view references below
        // are touched.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = this

        // The stored token is looked up using the email itself as the preferences key. If there is
        // no email or no token under it, the user is sent to the plain login screen.
        if (defaultSharedPref.prefs.getBoolean("isIntroOpened", false)) {
            val currentUserEmailKey = defaultSharedPref.getCurrentUserEmail()
            val token = if (currentUserEmailKey != null) {
                defaultSharedPref.prefs.getString(currentUserEmailKey, null)
            } else {
                null
            }
            if (token != null) {
                login_screen.visibility = View.VISIBLE
                // This path shows the login layout without calling showLoginScreen, so
                // isIntroOpened is not rewritten.
                viewModel.fetchAppConfig(true)
            } else {
                showLoginScreen()
            }
        } else {
            intro_screen.visibility = View.VISIBLE

            // Cleared on every first-run launch so a referrer left over from an earlier run is not
            // sent with a sign-in request.
            defaultSharedPref.prefs.edit().putString("REFER_EMAIL", null).apply()

            // Both listeners are registered with this activity, so they are removed when it stops.
            Firebase.dynamicLinks
                .getDynamicLink(intent)
                .addOnSuccessListener(this, ReferEmailListener(this))
                .addOnFailureListener(this, IgnoreFailureListener())

            screenItems.add(
                ScreenItem(
                    getString(R.string.launcher_text1),
                    ContextCompat.getDrawable(this, R.drawable.illustration_01)
                )
            )
            screenItems.add(
                ScreenItem(
                    getString(R.string.launcher_text2),
                    ContextCompat.getDrawable(this, R.drawable.illustration_02)
                )
            )
            screenItems.add(
                ScreenItem(
                    getString(R.string.launcher_text3),
                    ContextCompat.getDrawable(this, R.drawable.illustration_03)
                )
            )
            screenItems.add(
                ScreenItem(
                    getString(R.string.launcher_text4),
                    ContextCompat.getDrawable(this, R.drawable.illustration_04)
                )
            )

            introAdapter = LauncherScreenAdapter(this@LoginActivity, screenItems)
            // The adapter is attached only after all four pages are added, so the pager and tab
            // count see the full list.
            screenViewpagerId.adapter = introAdapter

            tabIndicatorId.setupWithViewPager(screenViewpagerId)

            val positionListener = LoginTabListener(this)

            tabIndicatorId.addOnTabSelectedListener(positionListener)
        }


        // The integer picks the action inside LoginClickListener: 0 guest sign-in, 1 skip, 2 next,
        // 3 get started, 4 Google sign-in.
        btnGuestSignIn.setOnClickListener(LoginClickListener(0, this))
        skipTextViewId.setOnClickListener(LoginClickListener(1, this))
        btnNextId.setOnClickListener(LoginClickListener(2, this))
        btnGetStartedId.setOnClickListener(LoginClickListener(3, this))
        btnSignIn.setOnClickListener(LoginClickListener(4, this))


        // EventObserver wraps LoginUiHandler; kind 1 decides between the dashboard, a database
        // clear, or showing the buttons.
        viewModel.upToDateEventLive.observe(this, EventObserver(LoginUiHandler(1, this)))
        // This is the only place the posted sign-in intent is actually started, with the request
        // code carried in the ActivityRequest.
        viewModel.pendingActionLive.observe(
            this, EventObserver { activityRequest: ActivityRequest ->
                startActivityForResult(activityRequest.intent, activityRequest.requestCode)
            }
        )

        viewModel.signInResultLive.observe(
            this, EventObserver { signInResult: UserSignInApiResponse ->
                val email = signInResult.email
                if (email != null) {
                    // The email is saved under CURRENT_USER_EMAIL, which getCurrentUserEmail and
                    // the invite-link observer read back later.
                    defaultSharedPref.prefs.edit().putString("CURRENT_USER_EMAIL", email).apply()
                }

                // Builds the user's invite link and shortens it
                viewModel.apply {
                    // The long link carries the signed-in email as the referEmail query parameter,
                    // which is what a later install can read back as its referrer.
                    val dynamicLinkBuilder = Firebase.dynamicLinks.dynamicLink {
                        link = Uri.parse(
                            "https://invite.example/join/?referEmail=" + signInResult.email)
                        domainUriPrefix = "https://links.example"
                        androidParameters {}
                        iosParameters("com.example.ios") {}
                        socialMetaTagParameters {
                            title = "Example App"
                            imageUrl = Uri.parse(
                                "https://play-lh.googleusercontent.com/kPE6fWModeISqqJJFN9KbESBBGQwM0S2U4ykJokTeDZHEiz7u-Zgf7F7LZPIVr6BuA=w2556-h1254-rw")
                            description = "বাংলাদেশের সেরা বিসিএস অনলাইন প্লাটফর্ম"
                        }
                    }

                    // Inside viewModel.apply, `this` is the LoginViewModel, so both listeners get
                    // the view model rather than the activity.
                    Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                        longLink = dynamicLinkBuilder.uri
                    }.addOnSuccessListener(InviteLinkListener(this))
                        .addOnFailureListener(InviteLinkFailureListener(this))
                }
            }
        )

        viewModel.inviteLinkResultLive.observe(
            this, EventObserver {
                // A false result means link creation failed; it is only logged, and the login flow
                // stops here.
                if (it) {
                    val email = defaultSharedPref.getCurrentUserEmail()
                    val currentUserToken = email?.let {
                        defaultSharedPref.prefs
                            .getString(it, null)
                    }

                    // When no token is stored under the user's email, the user has to choose tags.
                    // TAG_SELECT_OPTIONS is parsed as a JSON string array to build the dialog's
                    // choices.
                    if (currentUserToken == null) {
                        val optionsString =
                            gson.fromJson(defaultSharedPref.prefs
                                .getString("TAG_SELECT_OPTIONS", null), Array<String>::class.java)
                        val tags = ChooseTagsDialog(optionsString.toList(), "LOGIN_PAGE",
                            ArrayList())
                        tags.show(this.supportFragmentManager, "SYLLABUS")
                        // The listener is set after show(); the dialog's callbacks come back to
                        // onTagsSubmitted and onTagsDialogClosed.
                        tags.listener = this
                    } else {
                        viewModel.continueLogin()
                    }
                } else {

                    Log.d("LoginActivity", "Invite Link Create Failed")
                }
            })

        // Kind 0 of LoginUiHandler shows the non-cancelable update dialog.
        viewModel.updateNeededEventLive.observe(this, EventObserver(LoginUiHandler(0, this)))
        viewModel.errorMessageLive.observe(this, EventObserver { message: String ->
            Snackbar.make(binding!!.rootLayout, message, Snackbar.LENGTH_INDEFINITE).show()
        })

        // A null value counts as false, so the buttons show whenever loading is not explicitly
        // true.
        viewModel.loadingLive.observe(this, Observer { toShow: Boolean? ->
            if (toShow == true) {
                progressbar.visibility = View.VISIBLE
                btnGuestSignIn.visibility = View.GONE
                btnGuestSignInText.visibility = View.GONE
                btnSignIn.visibility = View.GONE
            } else {
                progressbar.visibility = View.GONE
                btnGuestSignIn.visibility = View.VISIBLE
                btnGuestSignInText.visibility = View.VISIBLE
                btnSignIn.visibility = View.VISIBLE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Only a dismissal goes back to the login screen; any other close leaves the screen as it is.
     */
    override fun onTagsDialogClosed(isDismiss: Boolean) {
        if (isDismiss) {
            showLoginScreen()
        }
    }
}
