package app.answersheet.bookmark

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The four answer sheet pages: all, right, wrong and skipped. Each page is told its tab.
 */
class AnswerSheetPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must match the view model's four tab lists; positions 0 to 3 are all, right, wrong, skipped.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = AnswerSheetFragment().apply {
        // The tab rides in arguments, so a recreated fragment still knows it.
        arguments = Bundle().apply { putInt(AnswerSheetFragment.TAB, position) }
    }
}
