package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R

/**
 * The program routine tab's binding under the name the fragment uses: `fragment_routine` is bound by
 * [ExamListBinding] (see the app's DataBinderMapperImpl); this gives its views the fragment's names.
 */
class FragmentRoutineBinding(val binding: ExamListBinding) {
    val root: View get() = binding.root
    val noContent: View get() = binding.noContent
    val contentId: View get() = binding.contentLayout
    val examRunningList: RecyclerView get() = binding.examRunningList
    val examUpcomingList: RecyclerView get() = binding.examUpcomingList

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentRoutineBinding =
            FragmentRoutineBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_routine, container, attachToParent))
    }
}
