/*
 * Draws the header text over a fixed area of the spine image through OverlayComponent, choosing
 * the text from the game status. It shows the CMS locked text, a CMS win message with currency and
 * amount filled in, or a fixed title. The font comes from the CMS, and its size follows the
 * overlay's width. Only the win message scrolls as a marquee.
 */
package com.velravio.stacker.presentation.ui.component

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.seldaria.loader.font.cmsFont
import com.velravio.stacker.presentation.cms.StackerCmsKey
import com.velravio.stacker.presentation.cms.StackerCmsSet
import com.velravio.stacker.presentation.model.VeldaViaStatus
import com.velravio.stacker.presentation.model.StackerOverlayConfiguration

@Composable
fun StackerHeaderComponent(
    gameStatus: VeldaViaStatus,
    spineImageSize: IntSize,
    victoryAmount: Double,
    currency: String,
    globallyPositionedSpineImageSize: IntSize
) {
    OverlayComponent(
        stackerOverlayConfiguration = StackerOverlayConfiguration(
            HEADER_LEFT_MARGIN,
            HEADER_TOP_MARGIN,
            HEADER_HEIGHT,
            HEADER_WIDTH,
            globallyPositionedSpineImageSize.width,
            globallyPositionedSpineImageSize.height,
            spineImageSize.width,
            spineImageSize.height
        )
    ) { width, height ->
        val cms: StackerCmsSet = StackerCmsKey
        val fontFamily = FontFamily(cmsFont(cms.stackerFont))
        val headerText = when (gameStatus) {
            VeldaViaStatus.LOCKED -> {
                cmsString(cms.stackerLockedText)
            }

            VeldaViaStatus.PRIZE_READY_TO_CLAIM -> {
                // The CMS text holds %1$s for the currency and %2$s for the amount. The amount is
                // formatted to two decimals, so 12.5 becomes 12.50. String.format uses the default
                // locale, which may change the decimal separator.
                cmsString(cms.youWonBonusCoins)
                    .replace(CURRENCY_PLACEHOLDER, currency)
                    .replace(REWARD_PLACEHOLDER, String.format("%.2f", victoryAmount))
            }

            else -> {
                BONUS_STACKER
            }
        }
        // Only the win message gets basicMarquee, which lets text too long for the box scroll.
        // Other statuses keep the plain modifier.
        val headerModifier = Modifier.run {
            if (gameStatus == VeldaViaStatus.PRIZE_READY_TO_CLAIM) basicMarquee()
            else this
        }
        // For an overlay 224 dp wide, 208 dp divided by 13 gives a 16 dp size, which is then
        // converted to sp. The line height adds 4 sp to that size.
        val fontSize = fontSizeForWidth(width - 16.dp)

        Box(modifier = Modifier.size(width, height), contentAlignment = Alignment.Center) {
            Text(
                modifier = headerModifier.padding(vertical = 8.dp, horizontal = 12.dp),
                text = headerText,
                color = Color(0xFFFFF1BE),
                fontSize = fontSize,
                fontFamily = fontFamily,
                lineHeight = (fontSize.value + 4f).sp
            )
        }
    }
}

@Composable
fun fontSizeForWidth(widthDp: Dp): TextUnit = (widthDp / HEADER_WIDTH_FRACTION).toSp()

/**
 * The header area is in the spine image's own pixels, and OverlayComponent scales it.
 */
private const val HEADER_LEFT_MARGIN = 40f
private const val HEADER_TOP_MARGIN = 40f
private const val HEADER_WIDTH = 280f
private const val HEADER_HEIGHT = 70f
private const val HEADER_WIDTH_FRACTION = 13

private const val BONUS_STACKER = "BONUS STACKER"
/**
 * The escaped dollar sign makes these the literal texts %1$s and %2$s, which are matched in the
 * CMS string.
 */
private const val CURRENCY_PLACEHOLDER = "%1\$s"
private const val REWARD_PLACEHOLDER = "%2\$s"
