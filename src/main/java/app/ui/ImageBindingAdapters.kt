/*
 * Loads a drawable resource id into an ImageView through Glide, as a static method callable from
 * Java.
 */
package app.ui

import android.annotation.SuppressLint
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide

object ImageBindingAdapters {
    @SuppressLint("ResourceType")
    @JvmStatic
    fun loadResourceImage(imageView: ImageView?, resourceId: Int) {
        Log.e("binding_adapters", "" + resourceId)
        // The !! throws NullPointerException for a null view before Glide is reached.
        Glide
            .with(imageView!!.context)
            .load(resourceId)
            .into(imageView)
    }
}
