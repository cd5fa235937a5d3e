/*
 * Measures its content at no less than a given width and height while reporting only the incoming
 * maximum size as its own. The content is then shifted up and left by half of any overflow, so the
 * excess spills evenly past opposite edges and the content stays centered.
 */
package com.velravio.pelritix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp

import com.velravio.common.ui.toPx

@Composable
fun WDScaleView(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    content: @Composable () -> Unit,
) {
    val scaleWidthPx = width.toPx().toInt()
    val scaleHeightPx = height.toPx().toInt()

    SubcomposeLayout(
        modifier = modifier
    ) { constraints ->
        val contentAspectRatio = constraints.maxHeight.toFloat() / constraints.maxWidth
        val parentAspectRatio = height / width
        val childConstraints = constraints.copy(
            maxHeight = maxOf(constraints.maxHeight, scaleHeightPx),
            maxWidth = maxOf(constraints.maxWidth, scaleWidthPx)
        )

        val only = subcompose(
            slotId = "content",
            content = { content() }
        ).first().measure(childConstraints)

        // For example, with scaleHeightPx 800 and maxHeight 600 this gives 100, and the content is
        // placed at y = -100. When the scale size is smaller, the negative value is clamped to 0,
        // so the content stays at the top-left.
        val verticalExtra = (scaleHeightPx - constraints.maxHeight) / 2
        val horizontalExtra = (scaleWidthPx - constraints.maxWidth) / 2

        // Layout the parent with the original constraints
        layout(constraints.maxWidth, constraints.maxHeight) {
            only.place(
                x = -(horizontalExtra.takeIf { it > 0 } ?: 0),
                y = -(verticalExtra.takeIf { it > 0 } ?: 0)
            )
        }
    }
}
