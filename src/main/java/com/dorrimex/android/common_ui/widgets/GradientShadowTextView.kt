/*
 * Paints a text view's glyphs with a top-to-bottom two-colour gradient, rebuilt whenever the
 * colours or the view's size change.
 */
package com.dorrimex.android.common_ui.widgets

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text is painted with a vertical gradient, from a top colour to a bottom one. */
open class GradientShadowTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null until setGradientColors is called; until then updateShader returns early and the text
     * keeps its plain colour.
     */
    private var colors: IntArray? = null

    fun setGradientColors(topColor: Int, bottomColor: Int) {
        colors = intArrayOf(topColor, bottomColor)
        updateShader()
        // Redraws so the new shader shows at once.
        invalidate()
    }

    /**
     * The gradient spans the view's height, so a new height needs a new shader.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        val gradientColors = colors ?: return
        // coerceAtLeast keeps the end point at least 1 pixel below the start, so before layout,
        // with height 0, the gradient runs from 0 to 1.
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat().coerceAtLeast(1f), gradientColors[0], gradientColors[1], Shader.TileMode.CLAMP)
    }
}
