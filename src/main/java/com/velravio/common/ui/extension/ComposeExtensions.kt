/*
 * Provides two Modifier extensions: one paints a blurred, offset and optionally spread shadow
 * behind a composable, and the other swallows all pointer input aimed at a subtree. The shadow is
 * drawn in a drawBehind block on every draw pass, where Dp values become pixels and the shape's
 * outline is drawn with an Android shadow-layer paint. The gesture blocker runs an endless pointer
 * loop that lasts until its pointerInput coroutine is cancelled.
 */
package com.velravio.common.ui.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 *
 * Добавляет Drop Shadow к элементу.
 *
 * @param color - цвет тени
 * @param offset - смещение тени
 * @param spread - радиус расширения тени
 * @param shape - форма тени
 * @param blurRadius - радиус размытия вокруг тени
 *
 */
fun Modifier.coloredShadow(
    color: Color,
    offset: DpOffset,
    spread: Dp = 0.dp,
    shape: Shape,
    blurRadius: Dp
) = this.then(Modifier.drawBehind {

    val shadowColor = color.toArgb()
    val transparentColor = android.graphics.Color.TRANSPARENT

    this.drawIntoCanvas {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        val spreadPixel = spread.toPx()
        // Spread grows the box by the same amount on every side: with a 100x50 px size and a 4 px
        // spread, the rect runs from (-4,-4) to (104,54).
        val leftPixel = (0f - spreadPixel)
        val topPixel = (0f - spreadPixel)
        val rightPixel = (this.size.width + spreadPixel)
        val bottomPixel = (this.size.height + spreadPixel)

        val blurRadiusPixel = blurRadius.toPx()

        val offsetXPixel = offset.x.toPx()
        val offsetYPixel = offset.y.toPx()

        frameworkPaint.isAntiAlias = true
        // The fill is transparent, so only the shadow layer set next shows up and the shape itself
        // does not.
        frameworkPaint.color = transparentColor
        frameworkPaint.setShadowLayer(
            blurRadiusPixel,
            offsetXPixel,
            offsetYPixel,
            shadowColor
        )

        val shadowPaint = androidx.compose.ui.graphics.Paint()
        shadowPaint.asFrameworkPaint().apply {
            set(frameworkPaint)
        }

        // The outline is built for the current size and layout direction, and the draw scope
        // supplies the density the shape needs.
        val outline = shape.createOutline(size, layoutDirection, this@drawBehind)

        when (outline) {
            is Outline.Rectangle -> {
                it.drawRect(leftPixel, topPixel, rightPixel, bottomPixel, shadowPaint)
            }

            is Outline.Rounded -> {
                val roundRect = outline.roundRect
                it.drawRoundRect(
                    left = roundRect.left - spreadPixel,
                    top = roundRect.top - spreadPixel,
                    right = roundRect.right + spreadPixel,
                    bottom = roundRect.bottom + spreadPixel,
                    radiusX = roundRect.topLeftCornerRadius.x + spreadPixel,
                    radiusY = roundRect.topLeftCornerRadius.y + spreadPixel,
                    paint = shadowPaint
                )
            }

            is Outline.Generic -> {
                // Generic paths are drawn as they are, with no spread applied.
                it.drawPath(outline.path, shadowPaint)
            }
        }
    }
})

private fun disableGesturesSemantics(semantics: SemanticsPropertyReceiver) {
    // Do nothing
}

fun Modifier.disableGestures(
    enabled: Boolean = true,
    pass: PointerEventPass = PointerEventPass.Initial
): Modifier {
    // When disabled, the modifier comes back untouched, with no semantics or input handling added.
    if (!enabled) {
        return this
    }
    return this
        .semantics(false, ::disableGesturesSemantics)
        .pointerInput(pass, enabled) {
            awaitPointerEventScope {
                var event = awaitPointerEvent(pass)
                while (true) {
                    // With the default Initial pass, changes are consumed as the event travels
                    // from parent to children, so descendants receive them already consumed.
                    event.changes.forEach {
                        //super important - to consume all gestures
                        it.consume()
                    }
                    event = awaitPointerEvent(pass)
                }
            }
        }
}
