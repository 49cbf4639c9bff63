package app.ui

import android.graphics.Bitmap
import android.widget.ImageView

import b.c.a.h_2
import b.c.a.l.o.c.l_2
import b.c.a.l.o.c.q_2
import b.c.a.p.e

import com.hello_bcs.live_exam.R

/**
 * Stateless helpers that share one immutable options object across all loads.
 */
object GlideImageLoader {

    // Define any common Glide options to apply
    private val requestOptions = e()
        .p(l_2.a, q_2()) // Fit the image to the center
        .also { it.C = true }
        .h(100, 100) // Resize the image to 100x100

    /**
     * A null imageUrl is passed through as the load model, leaving the placeholder in the view.
     */
    fun loadImage(glide: h_2, imageView: ImageView, imageUrl: String?, placeholder: Int) {
        val builder = glide
            .i(Bitmap::class.java)
            .a(h_2.p)
            .a(requestOptions)
        // The URL is set directly on the builder fields, so the load-model flag just after it must
        // be set too.
        builder.J = imageUrl // Load the image from the URL
        builder.M = true
        builder
            .i(placeholder) // Placeholder image
            .w(imageView) // Load the image into the target ImageView
    }

    /**
     * Uses none of the shared options, so avatars are not resized to 100x100.
     */
    fun loadUserAvatar(glide: h_2, imageView: ImageView, avatarUrl: String?) {
        val builder = glide
            .j()
        builder.J = avatarUrl
        builder.M = true
        builder
            .i(R.drawable.ic_user)
            .w(imageView)
    }
}
