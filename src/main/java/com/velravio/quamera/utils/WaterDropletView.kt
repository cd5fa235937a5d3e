/*
 * Draws a white circle with a 3-pixel stroke in a view that fills its parent. animate grows it
 * from scale 0 to full size while it fades out, then hands control back to the caller.
 */
package com.velravio.quamera.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

/** A ripple on the pond: a ring that spreads out and fades away. */
class WaterDropletView(context: Context) : View(context) {

    /**
     * Stroke style draws only the ring, not a filled disc.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Starts at zero scale, so nothing shows until animate runs.
        scaleX = 0f
        scaleY = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, a 200 by 100 view gives 100 / 2 - 3 = 47.
        val radius = (minOf(width, height) / 2f) - paint.strokeWidth
        // Skips drawing while the radius is zero or less, such as before layout when the width is
        // still 0.
        if (radius > 0) canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }

    /** Spreads the ring out and fades it in 1.2 s, then runs [onEnd]. */
    fun animate(onEnd: () -> Unit) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@WaterDropletView, SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(this@WaterDropletView, SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(this@WaterDropletView, ALPHA, 1f, 0f),
            )
            duration = 1_200L
            // doOnEnd also fires if the set is cancelled; the view stays attached at alpha 0
            // unless onEnd removes it.
            doOnEnd { onEnd() }
            start()
        }
    }
}
