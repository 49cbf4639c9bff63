package app.ui

import android.annotation.SuppressLint
import android.util.Log
import android.widget.ImageView

import b.c.a.b_2

object ImageBindingAdapters {
    @SuppressLint("ResourceType")
    @JvmStatic
    fun loadResourceImage(imageView: ImageView?, resourceId: Int) {
        // Logs the resource id at error level on every bind.
        Log.e("binding_adapters", "" + resourceId)
        // Throws if imageView is null, despite the nullable parameter type.
        b_2
            .e(imageView!!.context)
            .m(resourceId)
            .w(imageView)
    }
}
