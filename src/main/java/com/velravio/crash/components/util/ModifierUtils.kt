package com.velravio.crash.components.util

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.dp


/**
 * Adds an inner shadow to a [Modifier].
 *
 * @param color The color of the shadow.
 * @param alpha Used to specify the alpha value of the shadow.
 * @param offset Indicates the direction of the x-axis and y-axis shadows.
 * @param blurRadius The blur radius of the shadow, scaled by the smaller side of the layout divided by 400.
 * @param cornerRadius Used to specify the radius of the four corners of the layout.
 * @param insetX The horizontal distance from the left of the layout to the left of the clipped content.
 * Setting to 0 will result in not retracting.
 * @param insetY The vertical distance from the top of the layout to the top of the clipped content.
 * Setting to 0 will result in not retracting.
 * @param spreadX How far the shadow outline reaches past the layout on the horizontal axis,
 * scaled like [blurRadius].
 * @param spreadY How far the shadow outline reaches past the layout on the vertical axis,
 * scaled like [blurRadius].
 */
fun Modifier.innerShadow(
    color: Color,
    alpha: Float = 1f,
    offset: Offset = Offset(0f, 4.dp.value),
    blurRadius: Float = 12.dp.value,
    cornerRadius: Float = 12.dp.value,
    insetX: Float = 10.dp.value,
    insetY: Float = 40.dp.value,
    spreadX: Float = 10.dp.value,
    spreadY: Float = 50.dp.value
): Modifier = this.then(
    Modifier.drawWithContent {
        // Content is drawn first so the shadow is painted over it.
        drawContent()
        with(this) {
            // Sizes are scaled against a 400 px reference; a 200 px smallest side halves the blur
            // and spread.
            val scale = size.minDimension / 400
            // Blur radius of the shadow, scaled to the layout size.
            val strokeWidth = (blurRadius * scale).coerceAtLeast(1f)
            val adjustPaddingX = spreadX * scale
            val adjustPaddingY = scale * spreadY
            // The outer rectangle reaches half the spread past the right and bottom edges but the
            // full spread past the left and top.
            val x = (adjustPaddingX / 2) + size.width
            val y = (adjustPaddingY / 2) + size.height
            // This inset rectangle is the clip, so the shadow only appears inside it.
            val outLook = Path().apply {
                addRoundRect(
                    RoundRect(
                        insetX,
                        insetY,
                        size.width - insetX,
                        size.height - insetY,
                        CornerRadius(x = cornerRadius, y = cornerRadius)
                    )
                )
            }
            val clipRect = Path().apply {
                addRoundRect(
                    RoundRect(
                        -adjustPaddingX,
                        -adjustPaddingY,
                        x,
                        y,
                        CornerRadius(x = cornerRadius, y = cornerRadius)
                    )
                )
                // Clip out the inline profile as needed.
                addRoundRect(
                    RoundRect(
                        insetX, insetY, size.width - insetX,
                        size.height - insetY, CornerRadius(cornerRadius, cornerRadius)
                    )
                )
            }
            // Even-odd filling leaves the inner rectangle empty, so only the frame between the two
            // rectangles is painted and blurred inward.
            clipRect.fillType = PathFillType.EvenOdd
            val paint = Paint()
            paint.color = color.copy(alpha = alpha)
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.isAntiAlias = true
            // BlurMaskFilter needs a positive radius, so the radius is kept at 0.5 or more.
            frameworkPaint.maskFilter = BlurMaskFilter(
                strokeWidth.coerceAtLeast(0.5f),
                BlurMaskFilter.Blur.NORMAL
            )
            clipPath(outLook) {
                drawIntoCanvas { canvas ->
                    canvas.save()
                    // Shifting the frame by the offset pushes the shadow edge inward on one side.
                    translate(offset.x, offset.y) {
                        canvas.drawPath(clipRect, paint)
                    }
                    canvas.restore()
                }
            }
        }
    }
)
