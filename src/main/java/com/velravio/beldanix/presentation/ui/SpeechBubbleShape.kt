/*
 * Builds a Compose shape outline: a rounded rectangle with a downward-pointing triangular arrow on
 * its bottom edge. createOutline converts the Dp settings to pixels with the given density,
 * reserves the bottom arrowHeight of the bounds for the arrow, and traces one closed path
 * clockwise from the end of the top-left corner through each corner arc and the arrow. The arrow
 * tip sits at width times arrowHorizontalBias, clamped so the arrow base stays within the width.
 */
package com.velravio.beldanix.presentation.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * arrowHorizontalBias runs from 0 at the left edge to 1 at the right edge; the default centres the
 * arrow. The outline does not depend on layoutDirection.
 */
internal class SpeechBubbleShape(
    private val cornerRadius: Dp = 5.dp,
    private val arrowWidth: Dp = 9.dp,
    private val arrowHeight: Dp = 6.dp,
    private val arrowHorizontalBias: Float = 0.5f,
) : Shape {
    /**
     * Arc angles are in degrees, 0 pointing right and growing clockwise on screen, so the four
     * corners start at -90, 0, 90 and 180 and each sweeps 90.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Radius is capped at half the smaller side of the full bounds so opposite arcs cannot
        // cross; e.g. 5dp at density 2 is 10 px, and a 100 x 12 px size caps it to 6 px.
        val radius =
            minOf(
                with(density) { cornerRadius.toPx() },
                size.minDimension / 2f,
            )
        val arrowWidthPx = with(density) { arrowWidth.toPx() }
        val arrowHeightPx = with(density) { arrowHeight.toPx() }
        val middle = size.width * arrowHorizontalBias
        // Tip x is clamped to [arrowWidthPx / 2, width - arrowWidthPx / 2]; with width 100 px and
        // an 18 px arrow, bias 0 gives 9 and bias 1 gives 91. coerceIn throws if the width is
        // below arrowWidthPx, since that range is empty.
        val arrowHorizontalRange =
            middle.coerceIn(
                arrowWidthPx / 2,
                size.width - arrowWidthPx / 2,
            )
        // Bottom of the bubble body; the strip below it holds only the arrow.
        val speechBubbleHeight = size.height - arrowHeightPx
        val path =
            Path().apply {
                // Starts just right of the top-left arc, so the final arc ends back at this point
                // before close.
                moveTo(radius, 0f)
                lineTo(size.width - radius, 0f)

                // 右上角圓弧
                arcTo(
                    rect =
                        Rect(
                            size.width - radius * 2,
                            0f,
                            size.width,
                            radius * 2,
                        ),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // 右邊
                lineTo(size.width, speechBubbleHeight - radius)

                // 右下角圓弧
                arcTo(
                    rect =
                        Rect(
                            size.width - radius * 2,
                            speechBubbleHeight - radius * 2,
                            size.width,
                            speechBubbleHeight,
                        ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // The bottom edge runs right to left and breaks for the arrow: right base corner,
                // then the tip at the full height, then the left base corner.
                lineTo(arrowHorizontalRange + arrowWidthPx / 2, speechBubbleHeight)

                // bubble arrow
                lineTo(arrowHorizontalRange, size.height)
                lineTo(arrowHorizontalRange - arrowWidthPx / 2, speechBubbleHeight)

                // Remainder of the bottom edge, up to the start of the bottom-left arc.
                lineTo(radius, speechBubbleHeight)

                // 左下角圓弧
                arcTo(
                    rect =
                        Rect(
                            0f,
                            speechBubbleHeight - radius * 2,
                            radius * 2,
                            speechBubbleHeight,
                        ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // 左邊
                lineTo(0f, radius)

                // 左上角圓弧
                arcTo(
                    rect =
                        Rect(
                            0f,
                            0f,
                            radius * 2,
                            radius * 2,
                        ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )
                close()
            }
        // A generic outline, since the path is neither a plain nor a rounded rectangle.
        return Outline.Generic(path)
    }
}
