/*
 * Draws the reward total over the artwork. Fixed margins and size in artwork pixels, plus the
 * artwork's drawn size, go into a StackerOverlayConfiguration. OverlayComponent then supplies the
 * plate's on-screen width and height, which size a centred text box.
 */
package com.velravio.stacker.presentation.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import com.velravio.common.ui.toSp
import com.velravio.seldaria.loader.font.cmsFont
import com.velravio.stacker.presentation.cms.StackerCmsKey
import com.velravio.stacker.presentation.extension.formatReward
import com.velravio.stacker.presentation.model.StackerOverlayConfiguration

/** The total won so far, with its currency, on the artwork's reward plate (nothing while it is 0). */
@Composable
fun StackerTotalRewardComponent(
    currency: String,
    totalReward: Double,
    globallyPositionedSpineImageSize: IntSize,
) {
    // Zero or negative totals draw nothing, so no empty plate shows before the first prize.
    if (totalReward <= 0.0) return
    OverlayComponent(
        StackerOverlayConfiguration(
            REWARD_LEFT_MARGIN,
            REWARD_TOP_MARGIN,
            REWARD_HEIGHT,
            REWARD_WIDTH,
            globallyPositionedSpineImageSize.width,
            globallyPositionedSpineImageSize.height,
        ),
    ) { width, height ->
        Box(modifier = Modifier.size(width, height), contentAlignment = Alignment.Center) {
            // The font size is half the plate's on-screen height, so the text scales with the
            // artwork. A plate drawn 40 high gets a size of 20.
            Text(
                text = "$currency ${formatReward(totalReward)}",
                color = Color(0xFFFFF1BE),
                fontSize = (height / 2).toSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(cmsFont(StackerCmsKey.stackerFont)),
            )
        }
    }
}

/** The reward plate, in the artwork's pixels (above the board). */
private const val REWARD_LEFT_MARGIN = 110f
/**
 * On the default 360-wide artwork, 110 + 140 leaves 110 on the right, so the plate sits centred
 * horizontally.
 */
private const val REWARD_TOP_MARGIN = 105f
private const val REWARD_WIDTH = 140f
private const val REWARD_HEIGHT = 30f
