/*
 * Places composable content over one region of a scaled spine image. The region's margins and size
 * are given in the image's own pixels. They are multiplied by the ratio of the displayed size to
 * the image size, then turned into dp. Those values offset and size a Box, and the content lambda
 * receives the final width and height.
 */
package com.velravio.stacker.presentation.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.velravio.stacker.presentation.model.StackerOverlayConfiguration

@Composable
fun OverlayComponent(
    stackerOverlayConfiguration: StackerOverlayConfiguration,
    content: @Composable (width: Dp, height: Dp) -> Unit
) {
    // Scale from the spine image's own size to its on-screen size
    val scaleX = stackerOverlayConfiguration.globallyPositionedSpineImageWidth / stackerOverlayConfiguration.spineImageWidth
    // For example, an image 340 px wide shown at 680 px gives scaleX 2, so a left margin of 126
    // becomes 252 px.
    val scaleY = stackerOverlayConfiguration.globallyPositionedSpineImageHeight / stackerOverlayConfiguration.spineImageHeight
    val leftPx = stackerOverlayConfiguration.contentLeftMargin * scaleX
    val topPx = stackerOverlayConfiguration.contentTopMargin * scaleY
    val widthPx = stackerOverlayConfiguration.contentWidth * scaleX
    val heightPx = stackerOverlayConfiguration.contentHeight * scaleY

    val leftDp = convertPxToDp(leftPx)
    val topDp = convertPxToDp(topPx)
    val widthDp = convertPxToDp(widthPx)
    val heightDp = convertPxToDp(heightPx)

    // The offset moves the Box without changing its measured size, so the content still gets
    // exactly widthDp by heightDp.
    Box(
        modifier = Modifier
            .offset(x = leftDp, y = topDp)
            .size(width = widthDp, height = heightDp),
        contentAlignment = Alignment.TopStart
    ) {
        content(widthDp, heightDp)
    }
}

/**
 * Divides by the current screen density, so 252 px at density 2 gives 126 dp.
 */
@Composable
fun convertPxToDp(value: Float): Dp = with(LocalDensity.current) { value.toDp() }
