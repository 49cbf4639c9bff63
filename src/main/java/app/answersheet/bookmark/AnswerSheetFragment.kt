package app.answersheet.bookmark

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.databinding.LayoutRecyclerViewBinding
import app.study.StudyQuestionViewModel
import app.ui.base.BaseFragment
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.screens.answersheet.AnswerSheetActivity

/**
 * Shows one page of the answer sheet as a list. onAttach takes both view-model factories from the
 * host's component, so the host must be an AnswerSheetActivity. The answer sheet view model is
 * shared at activity scope, while the bookmark view model belongs to this fragment. onViewCreated
 * reads the quiz type from the local store, builds the adapter, starts loading this page's
 * containers and observes them with QuestionListObserver.
 */
class AnswerSheetFragment : BaseFragment() {

    /**
     * Because it uses the activity's ViewModelStore, every page fragment in the same activity gets
     * one shared instance. The factory lambda runs only on first access, so that access must come
     * after onAttach has set factory.
     */
    private val viewModelLazy: Lazy<AnswerSheetViewModel> = createViewModelLazy( //getting a "Lazy" object containing the AnswerSheetViewModel class and its view model's stuff
        AnswerSheetViewModel::class,
        { requireActivity().viewModelStore },
        { factory }
    )

    val answerSheetViewModel get() = viewModelLazy.value

    lateinit var factory: AnswerSheetViewModel.AnswerSheetViewModelFactory
    lateinit var bookmarkViewModel: StudyQuestionViewModel
    lateinit var bookmarkFactory: StudyQuestionViewModel.StudyQuestionViewModelFactory
    lateinit var answerSheetAdapter: AnswerSheetAdapter
    /**
     * Stays 0 until onViewCreated copies the quiz type; the bookmark listener reads it later when
     * it reloads the lists.
     */
    var sheetType = 0

    /** The page of this fragment: 0 all, 1 right, 2 wrong, 3 skipped. */
    val tab: Int get() = arguments?.getInt(TAB) ?: 0

    companion object {
        const val TAB = "answer_sheet_tab"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component: AnswerSheetComponent =
            (requireActivity() as AnswerSheetActivity).answerSheetComponent

        factory = component.provideAnswerSheetViewModelFactory()
        bookmarkFactory = component.provideStudyQuestionViewModelFactory()
    }

    private lateinit var binding: LayoutRecyclerViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so each page has its own bookmark view model.
        bookmarkViewModel = ViewModelProvider(
            this,
            bookmarkFactory
        ).get(StudyQuestionViewModel::class.java)
        binding = LayoutRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        sheetType = (requireActivity().application as MyApplication).appComponent.getLocalStore()
            .getQuizType()
        // The adapter is rebuilt with each new view, and QuestionListObserver reaches it through
        // answerSheetAdapter.
        answerSheetAdapter = AnswerSheetAdapter(requireContext(), sheetType)

        binding.list.setHasFixedSize(true)
        binding.list.adapter = answerSheetAdapter

        // The load starts before observing. The observation is tied to the fragment view's
        // lifecycle, so it ends when this view is destroyed.
        answerSheetViewModel.loadContainers(sheetType, tab)
        answerSheetViewModel.containerList(tab).observe(
            viewLifecycleOwner,
            QuestionListObserver(this)
        )
    }
}
