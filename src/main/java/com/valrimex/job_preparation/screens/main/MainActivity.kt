/*
 * The main dashboard screen. onCreate takes its dependencies and three view models from the
 * application's graph, wires the bottom navigation to the nav host, and registers observers on
 * MainViewModel and LoginViewModel; data reaches the views only through those observers.
 * refreshContent starts the sync, both on start and after a successful Google sign-in. The profile
 * button leads to Google sign-in: a view-model event, then startGoogleSignIn, then
 * onActivityResult builds a GoogleLoginRequest for LoginViewModel. A forbidden event runs the
 * reverse path: Google sign-out first, then SignOutCompleteListener.
 */
package com.valrimex.job_preparation.screens.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.auth.login.LoginViewModel
import app.auth.login.signInWithGoogle
import app.core.EventObserver
import app.di.AppComponent
import app.di.AppComponentBase
import app.dialog.ChooseTagsDialog
import app.dialog.InviteFriendDialog
import app.exam.model.MainViewModel
import app.exam.model.ErrorMessageHandler
import app.exam.model.ProgramObserver
import app.exam.model.SignOutCompleteListener
import app.exam.model.UserSignInObserver
import app.home.exams.HomeViewModel
import app.home.exams.HomeViewModelFactory
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import app.ui.CoroutineUtils
import app.ui.showToast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import com.valrimex.job_preparation.data.networking.request.ProfileApiRequest
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.CSwipeRefreshLayout
import kotlinx.coroutines.launch
import unnamed.MainPageActionHandler

/**
 * The dashboard: a profile header with the coins, pull-to-refresh around the five tabs (Home,
 * Study, Routine, Performance, User), the sync of the user's data, and the bonus dialogs that
 * the user info brings.
 */
class MainActivity : AppCompatActivity(), ChooseTagsDialog.TagsListener {

    companion object {
        /**
         * Request code that ties the intent started in startGoogleSignIn to the check in
         * onActivityResult.
         */
        private const val GOOGLE_SIGN_IN = 1001

        /** The invite link of the user, to share (Study tab "Invite"). */
        @JvmStatic
        fun showInviteDialog(activity: MainActivity) {
            // With no invite link stored, the dialog gets an empty string instead of null.
            InviteFriendDialog(activity.defaultSharedPref.getInviteLink().orEmpty())
                .show(activity.supportFragmentManager, "INVITE")
        }
    }

    /**
     * Read from the application on every access. It relies on MyApplication.onCreate having set
     * the lateinit graph; otherwise the access throws.
     */
    val appComponent: AppComponentBase
        get() = (application as MyApplication).appComponent

    lateinit var refreshLayout: CSwipeRefreshLayout
    lateinit var userCoin: TextView
    lateinit var labelName: TextView
    lateinit var labelEmail: TextView
    lateinit var btnSignIn: View
    lateinit var labelProfilePic: ImageView
    lateinit var bottomNav: BottomNavigationView

    lateinit var gson: Gson
    lateinit var defaultSharedPref: SessionPreferences
    lateinit var appSharedPref: AppPreferences

    lateinit var viewModel: MainViewModel
    lateinit var homeViewModel: HomeViewModel
    lateinit var loginViewModel: LoginViewModel

    /** The tags of the signed-in user; the tags dialog starts from them. */
    @JvmField
    var tags: MutableList<String> = mutableListOf()

    /** Applies a user returned by a bonus claim: coins and profile are shown again. */
    fun onUserSignedIn(user: UserSignInApiResponse) {
        viewModel.setUser(user)
    }

    fun featureComponent(): AppComponent.FeatureComponentBuilder {
        return (appComponent as AppComponent).featureComponentBuilder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dependencies and view models are assigned before super.onCreate, so they are already
        // set when super.onCreate restores any fragments.
        val component = featureComponent()
        gson = component.appComponent.gson()
        defaultSharedPref = component.appComponent.preference()
        appSharedPref = component.appComponent.getLocalStore()
        // ViewModelProvider returns the existing instance after a configuration change, so the
        // factories are only used on the first creation.
        viewModel = ViewModelProvider(this, component.provideMainViewModelFactory())[MainViewModel::class.java]
        homeViewModel = ViewModelProvider(this, HomeViewModelFactory(component.provideLiveExamRepo()))[HomeViewModel::class.java]
        loginViewModel = ViewModelProvider(this, component.provideLoginViewModelFactory())[LoginViewModel::class.java]
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        refreshLayout = findViewById(R.id.refresh)
        userCoin = findViewById(R.id.userCoin)
        labelName = findViewById(R.id.labelName)
        labelEmail = findViewById(R.id.labelEmail)
        btnSignIn = findViewById(R.id.btnSignIn)
        labelProfilePic = findViewById(R.id.labelProfilePic)
        bottomNav = findViewById(R.id.bottomNav)

        val host = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        // Bottom-navigation items are matched to nav destinations by id, which is what lets
        // openRoutine switch tabs by setting an item id.
        NavigationUI.setupWithNavController(bottomNav, host.navController)

        refreshLayout.setOnRefreshListener { MainPageActionHandler(0, this).invoke(Unit) }
        // Posts an Event to the view model instead of starting sign-in here. Google sign-in is
        // started by the resultEventLive observer below.
        btnSignIn.setOnClickListener { viewModel.resultEvent.value = app.core.Event(Unit) }

        viewModel.userSignInLive.observe(this, UserSignInObserver(this))
        viewModel.programResponseLive.observe(this, ProgramObserver(this))
        viewModel.errorMessageLive.observe(this, EventObserver(ErrorMessageHandler(this)))
        // A refused session signs out of Google first; the app-side sign-out runs in
        // SignOutCompleteListener once that task completes.
        viewModel.forbiddenEventLive.observe(this, EventObserver { signOutFromGoogle() })
        viewModel.successEventLive.observe(this, EventObserver(MainPageActionHandler(1, this)))
        viewModel.resultEventLive.observe(this, EventObserver { startGoogleSignIn() })
        // A successful Google sign-in triggers the full sync again. The up-to-date event below
        // refetches only the user info.
        loginViewModel.signInResultLive.observe(this, EventObserver { refreshContent() })
        loginViewModel.upToDateEventLive.observe(this, EventObserver { viewModel.fetchUserInfoFromServer() })
        loginViewModel.errorMessageLive.observe(this, EventObserver(ErrorMessageHandler(this)))

        // The spinner is switched on by hand because this first sync was not started by a swipe.
        refreshLayout.isRefreshing = true
        refreshContent()
    }

    /** Syncs the user info, live exams, user exams, practice submissions and analytics. */
    fun refreshContent() {
        // The five fetches are called in this order, and none of their return values is used. The
        // screen is updated by the observers registered in onCreate.
        viewModel.fetchUserInfoFromServer()
        viewModel.fetchProgramsApiFromServer()
        viewModel.fetchUserExamInfoFromServer()
        viewModel.fetchPracticeSubmissionFromServer()
        viewModel.fetchAnalyticsFromServer()
    }

    /** Shows the routine tab. */
    fun openRoutine() {
        // Setting the selected id makes NavigationUI navigate, just as a tap on the Routine item
        // would.
        bottomNav.selectedItemId = R.id.globalRoutineFragment
    }

    /**
     * A new client is built on each call with the same options. requestIdToken is what puts the
     * idToken on the account read in onActivityResult.
     */
    private fun googleClient() = GoogleSignIn.getClient(
        this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail().requestIdToken("YOUR_SERVER_CLIENT_ID").build()
    )

    /** The session was refused (403): out of Google, then out of the app. */
    private fun signOutFromGoogle() {
        googleClient().signOut().addOnCompleteListener(SignOutCompleteListener(this))
    }

    /** A guest signs in with Google from the profile. */
    private fun startGoogleSignIn() {
        startActivityForResult(googleClient().signInIntent, GOOGLE_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google sign-in result is handled; other request codes have already gone to
        // super.
        if (requestCode != GOOGLE_SIGN_IN) return
        try {
            // getResult throws ApiException when sign-in fails or is cancelled; the catch below
            // turns it into a toast. The account may be null, which makes the id token null.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            // The request carries three values: the Google id token, the email stored under
            // REFER_EMAIL (null when none), and the current session token.
            val request = GoogleLoginRequest(account?.idToken,
                defaultSharedPref.prefs.getString("REFER_EMAIL", null), defaultSharedPref.getToken())
            // signInWithGoogle runs in the view model's scope, so it outlives a configuration
            // change. Its outcome arrives through signInResultLive or errorMessageLive.
            loginViewModel.viewModelScope.launch { loginViewModel.signInWithGoogle(request) }
        } catch (e: ApiException) {
            showToast(this, e.message.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Returns true for the three handled items; any other item is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuTags -> MainPageActionHandler(2, this).invoke(Unit)
            R.id.menuAnalytics -> startActivity(CoroutineUtils.screen(this, CoroutineUtils.ANALYTICS_ACTIVITY))
            R.id.menuBookmarks -> startActivity(CoroutineUtils.screen(this, CoroutineUtils.BOOKMARK_ACTIVITY))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** The tags chosen on the main page: kept under the user's email and sent to the server. */
    override fun onTagsSubmitted(tags: ProfileApiRequest) {
        // Without a stored email the local copy is skipped, but the tags are still sent to the
        // server.
        val email = defaultSharedPref.getCurrentUserEmail()
        if (email != null) {
            defaultSharedPref.saveKeyTags(email, gson.toJson(tags))
        }
        loginViewModel.sendTagsToServer(tags)
    }

    /**
     * Closing the dialog needs no action here; shouldNotify is ignored.
     */
    override fun onTagsDialogClosed(shouldNotify: Boolean) {
    }
}
