package imageloader

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads images for the app's views. */
object ImageLoader {

    /** Loads an image at the given size as the start drawable of a text view. */
    @JvmStatic
    fun load(view: TextView, url: String, width: Int, height: Int) {
        Glide.with(view).load(url).override(width, height).into(object : CustomTarget<Drawable>(width, height) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                resource.setBounds(0, 0, width, height)
                val d = view.compoundDrawablesRelative
                view.setCompoundDrawablesRelative(resource, d[1], d[2], d[3])
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                val d = view.compoundDrawablesRelative
                view.setCompoundDrawablesRelative(null, d[1], d[2], d[3])
            }
        })
    }
}
