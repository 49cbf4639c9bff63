/*
 * Shows the next dialog of a DialogQueue once the current one is dismissed. At index 0 it shows
 * dialogs[1] with the tag "chained dialog 1".
 */
package app.dialog

class ChainedDialogListener(
    val dialogQueue: DialogQueue,
    val index: Int
) : BaseDialogFragment.OnDismissListener {

    override fun onDismiss() {
        try {
            dialogQueue.dialogs[index + 1]
                .show(dialogQueue.fragmentManager, "chained dialog ${index + 1}")
        } catch (e: IllegalStateException) {
            dialogQueue.dialogs.clear()
        }
    }
}
