/*
 * Places a clickable menu button image at a fixed spot over a parent area. StackerMenuButton
 * builds a StackerOverlayConfiguration for the given menu item from hard-coded margins and size,
 * the parent size and the button scale. It hands that configuration to OverlayComponent and fills
 * the width and height it gets back with a Coil AsyncImage loading the given URL.
 */
package com.velravio.stacker.presentation.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import com.velravio.stacker.presentation.model.StackerMenuItem
import com.velravio.stacker.presentation.model.StackerOverlayConfiguration
import androidx.compose.foundation.layout.fillMaxSize

/**
 * Left margins differ per item, while the top margin, height and width below are shared by both
 * buttons.
 */
private const val HOW_TO_PLAY_LEFT_MARGIN = 273f
private const val SOUND_LEFT_MARGIN = 52f
private const val MENU_ITEM_TOP_MARGIN = 555f
private const val MENU_ITEM_HEIGHT = 33f
private const val MENU_ITEM_WIDTH = 42f

@Composable
fun StackerMenuButton(
    parentSize: IntSize,
    stackerMenuItem: StackerMenuItem,
    buttonImageUrl: String,
    onClick: () -> Unit,
    buttonScale: IntSize,
) {
    // OverlayComponent's content lambda receives the width and height to use; the box takes
    // exactly that size and the image fills it.
    OverlayComponent(
        getOverlayConfiguration(
            stackerMenuItem,
            parentSize,
            buttonScale.width.toFloat(),
            buttonScale.height.toFloat(),
        ),
    ) { width, height ->
        Box(modifier = Modifier.size(width = width, height = height)) {
            // Clicks anywhere on the image area are passed straight to onClick.
            AsyncImage(
                model = buttonImageUrl, contentDescription = "",
                modifier = Modifier.fillMaxSize(1f)
                    .clickable(onClick = onClick),
            )
        }
    }
}

/**
 * Arguments are passed by position: left margin, top margin, height, width, parent width and
 * height, then scale width and height. Their order must match the constructor, and height comes
 * before width.
 */
private fun getOverlayConfiguration(menuItem: StackerMenuItem,
    parentSize: IntSize, buttonScaleWidth: Float, buttonScaleHeight: Float
): StackerOverlayConfiguration {
    return when(menuItem) {
        // Only HOW_TO_PLAY gets the left margin of 273; every other StackerMenuItem falls into the
        // else branch and uses the sound margin of 52.
        StackerMenuItem.HOW_TO_PLAY -> {
            StackerOverlayConfiguration(
                HOW_TO_PLAY_LEFT_MARGIN,
                MENU_ITEM_TOP_MARGIN,
                MENU_ITEM_HEIGHT,
                MENU_ITEM_WIDTH,
                parentSize.width,
                parentSize.height,
                buttonScaleWidth,
                buttonScaleHeight)
        }
        else -> {
            // This branch passes the same button scale arguments, so its scaling comes from
            // buttonScale like the how-to-play button.
            StackerOverlayConfiguration(
                SOUND_LEFT_MARGIN,
                MENU_ITEM_TOP_MARGIN,
                MENU_ITEM_HEIGHT,
                MENU_ITEM_WIDTH,
                parentSize.width,
                parentSize.height,
                buttonScaleWidth,
                buttonScaleHeight)
        }
    }
}
