/*
 * Hides the given image view when its animated drawable reports that playback has ended.
 */
package com.velravio.pingpong.views

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class GifAnimationCallback(private val imageView: ImageView) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        super.onAnimationEnd(drawable)
        // GONE also frees the view's layout space, not just its pixels.
        imageView.visibility = View.GONE
    }
}
