/*
 * Opens the details screen from the fragment's activity, passing null, when clicked.
 */
package app.practice.performance

import android.view.View
import app.ui.showDetails

class SeeDetailsClickListener(val fragment: PracticeExamFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().showDetails(null)
    }
}
