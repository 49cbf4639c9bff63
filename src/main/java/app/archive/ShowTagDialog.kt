/*
 * Shows an AlertMessageDialog for each message event.
 */
package app.archive

import app.dialog.AlertMessageDialog
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity

internal class ShowTagDialog(private val fragment: ArchiveFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        // The message string is passed as the fragment manager tag, not to the dialog's
        // constructor.
        AlertMessageDialog().show(
            (fragment.binding!!.root.context as ProgramDetailsActivity).supportFragmentManager,
            it
        )
    }
}
