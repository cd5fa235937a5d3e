package com.velravio.pingpong.views

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PingPongFragmentUpdateCMSData111(private val fragment: PingPongFragment) : CustomTarget<Drawable>() {
    /**
     * Nothing is reset here, so the last drawable stays as the background.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Null-safe chain: if the view is gone, the drawable is dropped without error.
        fragment.binding?.multiplier?.binding?.space?.background = resource
    }

}
