/*
 * Supplies the two performance pages of a pager: the live page at position 0 and the practice page
 * at every other position. It also records the pages that register themselves with it as
 * spectators.
 */
package app.practice.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.live.performance.LivePerformanceFragment
import app.practice.performance.PracticeExamFragment
import app.programdetails.Spectator
import app.programdetails.SpectatorRegistry

class PerformancePagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle),
    SpectatorRegistry {
    /**
     * Filled by the pages' own resume calls and emptied by their pause calls; only pages
     * constructed with this adapter ever register.
     */
    val pages = mutableListOf<Spectator>()
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            LivePerformanceFragment(this)
        } else {
            PracticeExamFragment(this)
        }
    }

    override fun addSpectator(spectator: Spectator) {
        pages.add(spectator)
    }

    override fun removeSpectator(spectator: Spectator) {
        pages.remove(spectator)
    }
}
