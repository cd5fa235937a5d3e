/*
 * Plays a loaded GIF a single time and hides its image view when playback ends. It does this by
 * attaching a GifAnimationCallback before starting the drawable.
 */
package com.velravio.pingpong.views

import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifReadyListener(
    private val imageView: ImageView,
) : RequestListener<GifDrawable> {
    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        //play gif here
        resource.setLoopCount(1)
        // The callback receives onAnimationEnd after the single loop set above and hides
        // imageView.
        resource.registerAnimationCallback(GifAnimationCallback(imageView))
        resource.start()

        // Returning false lets Glide still deliver the drawable to its target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false leaves failure handling to Glide and the target. No hiding or playback
        // happens here.
        return false
    }
}
