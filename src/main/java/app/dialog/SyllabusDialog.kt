/*
 * Shows a titled syllabus whose body is HTML, with both values read from the arguments. The cross
 * button dismisses the fragment.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.hello_bcs.live_exam.R
import org.sufficientlysecure.htmltextview.HtmlTextView

class SyllabusDialog() : BaseDialogFragment() {

    // Both values go in the arguments, so the fragment manager can re-create this dialog with them.
    constructor(html: String?, title: String?) : this() {
        // Either value may be null, and bundleOf stores the null as it is.
        arguments = bundleOf("html" to html, "title" to title)
    }

    private val html: String? get() = requireArguments().getString("html")
    private val title: String? get() = requireArguments().getString("title")

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), layoutResId = R.layout.dialog_syllabus_new_ui)

        val crossBtn: ImageView = dialog.findViewById(R.id.crossBtnId)
        val labelExamSyllabus: HtmlTextView = dialog.findViewById(R.id.labelExamSyllabus)
        val dialogTitleText: TextView = dialog.findViewById(R.id.dialogTitleText)
        // A null title leaves the title view empty.
        dialogTitleText.text = title
        // The image getter lets img tags in the HTML load remote images into this view, with no
        // base URL and without stretching to the parent width.
        labelExamSyllabus.setHtml(html.toString(), org.sufficientlysecure.htmltextview.HtmlHttpImageGetter(labelExamSyllabus, null, false))
        crossBtn.setOnClickListener {
            // The cross button is the only dismissal path set here.
            dismiss()
        }

        return dialog
    }




}
