/*
 * Draws white dots that fall down the view and wrap back to the top, redrawn every frame while it
 * is shown.
 */
package com.velravio.commons.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/** Falling snow over a game's scene (its Christmas theme): flakes drift down and start again at the top. */
class SnowfallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * Each flake is [x as a fraction of width, y as a fraction of height, radius of 1 to 4 px], so
     * a resize keeps the layout.
     */
    private val flakes = Array(FLAKES) { floatArrayOf(Random.nextFloat(), Random.nextFloat(), 1f + Random.nextFloat() * 3f) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        for (f in flakes) {
            // Moves the flake down by its radius in pixels each frame, so bigger flakes fall
            // faster: radius 2 on a 1000 px view adds 0.002.
            f[1] += f[2] / height
            if (f[1] > 1f) f[1] = 0f
            canvas.drawCircle(f[0] * width, f[1] * height, f[2], paint)
        }
        // Schedules the next frame only while the view is shown, so a hidden view stops animating.
        if (isShown) postInvalidateOnAnimation()
    }

    private companion object {
        const val FLAKES = 40
    }
}
