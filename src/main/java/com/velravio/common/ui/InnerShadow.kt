/*
 * Draws an inset shadow over a composable's content by blurring a frame that surrounds the shape,
 * offsetting it and clipping it to the shape, so only the frame's soft inner edge shows. The layer
 * is rendered offscreen, and every size argument is a dp value converted to pixels inside the draw
 * block.
 */
package com.velravio.common.ui

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

object InnerShadow {

    fun Modifier.innerShadow(
        color: Color = Color.Black,
        alpha: Float = 0.16f,
        blurRadius: Float = 4f,
        offsetX: Float = 0f,
        offsetY: Float = 4f,
        shape: Shape = RoundedCornerShape(12.dp),
        spread: Float = 0f,
    ) = graphicsLayer {
        compositingStrategy = CompositingStrategy.Offscreen
    }.drawWithContent {
        // Content is drawn first so the shadow paints on top of it.
        drawContent()
        val blurRadiusPx = blurRadius.dp.toPx()
        val offsetXPx = offsetX.dp.toPx()
        val offsetYPx = offsetY.dp.toPx()
        val spreadPx = spread.dp.toPx()
        val outline =
            shape.createOutline(
                size,
                layoutDirection,
                this
            )
        // Each outline kind becomes a Path so the clip and the path difference below can treat
        // them alike.
        val shapePath = when (outline) {
            is Outline.Generic -> {
                outline.path
            }

            is Outline.Rectangle -> {
                Path().apply { addRect(outline.rect) }
            }

            is Outline.Rounded -> {
                Path().apply { addRoundRect(outline.roundRect) }
            }
        }
        // The frame reaches past the bounds by spread plus blur, so its blurred outer edge stays
        // outside the clip.
        val shadowBounds =
            Rect(
                left = -spreadPx - blurRadiusPx,
                top = -spreadPx - blurRadiusPx,
                right = size.width + spreadPx + blurRadiusPx,
                bottom = size.height + spreadPx + blurRadiusPx,
            )

        val shadowPath = Path().apply {
            addRect(shadowBounds)
        }

        // Area around the shape; blurred, it bleeds inside the shape's edges
        val inverseShapeClip = Path()
        // Difference leaves the frame minus the shape, and op returns false when the paths cannot
        // be combined.
        val didSucceed = inverseShapeClip.op(
            path1 = shadowPath,
            path2 = shapePath,
            operation = PathOperation.Difference,
        )
        if (!didSucceed) {
            throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }
        // Draw the shadow
        clipPath(shapePath) {
            val shadowPaint = Paint()
                .apply {
                    // The given alpha replaces the color's own alpha.
                    this.color = color.copy(alpha = alpha)
                    isAntiAlias = true
                    asFrameworkPaint().apply {
                        maskFilter = BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL)
                    }
                }
            // Shifting the frame moves its inner edge into the shape: with offsetY 4, the top edge
            // gets a 4dp band before blur and the bottom gets none.
            translate(offsetXPx, offsetYPx) {
                // The native canvas is used because the blur needs this Paint with its framework
                // mask filter.
                drawContext.canvas.drawPath(
                    inverseShapeClip,
                    shadowPaint
                )
            }
        }
    }
}
