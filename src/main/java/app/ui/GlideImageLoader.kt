package app.ui

import android.widget.ImageView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

import com.hello_bcs.live_exam.R

/**
 * Stateless helpers that share one immutable options object across all loads.
 */
object GlideImageLoader {

    /** The single loader, as the views reach it. */
    @get:JvmName("instanceOf")
    val instance: GlideImageLoader get() = this

    fun getInstance(): GlideImageLoader = this

    // Define any common Glide options to apply
    private val requestOptions = RequestOptions()
        .fitCenter() // Fit the image to the center
        .override(100, 100) // Resize the image to 100x100

    /**
     * A null imageUrl is passed through as the load model, leaving the placeholder in the view.
     */
    fun loadImage(glide: RequestManager, imageView: ImageView, imageUrl: String?, placeholder: Int) {
        val builder = glide
            .asBitmap()
            .apply(requestOptions)
        builder
            .load(imageUrl) // Load the image from the URL
            .placeholder(placeholder) // Placeholder image
            .into(imageView) // Load the image into the target ImageView
    }

    /**
     * Uses none of the shared options, so avatars are not resized to 100x100.
     */
    fun loadUserAvatar(glide: RequestManager, imageView: ImageView, avatarUrl: String?) {
        val builder = glide
            .asDrawable()
        builder
            .load(avatarUrl)
            .placeholder(R.drawable.ic_user)
            .into(imageView)
    }
}
