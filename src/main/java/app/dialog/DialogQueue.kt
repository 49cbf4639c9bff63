/*
 * Holds dialogs to show in order with one fragment manager. addDialog returns the queue, so calls
 * can be chained.
 */
package app.dialog

import androidx.fragment.app.FragmentManager

class DialogQueue(val fragmentManager: FragmentManager) {
    val dialogs = ArrayList<BaseDialogFragment>()

    fun addDialog(dialog: BaseDialogFragment) : DialogQueue {
        dialogs.add(dialog)
        return this
    }
}
