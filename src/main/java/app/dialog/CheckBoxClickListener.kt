/*
 * Keeps a ChooseTagsDialog's selectedTags in step with one check box. On each click it reads the
 * box's new checked state, swaps the button drawable to match, and adds or removes the box's label
 * text.
 */
package app.dialog

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.hello_bcs.live_exam.R

class CheckBoxClickListener(var fragment: ChooseTagsDialog, var checkBox: CheckBox) : View.OnClickListener{

    override fun onClick(view: View?) {
        // The check box has already toggled when onClick runs, so isChecked is the state after the
        // click.
        if (checkBox.isChecked) {
            checkBox.buttonDrawable = ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.ic_checked_check_box
            )
            fragment.selectedTags.add(checkBox.text.toString())
        } else {
            checkBox.buttonDrawable = ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.ic_check_box
            );
            fragment.selectedTags.remove(checkBox.text.toString())
        }
    }
}
