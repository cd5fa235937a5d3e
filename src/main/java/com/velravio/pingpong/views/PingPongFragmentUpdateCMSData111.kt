/*
 * Glide target that shows the loaded drawable as the background of the multiplier's space view,
 * and puts the placeholder there when the load is cleared.
 */
package com.velravio.pingpong.views

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PingPongFragmentUpdateCMSData111(private val fragment: PingPongFragment) : CustomTarget<Drawable>() {
    /**
     * The placeholder replaces the background, so the cleared drawable is no longer drawn.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        fragment.binding?.multiplier?.binding?.space?.background = placeholder
    }
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // If any binding in the chain is null, for example after the view is gone, no background
        // is set.
        fragment.binding?.multiplier?.binding?.space?.background = resource
    }

}
