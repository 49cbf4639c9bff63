package app.user.results

import android.view.View
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.user.UserFragment

internal class UserInfoBinder(private val fragment: UserFragment) : (UserSignInApiResponse?) -> Unit {
    override fun invoke(profile: UserSignInApiResponse?) {
        var subject = ""
        val binding = fragment.binding
        // A profile with no name is treated as a guest; a null profile lands here too.
        if (profile?.name == null) {
            binding.labelName.text = "Guest User"
            binding.btnSignIn.visibility = View.VISIBLE
            // No tags, or no profile at all, show an empty subject. Tags are joined with ", ",
            // e.g. [a, b] gives "a, b".
            val tags = profile?.profile?.tags.orEmpty()
            for (i in tags.indices) {
                subject += tags[i]
                if (i != tags.size - 1) {
                    subject += ", "
                }
            }
            binding.labelSubject.text = subject
        } else {
            // Only named users get an avatar; the guest branch leaves the image untouched.
            GlideImageLoader.loadUserAvatar(Glide.with(fragment), binding.labelProfilePic, profile.picture)
            binding.labelName.text = profile.name
            binding.btnSignIn.visibility = View.GONE
            // A named user without tags shows an empty subject too.
            val tags = profile.profile?.tags.orEmpty()
            for (i in tags.indices) {
                subject += tags[i]
                if (i != tags.size - 1) {
                    subject += ", "
                }
            }
            binding.labelSubject.text = subject
        }
    }
}
