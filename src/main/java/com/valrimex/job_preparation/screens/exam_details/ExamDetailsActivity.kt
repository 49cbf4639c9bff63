/*
 * Shows one exam's details screen and routes the user's taps on it. onCreate builds two view
 * models from providers on the application's component, starts loading the exam (through
 * FetchProgramsCoroutine when the intent has extras, through fetchExamInfo otherwise), binds the
 * views and then subscribes observer objects to the view models' LiveData. onClick opens nothing
 * itself: it reads the current exam's state, purchased and participated flags and posts an Event
 * carrying either a tag or a status key, which ExamEventHandler and ExamMessageHandler then act
 * on. updateCountdown and showFormattedDate share labelRemainingTime and mCvCountdownView, and
 * each path shows one of the two and hides the other.
 */
package com.valrimex.job_preparation.screens.exam_details

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.core.Event
import app.core.EventObserver
import app.dialog.InviteFriendDialog
import app.dialog.MessageDialog
import app.ui.CoroutineUtils
import app.ui.showToast
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import app.data.repository.LiveExamRepo
import app.data.repository.TagRepo
import app.data.repository.AuthRepo
import app.data.source.local.ExamLocalSource
import app.data.source.local.ProfileLocalSource
import app.data.source.local.DatabaseHolder
import app.data.remote.ExamRequest
import app.data.remote.UserSignInRequest
import app.data.remote.AuthRequest
import app.di.AppComponent
import app.examdetails.ExamCoinObserver
import app.base.core.ui.examdetails.ExamDetailsComponent
import app.examdetails.ExamDetailsRenderer
import app.examdetails.ExamDetailsViewModel
import app.examdetails.ExamDetailsViewModelFactory
import app.examdetails.ExamEventHandler
import app.examdetails.FetchProgramsCoroutine
import app.exam.model.MainViewModel
import app.exam.model.MainViewModelFactory

import cn.iwgang.countdownview.CountdownView

import com.google.android.material.card.MaterialCardView
import com.valrimex.job_preparation.MyApplication
import unnamed.ExamMessageHandler
import com.hello_bcs.live_exam.R

import java.text.SimpleDateFormat
import java.util.Locale

import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.util.toMillisFraction

class ExamDetailsActivity : AppCompatActivity(),  View.OnClickListener {

    /**
     * Every view field is bound by findViewById in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var labelStateIcon: ImageView
    lateinit var labelExamState: TextView
    lateinit var labelExamTitle: TextView
    lateinit var labelParticipant: TextView
    lateinit var labelQuestion: TextView
    lateinit var labelDuration: TextView
    lateinit var labelExamSyllabus: TextView
    lateinit var labelJoinBtn: TextView
    lateinit var labelRemainingTime: TextView
    lateinit var mCvCountdownView: CountdownView
    lateinit var rootLayout: CoordinatorLayout
    lateinit var labelCost: TextView
    lateinit var btnRankList: LinearLayout
    lateinit var btnResult: LinearLayout
    lateinit var btnSolution: LinearLayout
    lateinit var btnJoin: LinearLayout
    lateinit var mainCardView: MaterialCardView
    lateinit var progressBar: MaterialProgressBar
    lateinit var textViewId: TextView
    lateinit var syllabusCardView: MaterialCardView
    lateinit var userCoin: TextView
    /**
     * Two separate preference stores: defaultSharedPref comes from settingsProvider and supplies
     * the invite link, while appSharedPref comes from localStoreProvider and holds the
     * launched-with-id flag and the quiz type and id.
     */
    lateinit var defaultSharedPref: SessionPreferences
    lateinit var appSharedPref: AppPreferences

    lateinit var factory: ExamDetailsViewModelFactory
    /**
     * Created through factory in onCreate; its currentExam is what every button in onClick reads,
     * and while it is null a tap does nothing.
     */
    lateinit var viewModel: ExamDetailsViewModel

    lateinit var mainFactory: MainViewModelFactory
    lateinit var mainViewModel: MainViewModel

    /**
     * Set to the repository component built in onCreate; in this class it is only assigned, never
     * read.
     */
    lateinit var activityComponent: ExamDetailsComponent

    /** Tells that results, merit list and solution show once the running exam ends. */
    fun showRunningMessage() {
        val message = getString(R.string.MessageExamRunning)
        val bottomDialog = MessageDialog(message)
        bottomDialog.show(supportFragmentManager, "")
    }

    /**
     * Stops the countdown view when the window detaches, so its timer does not keep ticking for a
     * window that is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCvCountdownView.stop()
    }

    @SuppressLint("SetTextI18n")
    fun updateCountdown(endTimeMillis: Long, examState: String, timeFormat: String) {

        // Whole days in the span, by integer division by 86,400,000 ms: 172,800,000 gives 2 and
        // shows the date label, while 172,799,999 gives 1 and shows the live countdown. The same
        // value goes to the countdown's start, so it is read as a span of milliseconds rather than
        // a clock time.
        val daysLeft = (endTimeMillis / (1000 * 60 * 60 * 24)).toInt()
        if (daysLeft >= 2) {
            labelRemainingTime.visibility = View.VISIBLE
            mCvCountdownView.visibility = View.GONE
            // Only these two states rewrite the label; for any other state with two or more days
            // left, the label is made visible but keeps its previous text.
            when (examState) {
                "upcoming", "running" -> {
                    showFormattedDate(timeFormat)
                }
            }
        } else {
            labelRemainingTime.visibility = View.GONE
            mCvCountdownView.visibility = View.VISIBLE
            // Zero or a negative span stops the timer and shows all zeros instead of starting a
            // countdown with nothing to count.
            if (endTimeMillis > 0) {
                mCvCountdownView.start(endTimeMillis)
            } else {
                mCvCountdownView.stop()
                mCvCountdownView.allShowZero()
            }
        }
    }

    fun showFormattedDate(dateString: String) {
        // Six fraction digits followed by a numeric zone offset, for example
        // "2024-01-05T09:30:00.000000+0600" becomes "Jan 05, 2024". SimpleDateFormat reads
        // "SSSSSS" as a millisecond count, so the fraction is cut to its first three digits first.
        val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"
        val inputFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

        // Stays null if parsing throws or returns null, so the label is then set to no text rather
        // than keeping an older date.
        var formattedDate: String? = null
        try {
            val startTime = inputFormat.parse(dateString.toMillisFraction())
            if (startTime != null) {
                formattedDate = outputFormat.format(startTime)
            }
        } catch (e: Exception) {
            // The failure is logged and swallowed; the view switch below still runs.
            Log.e("DateUtil", "dateConversion: ", e)
        }
        labelRemainingTime.visibility = View.VISIBLE
        mCvCountdownView.visibility = View.GONE
        labelRemainingTime.text = formattedDate
    }

    override fun onBackPressed() {
        // The flag is stored as the text "true" or "false". When this screen was opened straight
        // from an exam id, the main screen is started before this one finishes so back lands
        // there, and the flag is reset first so a later normal visit is not redirected.
        if (appSharedPref.getLaunchedWithExamId() == "true") {
            appSharedPref.setLaunchedWithExamId("false")
            startActivity(CoroutineUtils.screen(this, CoroutineUtils.MAIN_ACTIVITY))
        }
        // Runs in both cases, so this screen always closes.
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        // Buttons are told apart by identity with the bound fields; a view that is none of the
        // four does nothing.
        if (view == btnJoin) {
            // A state other than upcoming, running or archived matches no branch, so the tap is
            // ignored.
            viewModel.currentExam?.let { module ->
                when (module.state) {
                    "upcoming" -> {
                        // Read straight from the session preferences with false as default, so a
                        // missing key counts as a normal user.
                        val isModerator = viewModel.defaultSharedPref.prefs.getBoolean("SIGN_IN_AS_MODERATOR", false)
                        // Moderators may enter an upcoming exam they bought but have not taken,
                        // exactly as in the running state; a normal user who bought it only gets
                        // EXAM_NOT_START. Anyone who has not bought it goes to
                        // fetchBillingProfile.
                        when {
                            isModerator -> {
                                when {
                                    // The join button hands its Events over with postValue, which
                                    // reaches observers on a later main-thread pass, while the
                                    // other buttons use setValue, which delivers at once on the
                                    // calling thread.
                                    module.purchased && module.participated -> viewModel.messageData.postValue(
                                        Event("You have already participated in this exam.")
                                    )
                                    module.purchased && !module.participated -> viewModel.dialogEventData.postValue(
                                        Event(module to "BUILD_QUIZ")
                                    )
                                    else -> viewModel.fetchBillingProfile(module)
                                }
                            }
                            else -> {
                                if (module.purchased) {
                                    viewModel.statusMessageData.postValue(Event("EXAM_NOT_START"))
                                } else {
                                    viewModel.fetchBillingProfile(module)
                                }
                            }
                        }
                    }
                    "running" -> {
                        when {
                            module.purchased && module.participated -> {
                                viewModel.messageData.postValue(Event("You have already participated in this exam."))
                            }
                            module.purchased && !module.participated -> {
                                viewModel.dialogEventData.postValue(Event(module to "BUILD_QUIZ"))
                            }
                            else -> viewModel.fetchBillingProfile(module)
                        }
                    }
                    "archived" -> {
                        // Archived exams ignore participated: any purchase reopens the quiz, so
                        // purchased true with participated false still gives BUILD_QUIZ.
                        when {
                            module.purchased -> viewModel.dialogEventData.postValue(Event(module to "BUILD_QUIZ"))
                            else -> viewModel.fetchBillingProfile(module)
                        }
                    }
                }
            }
        } else if (view == btnRankList) {
            viewModel.currentExam?.let { module ->
                when (module.state) {
                    "running" -> {
                        // Running and archived treat the rank list the same way: a null or empty
                        // standings list gives NO_PARTICIPANTS, otherwise MERIT_LIST; upcoming
                        // always gives EXAM_NOT_START.
                        val standings = module.statistics.standings
                        if (standings.isNullOrEmpty()) {
                            viewModel.statusMessageData.setValue(Event("NO_PARTICIPANTS"))
                        } else {
                            viewModel.dialogEventData.setValue(Event(module to "MERIT_LIST"))
                        }
                    }
                    "upcoming" -> {
                        viewModel.statusMessageData.setValue(Event("EXAM_NOT_START"))
                    }
                    "archived" -> {
                        val standings = module.statistics.standings
                        if (standings.isNullOrEmpty()) {
                            viewModel.statusMessageData.setValue(Event("NO_PARTICIPANTS"))
                        } else {
                            viewModel.dialogEventData.setValue(Event(module to "MERIT_LIST"))
                        }
                    }
                }
            }
        } else if (view == btnResult) {
            viewModel.currentExam?.let { module ->
                when (module.state) {
                    "running" -> {
                        // While the exam runs the result needs participated, but once archived
                        // only purchased is checked.
                        if (module.participated) {
                            viewModel.dialogEventData.setValue(Event(module to "RESULT_DETAILS"))
                        } else {
                            viewModel.statusMessageData.setValue(Event("NOT_PARTICIPATED"))
                        }
                    }
                    "upcoming" -> viewModel.statusMessageData.setValue(Event("EXAM_NOT_START"))
                    "archived" -> {
                        if (module.purchased) {
                            viewModel.dialogEventData.setValue(Event(module to "RESULT_DETAILS"))
                        } else {
                            viewModel.statusMessageData.setValue(Event("NOT_PARTICIPATED"))
                        }
                    }
                }
            }
        } else if (view == btnSolution) {
            // The solution button follows the same rules as the result button, only with the
            // ANSWER_SHEET_ACTIVITY tag.
            viewModel.currentExam?.let { module ->
                when (module.state) {
                    "running" -> {
                        if (module.participated) {
                            viewModel.dialogEventData.setValue(Event(module to "ANSWER_SHEET_ACTIVITY"))
                        } else {
                            viewModel.statusMessageData.setValue(Event("NOT_PARTICIPATED"))
                        }
                    }
                    "upcoming" -> viewModel.statusMessageData.setValue(Event("EXAM_NOT_START"))
                    "archived" -> {
                        if (module.purchased) {
                            viewModel.dialogEventData.setValue(Event(module to "ANSWER_SHEET_ACTIVITY"))
                        } else {
                            viewModel.statusMessageData.setValue(Event("NOT_PARTICIPATED"))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val myApplication = application as MyApplication
        // The cast and the component calls below assume the application is MyApplication holding
        // an AppComponent; every repository, preference store and the database come from its
        // providers.
        val appComponent = myApplication.appComponent as AppComponent
        val repositoryComponent = appComponent.ProgramRepositoryComponent()
        activityComponent = repositoryComponent
        defaultSharedPref = appComponent.settingsProvider.get()
        appSharedPref = appComponent.localStoreProvider.get()

        // The factory gets an exam repository and a tag repository, each pairing a local source
        // over the shared local store and database with a remote request built from the
        // component's API services and network interceptor, plus a program repository and the
        // settings store.
        factory = ExamDetailsViewModelFactory(
            LiveExamRepo(
                ExamLocalSource(appComponent.localStoreProvider.get(), appComponent.databaseProvider.get()),
                ExamRequest(
                    AppComponent.provideUserSignInApiService(appComponent),
                    AppComponent.provideNetworkConnectionInterceptor(appComponent),
                    AppComponent.provideProgramApiService(appComponent)
                )
            ),
            TagRepo(
                ProfileLocalSource(appComponent.localStoreProvider.get(), appComponent.databaseProvider.get()),
                UserSignInRequest(
                    AppComponent.provideUserSignInApiService(appComponent),
                    AppComponent.provideNetworkConnectionInterceptor(appComponent)
                )
            ),
            repositoryComponent.createProgramRepository(),
            appComponent.settingsProvider.get()
        )

        mainFactory = MainViewModelFactory(
            AuthRepo(
                DatabaseHolder(appComponent.databaseProvider.get()),
                AuthRequest(
                    AppComponent.provideUserSignInApiService(appComponent),
                    AppComponent.provideNetworkConnectionInterceptor(appComponent)
                )
            ),
            appComponent.settingsProvider.get(),
            repositoryComponent.createProgramRepository()
        )
        // The layout is set and both view models exist before the intent is read, since the fetch
        // below runs in viewModel's scope.
        setContentView(R.layout.activity_exam_details)
        viewModel = ViewModelProvider(this, factory).get(ExamDetailsViewModel::class.java)
        mainViewModel = ViewModelProvider(this, mainFactory).get(MainViewModel::class.java)
        progressBar = findViewById(R.id.progressBar)
        // Shown before loading starts; within this method only the failure path below hides it
        // again.
        progressBar.setVisibility(View.VISIBLE)

        // The exam id may come as a string extra or inside the extras bundle
        val idFromProgramListPage = intent.getStringExtra("exam_id")
        val bundle = intent.extras
        val idFromNotificationPage = bundle?.getString("exam_id")
        // Any extras at all, even without "exam_id", skip fetchExamInfo. In that case no fetch starts
        // and the progress bar stays visible.
        if (intent.extras != null) {
            // For each id found, appSharedPref is set to launched-with-id and gets the quiz type
            // and id before the coroutine is launched. it.toInt throws NumberFormatException for
            // an id that is not a whole number; the catch then hides the progress bar and shows
            // the noContent layout instead of loading.
            try {
                idFromProgramListPage?.let {
                    appSharedPref.setLaunchedWithExamId("true")
                    appSharedPref.setQuizType(8)
                    appSharedPref.setQuizId(it.toInt())
                    CoroutineUtils.launch(viewModel.viewModelScope, block = FetchProgramsCoroutine(viewModel))
                }

                idFromNotificationPage?.let {
                    appSharedPref.setLaunchedWithExamId("true")
                    appSharedPref.setQuizType(8)
                    appSharedPref.setQuizId(it.toInt())
                    CoroutineUtils.launch(viewModel.viewModelScope, block = FetchProgramsCoroutine(viewModel))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                progressBar.setVisibility(View.GONE)
                val noContentCL = findViewById<ConstraintLayout>(R.id.noContent)
                noContentCL.visibility = View.VISIBLE
            }
        } else {
            // With no extras at all, the view model loads on its own, without an id from the
            // intent.
            viewModel.fetchExamInfo()
        }

        labelStateIcon = findViewById(R.id.labelStateIcon)
        labelExamState = findViewById(R.id.labelExamState)
        labelExamTitle = findViewById(R.id.labelExamTitle)
        labelParticipant = findViewById(R.id.labelParticipant)
        labelQuestion = findViewById(R.id.labelQuestion)
        labelDuration = findViewById(R.id.labelDuration)
        mCvCountdownView = findViewById(R.id.countDownTimerText)
        labelRemainingTime = findViewById(R.id.labelRemainingTimeId)
        labelExamSyllabus = findViewById(R.id.labelExamSyllabus)
        mainCardView = findViewById(R.id.mainCardViewId)
        labelJoinBtn = findViewById(R.id.labelJoinBtn)
        btnRankList = findViewById(R.id.btnRankList)
        btnResult = findViewById(R.id.btnResult)
        btnSolution = findViewById(R.id.btnSolution)
        btnJoin = findViewById(R.id.btnJoin)
        rootLayout = findViewById(R.id.rootLayout)
        labelCost = findViewById(R.id.labelExamCost)
        textViewId = findViewById(R.id.textViewId)
        syllabusCardView = findViewById(R.id.layoutPart6)
        userCoin = findViewById(R.id.user_coin_text)

        // All four buttons share this activity as listener, so onClick dispatches on the view.
        btnRankList.setOnClickListener(this)
        btnResult.setOnClickListener(this)
        btnSolution.setOnClickListener(this)
        btnJoin.setOnClickListener(this)

        // The bonus, video ads and buy coins items only show a toast. For invite, orEmpty turns a
        // null link into an empty string before it reaches the dialog.
        val earnCoinsLayout = findViewById<View>(R.id.contentEarnMenu)
        earnCoinsLayout.findViewById<ConstraintLayout>(R.id.itemBonus).setOnClickListener { view: View? ->
            showToast(this@ExamDetailsActivity, "Coming soon...")
        }
        earnCoinsLayout.findViewById<ConstraintLayout>(R.id.itemVideoAds).setOnClickListener { view: View? ->
            showToast(this@ExamDetailsActivity, "Coming soon...")
        }
        earnCoinsLayout.findViewById<ConstraintLayout>(R.id.itemInvite).setOnClickListener { view: View? ->
            val link: String = defaultSharedPref.getInviteLink().orEmpty()
            val bottomDialog = InviteFriendDialog(link)
            bottomDialog.show(supportFragmentManager, "INVITE")
        }
        earnCoinsLayout.findViewById<ConstraintLayout>(R.id.itemBuyCoins).setOnClickListener { view: View? ->
            showToast(this@ExamDetailsActivity, "Coming soon...")
        }

        val backToolbar = findViewById<Toolbar>(R.id.toolbar)
        // Toolbar navigation goes through onBackPressed, so it gets the same redirect to the main
        // screen.
        backToolbar.setNavigationOnClickListener { view: View? -> onBackPressed() }

        // Subscribe to live data
        mainViewModel.userSignInLive.observe(this, ExamCoinObserver(this))
        // Observers are bound to this activity's lifecycle, so they receive values only while it
        // is started and are dropped on destroy; a value set before they attach is still delivered
        // once they become active, which is why the fetches above can start first.
        viewModel.programResult.observe(this, EventObserver(ExamDetailsRenderer(this)))

        // Both message streams use the same handler class, told apart only by its first argument.
        viewModel.message.observe(this, EventObserver(ExamMessageHandler(0, this)))
        viewModel.statusMessage.observe(this, EventObserver(ExamMessageHandler(1, this)))

        // Events posted by onClick arrive here, each pairing the exam with a tag such as
        // BUILD_QUIZ or MERIT_LIST.
        viewModel.dialogEvent.observe(this, EventObserver(ExamEventHandler(this)))

        // Requested last, once the coin observer above is in place.
        mainViewModel.fetchUserInfoFromServer()
    }
}
