/*
 * Draws content at no less than a fixed design size inside whatever space the parent gives, and
 * moves content that is larger than that space up and left by half its overflow so that its centre
 * lines up with the layout's centre. The one subcomposed child is measured with its maxima raised
 * to the design size. The layout itself always reports the parent's maxima as its size.
 */
package com.velravio.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import kotlin.math.max

@Composable
fun WDScaleView(
    modifier: Modifier,
    designWidth: Dp,
    designHeight: Dp,
    content: @Composable () -> Unit,
) {
    // Design sizes become whole pixels; any fraction is dropped.
    val designWidthPx = designWidth.toPx().toInt()
    val designHeightPx = designHeight.toPx().toInt()
    SubcomposeLayout(
        modifier = modifier
    ) { constraints ->
        val designRatio = designHeight / designWidth  // h / w
        val actualRatio = constraints.maxHeight.toFloat() / constraints.maxWidth

        // Let the content measure at least at its design size
        val fixedConstraints = constraints.copy(
            maxWidth = max(constraints.maxWidth, designWidthPx),
            maxHeight = max(constraints.maxHeight, designHeightPx)
        )

        // Shift oversized content back by half of its overflow on each axis
        var widthOffset = (designWidthPx - constraints.maxWidth) / 2
        // A negative value means the parent is larger than the design on this axis, so no shift is
        // applied. For example, a design width of 400px in a 300px maximum gives (400 - 300) / 2 =
        // 50, and the content is placed at x = -50.
        if (widthOffset <= 0)  widthOffset = 0
        var heightOffset = (designHeightPx - constraints.maxHeight) / 2
        if (heightOffset <= 0) heightOffset = 0
        val placeable = this.subcompose("content") {
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                content()
            }
        }.first().measure(fixedConstraints)
        // The size comes from the parent's maxima, not from the measured child.
        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
        ) {
            placeable.placeRelative(-widthOffset, -heightOffset)
        }
    }
}
