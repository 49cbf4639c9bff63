/*
 * Shows a tag picker dialog that lists each tag in the arguments as a checkbox, pre-ticks the
 * user's current tags, and keeps selectedTags in step with every tick and untick. The submit
 * button needs at least one selection; it then wraps the list in a ProfileApiRequest, passes it to
 * listener.onTagsSubmitted and dismisses. The back button dismisses and reports closure through
 * listener.onTagsDialogClosed. shouldNotify starts true and becomes false only on a successful
 * submit, so the report from onDetach tells the caller whether the dialog closed without
 * submitting.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.valrimex.job_preparation.data.networking.request.ProfileApiRequest
import com.valrimex.job_preparation.data.networking.request.ProfileTags
import com.hello_bcs.live_exam.R

class ChooseTagsDialog() : BaseDialogFragment() {

    // The lists and the caller's tag go in the arguments, so the fragment manager can re-create
    // this dialog with them.
    constructor(tags: List<String>, mTag: String, userTags: List<String>) : this() {
        arguments = bundleOf("tags" to ArrayList(tags), "mTag" to mTag, "userTags" to ArrayList(userTags))
    }

    /**
     * These getters read the arguments again on each access, and !! throws if the key is missing.
     */
    private val tags: List<String> get() = requireArguments().getStringArrayList("tags")!!
    private val mTag: String get() = requireArguments().getString("mTag")!!
    private val userTags: List<String> get() = requireArguments().getStringArrayList("userTags")!!

    private lateinit var radioGroup: RadioGroup
    private lateinit var checkBox: CheckBox
    /**
     * Holds checkbox texts in the order they were ticked, including the preselected ones added
     * further down.
     */
    val selectedTags = mutableListOf<String>()
    private val checkBoxes = mutableListOf<CheckBox>()
    /**
     * Set by the caller; while it is null, submit and close callbacks are skipped.
     */
    @JvmField var listener: TagsListener? = null
    private var shouldNotify: Boolean = true



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TransparentDialog(requireContext(), R.layout.dialog_choose_tags)
        val tagLayout: LinearLayout = dialog.findViewById(R.id.tagLayout)
        val getStartedText: TextView = dialog.findViewById(R.id.getStartedText)
        val labelBack: ImageView = dialog.findViewById(R.id.labelBack)


        radioGroup = RadioGroup(context)
        radioGroup.setOrientation(RadioGroup.VERTICAL)
        // For example, a dialog opened with "MAIN_PAGE" shows "Edit" on its confirm button instead
        // of the layout's text.
        if (mTag == "MAIN_PAGE") {
            getStartedText.setText("Edit")
        }


        // Dynamically add a CheckBox for each tag
        tags.forEachIndexed { index, tagName ->
            checkBox = CheckBox(context)
            // Ids run 0 to n-1 in list order, so each is unique within this group.
            checkBox.id = index
            checkBox.setText(tagName)
            checkBox.textSize = 16f
            checkBox.setPadding(20, 20, 20, 20)
            // The checkBox field is overwritten on the next pass, so the listener captures this
            // local to toggle its own box.
            val box = checkBox
            // A CheckBox flips isChecked before its click listener runs, so the listener reads the
            // new state.
            checkBox.setOnClickListener {
                if (box.isChecked) {
                    selectedTags.add(box.text.toString())
                    box.buttonDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checked_check_box)
                } else {
                    selectedTags.remove(box.text.toString())
                    box.buttonDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_box)
                }
            }
            checkBox.buttonDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_box)
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            checkBoxes.add(checkBox)
            // CheckBoxes are not RadioButtons, so the group does not make them exclusive and only
            // stacks them vertically.
            radioGroup.addView(checkBox, params)
        }

        // Add the RadioGroup to the layout
        tagLayout.addView(radioGroup)

        // Preselect the checkboxes that match the user's existing tags
        userTags.forEach { userTag ->
            checkBoxes.forEach { checkBox ->
                if (userTag == checkBox.text) {
                    // Setting isChecked in code does not fire the click listener, so the ticked
                    // icon and the selectedTags entry are set here by hand. For example, tags [A,
                    // B, C] with userTags [B] tick B and leave selectedTags as [B].
                    checkBox.isChecked = true
                    checkBox.buttonDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checked_check_box)
                    selectedTags.add((checkBox.text as String).toString())
                }
            }
        }

        // Action 0 submits and action 1 goes back.
        getStartedText.setOnClickListener(TagsClickListener(0, this))
        labelBack.setOnClickListener(TagsClickListener(1, this))

        return dialog
    }

    override fun onDetach() {

        super.onDetach()
        // After a successful submit, shouldNotify is false here.
        listener?.onTagsDialogClosed(shouldNotify)

    }

    interface TagsListener {
        fun onTagsSubmitted(tags: ProfileApiRequest)
        fun onTagsDialogClosed(shouldNotify: Boolean)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    /**
     * Being nested, it can reach the owner's private members. The action code chosen when it is
     * created decides which button behaviour runs.
     */
    private class TagsClickListener(val action: Int, val owner: ChooseTagsDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    // An empty selection only shows a toast and leaves the dialog open.
                    if (owner.selectedTags.isEmpty()) {
                        Toast.makeText(owner.context, "Please select an exam.", Toast.LENGTH_SHORT).show()
                    } else {
                        // This is cleared before dismiss so that onDetach reports false for a
                        // submitted dialog.
                        owner.shouldNotify = false
                        val tags = ProfileApiRequest(ProfileTags(owner.selectedTags))
                        owner.listener?.onTagsSubmitted(tags)
                        owner.dismiss()
                    }
                }
                1 -> {
                    owner.dismiss()
                    owner.listener?.onTagsDialogClosed(owner.shouldNotify)

                }
                else -> throw NullPointerException()

            }

        }

    }


}
