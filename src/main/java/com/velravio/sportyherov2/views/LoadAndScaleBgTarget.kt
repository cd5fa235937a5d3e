/*
 * A Glide target that reads a loaded background's size and widens two ImageViews to keep its
 * aspect ratio at a fixed height. When the drawable is ready, it sets both views' widths and
 * requests layout. It then loads the same path into each view at the computed size, with automatic
 * disk caching and no animation.
 */
package com.velravio.sportyherov2.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velravio.cdnFallback.glide.SgGlide

class LoadAndScaleBgTarget(
    private val targetHeight: Int,
    private val img1: ImageView,
    private val img2: ImageView,
    private val ctx: Context,
    private val bgPath: String
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

        val bitmapWidth = resource.intrinsicWidth
        val bitmapHeight = resource.intrinsicHeight
        // Drawables with no intrinsic size, such as plain colors, report -1, so they are skipped
        // before any division.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) return

        // For example, a 1000x500 image with targetHeight 800 gives a scale of 1.6 and a width of
        // 1600.
        val scaleFactor = targetHeight.toFloat() / bitmapHeight.toFloat()
        val newWidth = (bitmapWidth * scaleFactor).toInt()

        img1.layoutParams = img1.layoutParams.apply { width = newWidth }
        img2.layoutParams = img2.layoutParams.apply { width = newWidth }

        img1.requestLayout()
        img2.requestLayout()

        SgGlide.with(ctx)
            .load(bgPath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .override(newWidth, targetHeight)
            .dontAnimate()
            .into(img1)

        SgGlide.with(ctx)
            .load(bgPath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .override(newWidth, targetHeight)
            .dontAnimate()
            .into(img2)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No-op
    }
}
