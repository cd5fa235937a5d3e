/*
 * Overlays edge fades on any Compose content. The content is laid out in a Box, and a Canvas the
 * same size as that Box then paints a gradient rectangle along each edge whose flag is set. Each
 * gradient runs from gameColors.fadeRoundHistoryColor at the edge, through a middle color picked
 * by variant, to transparent toward the inside, across fadeSize.
 */
package com.velravio.crash.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velravio.crash.design.BaseColors

@Composable
fun FadingEdgeBox(
    modifier: Modifier = Modifier,
    showTopFade: Boolean = false,
    showBottomFade: Boolean = false,
    showStartFade: Boolean = false,
    showEndFade: Boolean = false,
    fadeSize: Dp = 80.dp,
    gameColors: BaseColors,
    variant: String? = "1",
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier) {
        // Content is emitted before the Canvas, so the fades are drawn on top of it; swapping the
        // two would hide the fades behind the content.
        content()

        Canvas(modifier = Modifier.matchParentSize()) {
            // This one pixel length is the height of the top and bottom fades and the width of the
            // start and end fades; for example, 80.dp at density 2 gives 160 px.
            val fadeHeightPx = fadeSize.toPx()

            val width = size.width
            val height = size.height
            // Each gradient reaches 4 px past both ends of its fade band, and each rectangle is 8
            // px longer than fadeHeightPx, so the opaque color reaches the very edge.
            val overlap = 4f

            // Variant "2" uses the full fade color in the middle stop, others a translucent one
            var colorLogic = gameColors.fadeRoundHistoryColor.copy(alpha = 0.7f)
            if (variant == "2") {
                colorLogic = gameColors.fadeRoundHistoryColor
            }

            // Top fade
            if (showTopFade) {
                // With a 160 px fade, this rectangle covers y 0 to 168 while the gradient runs
                // from -4 to 164, so y 0 sits just inside the gradient and the last 4 px lie past
                // its end, where the default clamp mode keeps them transparent.
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            gameColors.fadeRoundHistoryColor,
                            colorLogic,
                            Color.Transparent
                        ),
                        startY = -overlap,
                        endY = fadeHeightPx + overlap
                    ),
                    topLeft = Offset(0f, 0f),
                    size = Size(width, fadeHeightPx + overlap * 2)
                )
            }

            // Bottom fade
            if (showBottomFade) {
                // This mirrors the top fade: the rectangle starts at height - fadeHeightPx - 4 and
                // runs 4 px past the bottom edge, with the gradient ending on the opaque color
                // there.
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            colorLogic,
                            gameColors.fadeRoundHistoryColor
                        ),
                        startY = height - fadeHeightPx - overlap,
                        endY = height + overlap
                    ),
                    topLeft = Offset(0f, height - fadeHeightPx - overlap),
                    size = Size(width, fadeHeightPx + overlap * 2)
                )
            }

            // Left fade
            if (showStartFade) {
                // The x offsets are fixed, so this band is always drawn at the left edge whatever
                // the layout direction.
                drawRect(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            gameColors.fadeRoundHistoryColor,
                            colorLogic,
                            Color.Transparent
                        ),
                        startX = -overlap,
                        endX = fadeHeightPx + overlap
                    ),
                    topLeft = Offset(0f, 0f),
                    size = Size(fadeHeightPx + overlap * 2, height)
                )
            }

            // Right fade
            if (showEndFade) {
                drawRect(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color.Transparent,
                            colorLogic,
                            gameColors.fadeRoundHistoryColor
                        ),
                        startX = width - fadeHeightPx - overlap,
                        endX = width + overlap
                    ),
                    topLeft = Offset(width - fadeHeightPx - overlap, 0f),
                    size = Size(fadeHeightPx + overlap * 2, height)
                )
            }
        }
    }
}
