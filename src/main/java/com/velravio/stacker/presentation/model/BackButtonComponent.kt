/*
 * Draws a tappable back arrow as an overlay on the stacker game container. The fixed margins and
 * size go with the container's dimensions into StackerOverlayConfiguration, and OverlayComponent
 * hands the resulting width and height to the content lambda. There they size a clickable Box that
 * calls onBackPressed.
 */
package com.velravio.stacker.presentation.model

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.toSp
import com.velravio.seldaria.loader.font.cmsFont
import com.velravio.stacker.presentation.cms.StackerCmsKey
import com.velravio.stacker.presentation.ui.component.OverlayComponent

/**
 * Margins and size are passed unscaled to StackerOverlayConfiguration with the container size, so
 * the button stays anchored to the game container, not the screen.
 */
private const val BUTTON_LEFT_MARGIN = 33f
private const val BUTTON_TOP_MARGIN = 8f

private const val BUTTON_HEIGHT = 32f
private const val BUTTON_WIDTH = 24f

@Composable
fun BackButtonComponent(
    containerSize: IntSize,
    onBackPressed: () -> Unit,
    containerOffset: IntOffset,
) {
    // The Box takes exactly the width and height that OverlayComponent supplies, so the whole
    // overlay area responds to taps, not just the glyph.
    OverlayComponent(
        StackerOverlayConfiguration(
            BUTTON_LEFT_MARGIN,
            BUTTON_TOP_MARGIN,
            BUTTON_HEIGHT,
            BUTTON_WIDTH,
            containerSize.width,
            containerSize.height,
        ),
    ) { width, height ->
        Box(
            modifier = Modifier
                .size(width = width, height = height)
                .clickable(
                    onClick = onBackPressed,
                ),
        ) {
            // With the Box's default top-start alignment, the glyph sits in the top-left corner of
            // the tappable area. Its font comes from the stacker CMS font key.
            Text(
                text = "<",
                color = Color(0xFFFFF1BE),
                fontSize = 22.dp.toSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(cmsFont(StackerCmsKey.stackerFont)),
            )
        }
    }
}
