/*
 * Supplies the three pages of a ViewPager2 and doubles as the registry the pages use to be
 * refreshed together. Each page fragment gets the program id and this adapter. Pages that call
 * addSpectator have refresh called on every notifySpectators until they remove themselves.
 */
package app.programdetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.archive.ArchiveFragment
import app.result.ResultFragment
import app.routine.RoutineFragment

class ProgramPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val programId: Int
) : FragmentStateAdapter(fragmentManager, lifecycle), SpectatorRegistry {

    /**
     * Duplicates are kept, so a page added twice is refreshed twice, and one remove drops only one
     * entry.
     */
    private val spectators: MutableList<Spectator> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Position 0 gives routine and 1 gives result. Any other position, including 2, gives
            // the archive page.
            0 -> RoutineFragment(programId, this)
            1 -> ResultFragment(programId, this)
            else -> ArchiveFragment(programId, this)
        }
    }

    fun notifySpectators() {
        for (spectator in spectators) {
            spectator.refresh()
        }
    }

    override fun removeSpectator(spectator: Spectator) {
        spectators.remove(spectator)
    }

    override fun addSpectator(spectator: Spectator) {
        spectators.add(spectator)
    }

    override fun getItemCount(): Int {
        return 3
    }
}
