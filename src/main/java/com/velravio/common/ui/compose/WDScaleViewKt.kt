/*
 * Lays out content designed at a fixed width and height and scales it uniformly to fit the space
 * the parent allows, centered. The content is measured at no less than its design size inside a
 * SubcomposeLayout, with a scale chosen from how the container's aspect compares to the design's.
 * It is then shifted back by half of any overflow, so the center-anchored scale lands inside the
 * reported bounds.
 */
package com.velravio.common.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.velravio.common.ui.toPx
import kotlin.math.max

@Composable
fun WDScaleView(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    content: @Composable () -> Unit,
) {
    val widthPx = width.toPx().toInt()
    val heightPx = height.toPx().toInt()
    SubcomposeLayout(modifier = modifier) { constraints ->
        val scaleWidth = height / width

        val maxContentWidth = constraints.maxWidth
        val maxContentHeight = constraints.maxHeight
        val containerRatio = maxContentHeight.toFloat() / maxContentWidth

        // Measure the content at least at its design size
        val contentConstraints =
            constraints.copy(
                maxWidth = max(maxContentWidth, widthPx),
                maxHeight = max(maxContentHeight, heightPx),
            )

        // Integer halves of the overflow are clamped to 0 when the container is larger than the
        // design. For example, a 360 px design width in a 180 px container gives dx = 90.
        val dy = ((heightPx - maxContentHeight) / 2).takeIf { it > 0 } ?: 0
        val dx = ((widthPx - maxContentWidth) / 2).takeIf { it > 0 } ?: 0

        val targetPlaceable =
            subcompose("content") {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Fit by height when the container is relatively wider than the content, else by width
                    val scaledModifier =
                        if (containerRatio < scaleWidth) {
                            val scaleFactor = constraints.maxHeight.toFloat() / heightPx
                            Modifier.size(width, height).scale(scaleFactor)
                        } else {
                            val scaleFactor = constraints.maxWidth.toFloat() / widthPx
                            Modifier
                                .size(width, with(LocalDensity.current) { (constraints.maxHeight / scaleFactor).toDp() })
                                .scale(scaleFactor)
                                .fillMaxHeight()
                        }
                    Box(modifier = scaledModifier) {
                        content()
                    }
                }
            }.first().measure(contentConstraints)

        // Only the container size is reported to the parent, so oversized content never enlarges
        // the parent. With dx = 90, the 360 px box is placed at x = -90, its center falls at 90,
        // and a 0.5 scale shrinks it to span 0..180.
        layout(maxContentWidth, maxContentHeight) {
            targetPlaceable.place(dx * -1, dy * -1)
        }
    }
}
