/*
 * Shows the signed-in user's live and archived exam results in two lists, with sign-in and
 * sign-out buttons. onAttach takes its dependencies from the hosting MainActivity's feature
 * component, so every later step relies on that having run first. onViewCreated wires the adapters
 * and click handlers, starts the result and user-info fetches on the UserViewModel, and observes
 * their LiveData through binder objects. Exam clicks store the quiz id, quiz type and visibility
 * flags in AppPreferences before opening the result screen.
 */
package com.valrimex.job_preparation.screens.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.EventObserver
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import app.databinding.FragmentUserBinding
import app.ui.base.BaseFragment
import app.auth.login.LoginViewModel
import app.auth.login.LoginViewModelFactory
import app.exam.model.MainViewModel
import app.user.results.ArchivedExamAdapter
import app.user.results.LiveExamAdapter
import app.user.results.ResultListBinder
import app.user.results.SignInClickListener
import app.user.results.SignOutCompleteListener
import app.user.results.UserInfoBinder
import app.user.results.UserViewModel
import app.user.results.UserViewModelFactory
import app.ui.CoroutineUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.QuizResultExtension
import com.valrimex.job_preparation.screens.main.MainActivity
import com.hello_bcs.live_exam.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class UserFragment : BaseFragment(), LiveExamAdapter.LiveExamClickListener,
    ArchivedExamAdapter.ArchivedExamClickListener {
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it is built with
     * the same UserViewModelFactory, which is only assigned in onAttach, so it must not be read
     * before attachment.
     */
    val sharedViewModel by viewModels<MainViewModel>({ requireActivity() }) { factory }
    lateinit var resultList: RecyclerView
    lateinit var resultArcList: RecyclerView
    lateinit var progressBar: MaterialProgressBar
    private lateinit var factory: UserViewModelFactory
    lateinit var resultAdapter: LiveExamAdapter
    lateinit var resultArcAdapter: ArchivedExamAdapter
    private lateinit var loginFactory: LoginViewModelFactory

    lateinit var appSharedPref: AppPreferences
    lateinit var defaultSharedPref: SessionPreferences

    lateinit var binding: FragmentUserBinding
    /**
     * Lazy; first read in onViewCreated, after onAttach has set factory.
     */
    private val resultViewModel: UserViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val mainActivity = requireActivity() as MainActivity
        val featureComponent = mainActivity.featureComponent()
        appSharedPref = featureComponent.appComponent.getLocalStore()
        factory = UserViewModelFactory(featureComponent.provideProgramDataRepo())
        // Adapters are created per attachment, so they are reused when the view is destroyed and
        // recreated while the fragment stays attached.
        resultAdapter = LiveExamAdapter()
        resultArcAdapter = ArchivedExamAdapter()
        loginFactory = featureComponent.provideLoginViewModelFactory()
        defaultSharedPref = featureComponent.appComponent.preference()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentUserBinding.inflate(inflater, container, false)

        val loginViewModel: LoginViewModel =
            ViewModelProvider(viewModelStore, loginFactory).get(LoginViewModel::class.java)

        // Lets binding expressions that observe LiveData stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onExamClick(exam: Exam) {
        appSharedPref.setQuizId(exam.id)
        appSharedPref.setQuizType(8)
        appSharedPref.saveStateValue(exam.state)
        appSharedPref.setAnswerSheetVisibility(exam.solution_visibility.toString())
        appSharedPref.setMeritListVisibility(exam.standing_visibility.toString())

        // Compares plain strings: result_visibility "false" with state "running" shows the toast,
        // while an archived exam always opens, whatever its visibility.
        if (exam.result_visibility != "true" && exam.state != "archived") {
            Toast.makeText(requireContext(),getString(R.string.result),Toast.LENGTH_LONG).show()
        } else
            CoroutineUtils.openResultScreen(binding.root.context)
    }

    /**
     * Handles archived items: if result is null, no new quiz id is stored, so the previously saved
     * id stays in preferences while the type becomes 16 and the screen still opens.
     */
    override fun onExamClick(item: QuizResultExtension) {
        item.result?.let { appSharedPref.setQuizId(it.quizId) }
        appSharedPref.setQuizType(16)
        CoroutineUtils.openResultScreen(binding.root.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up the refresh layout through the root view, so it may belong to the hosting
        // activity's layout; pull-to-refresh is turned off while this screen is shown.
        val refreshLayout: SwipeRefreshLayout = view.rootView.findViewById(R.id.refresh)
        refreshLayout.isEnabled = false
        val navController = Navigation.findNavController(view)

        // Changes the label on the destination object itself, so it stays changed for that
        // destination.
        navController.currentDestination?.label = getString(R.string.label_user)

        progressBar = view.findViewById(R.id.progressBar)
        resultList = view.findViewById(R.id.listResult)
        resultArcList = view.findViewById(R.id.listArcResult)

        resultAdapter.clickListener = this
        binding.listResult.apply {
            setHasFixedSize(true)
            adapter = resultAdapter
        }

        resultArcAdapter.clickListener = this
        binding.listArcResult.apply {
            setHasFixedSize(true)
            adapter = resultArcAdapter
        }

        // Sign out of Google and clear the stored auth state
        binding.signOutButton.setOnClickListener {
            defaultSharedPref.setFromMain(true)
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .build()
            val googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
            // Putting null removes the token key from SharedPreferences.
            defaultSharedPref.prefs.edit().putString("AUTH_TOKEN", null).apply()
            // Local auth state is cleared before the Google sign-out task finishes, so it is gone
            // even if that task fails.
            appSharedPref.setUserId(-1)
            googleSignInClient.signOut()
                .addOnCompleteListener(SignOutCompleteListener(this))
        }

        // The two fetches run as separate coroutines with no order between them; since they use
        // viewModelScope, each recreation of the view starts another pair of fetches.
        CoroutineUtils.launch(resultViewModel.viewModelScope) {
            resultViewModel.fetchResultList()
        }

        CoroutineUtils.launch(resultViewModel.viewModelScope) {
            resultViewModel.fetchUserInfo()
        }

        binding.signInButton.setOnClickListener(SignInClickListener(this))
        // Observers are bound to the view lifecycle, so they are removed in onDestroyView and
        // re-added on the next onViewCreated.
        resultViewModel.userInfo.observe(viewLifecycleOwner, EventObserver(UserInfoBinder(this)))
        resultViewModel.results.observe(viewLifecycleOwner, EventObserver(ResultListBinder(this)))
    }

    override fun onContentStart() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
