/*
 * Draws a filled rounded box with a triangular arrow above or below it as the background of a
 * ConstraintLayout, with the arrow's tip at a given horizontal screen position. placeAbove and
 * placeBelow pick which edge carries the arrow and add the arrow height to that side's padding so
 * children stay inside the box. Each layout pass rebuilds the box rectangle and arrow path from
 * the placement and anchorCenterX, and onDraw fills both with one paint.
 */
package com.renvato.core.presentation.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.content.ContextCompat
import com.renvato.app.android.R

import extensions.Dimensions

class FPopupHintContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * One paint fills both the box and the arrow, so they read as a single shape.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.renvato__popup_hint_background)
        style = Paint.Style.FILL
    }
    /**
     * Pixel sizes from Dimensions.dpToPx: the arrow fits a 16 by 16 dp area and the corners use a
     * 4 dp radius.
     */
    private val arrowHeight = Dimensions.dpToPx(16f, context)
    private val arrowWidth = Dimensions.dpToPx(16f, context)
    private val cornerRadius = Dimensions.dpToPx(4f, context)

    /**
     * Captured once at construction, so placeAbove and placeBelow add arrowHeight to the starting
     * padding instead of stacking it on each call; with top padding 8 px and arrowHeight 48 px,
     * placeAbove sets top to 56, and a later placeBelow sets top back to 8.
     */
    private val originalPaddingTop = paddingTop
    private val originalPaddingBottom = paddingBottom

    // 三角心的位置
    var anchorCenterX: Float = 0f
        set(value) {
            field = value
            // The arrow path is only rebuilt in onLayout, so a new anchor needs a layout pass to
            // move the arrow.
            requestLayout()
        }

    /**
     * Starts as TOP, but the padding only changes once placeAbove or placeBelow is called.
     */
    private var placement = PLACEMENT.TOP

    private enum class PLACEMENT {
        TOP, BOTTOM
    }

    private val arrowPath = Path()
    private val bounds = RectF()
    private val screenLocation = IntArray(2)

    init {
        // A view group skips onDraw unless it has a background, so the box and arrow ask for it.
        setWillNotDraw(false)
    }

    /**
     * 视图展示在下方
     */
    fun placeBelow() {
        placement = PLACEMENT.BOTTOM
        setPadding(
            paddingLeft,
            originalPaddingTop,
            paddingRight,
            originalPaddingBottom + arrowHeight.toInt()
        )
    }

    /**
     * 视图展示在上方
     */
    fun placeAbove() {
        placement = PLACEMENT.TOP
        setPadding(
            paddingLeft,
            originalPaddingTop + arrowHeight.toInt(),
            paddingRight,
            originalPaddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The box is drawn before the arrow, and both use the same fill.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        canvas.drawPath(arrowPath, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = (right - left).toFloat()
        val height = (bottom - top).toFloat()

        // For TOP the box starts below an arrowHeight strip; for BOTTOM it ends arrowHeight above
        // the view's bottom edge.
        val (rectTop, rectBottom) = when (placement) {
            PLACEMENT.TOP -> arrowHeight to height
            PLACEMENT.BOTTOM -> 0f to (height - arrowHeight)
        }

        bounds.set(0f, rectTop, width, rectBottom)

        arrowPath.reset()

        // anchorCenterX is a screen x coordinate, so the view's own screen x (index 0) is
        // subtracted to get a local x; a view at screen x 100 with anchorCenterX 250 centres the
        // arrow at local x 150.
        this.getLocationOnScreen(screenLocation)
        val screenX = screenLocation.first()

        val centerX = anchorCenterX - screenX
        val startX = centerX - arrowWidth / 2
        val endX = centerX + arrowWidth / 2

        when (placement) {
            PLACEMENT.TOP -> {
                // The arrow base lies on the box's top edge at y = arrowHeight, and its tip
                // touches y = 0.
                arrowPath.moveTo(startX, arrowHeight)
                arrowPath.lineTo(centerX, 0f)
                arrowPath.lineTo(endX, arrowHeight)
            }

            PLACEMENT.BOTTOM -> {
                // The base lies on the box's bottom edge and the tip reaches the view's bottom.
                arrowPath.moveTo(startX, bounds.bottom)
                arrowPath.lineTo(centerX, height)
                arrowPath.lineTo(endX, bounds.bottom)
            }
        }

        // Closing joins the end point back to the start, so the triangle's base runs along the box
        // edge.
        arrowPath.close()
    }
}
