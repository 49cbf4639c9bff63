package app.ui.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    /**
     * Runs the superclass callback first, then onContentStart, so subclasses see completed base
     * setup.
     */
    override fun onStart() {
        super.onStart()
        onContentStart()
    }

    // Hook for subclasses, called from the lifecycle callback above
    open fun onContentStart() {}
}
