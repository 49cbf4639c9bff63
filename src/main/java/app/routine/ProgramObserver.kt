/*
 * Copies the program's title, description and image into RoutineFragment's synthetic views each
 * time it changes, passing the app icon drawable to the image loader. It must be observed only
 * while the fragment's view exists.
 */
package app.routine

import androidx.lifecycle.Observer
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Program
import kotlinx.android.synthetic.main.fragment_routine.*

class ProgramObserver<T : Program>(private val fragment: RoutineFragment) : Observer<T> {
    // The Glide request is tied to the fragment's context.
    override fun onChanged(t: T) {
        fragment.labelExamTitle.text = t.title
        fragment.programDetailsId.text = t.description
        GlideImageLoader.loadImage(Glide.with(fragment.requireContext()),fragment.labelProgramIcon, t.image,R.drawable.icon_app)
    }
}
