/*
 * Runs when the purchase dialog is confirmed: it starts the exam purchase and closes the dialog.
 */
package app.archive

import app.dialog.BaseDialogFragment
import app.dialog.DailyTestAlertDialog
import com.valrimex.job_preparation.data.model.pojo.Exam

internal class PurchaseConfirmListener(
    private val dialog: DailyTestAlertDialog,
    private val fragment: ArchiveFragment,
    private val exam: Exam
) : BaseDialogFragment.ActionCallback {
    override fun onAction() {
        // The purchase runs in viewModelScope, so dismissing the dialog right after does not
        // cancel it.
        fragment.viewModel.purchaseExam(exam)
        dialog.dismiss()
    }
}
