/*
 * Draws the cash-out button, which shows the amount the player would collect right now. That
 * amount is the current bet times the live multiplier, capped at the game's maximum payout. The
 * measured button width is kept in remembered state so the right-edge glow can be placed. When
 * that width changes, the composable recomposes and the right gradient moves to match. Tapping the
 * button calls onCashOut unless isDisabled is set.
 */
package com.velravio.crash.components.bet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.ui.toPx
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.AutoSizeText
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.dp_16
import com.velravio.crash.design.dp_6
import com.velravio.crash.models.BetComponentColors
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.remote.models.MultiplierResponse

import kotlin.math.min

@Composable
fun BetCashOutStateComponent(
        multiplierData: MultiplierResponse,
        gameAmountResponse: DetailResponse,
        themeColors: BetComponentColors,
        currentBet: MutableDoubleState,
        isDisabled: Boolean = false,
        onCashOut: () -> Unit
) {
    // A fixed glow colour, separate from themeColors, that is shared by all three edge gradients.
    val glowColor = Color(0xFFE4B04E)

    // Button width in pixels, used to place the right-edge glow.
    var widthPx by remember { mutableFloatStateOf(0f) }

    Box(
            modifier =
                    Modifier.fillMaxWidth(1f)
                            .alpha(if (isDisabled) 0.65f else 1f)
                            .clip(RoundedCornerShape(dp_16))
                            .onSizeChanged {
                                // Starts at 0, so on the first frame the right gradient runs from
                                // -glowWidthPx to 0 and cannot be seen; the real width shows up
                                // after layout reports the size.
                                widthPx = it.width.toFloat()
                            }
                            .alpha(if (isDisabled) 0.65f else 1f)
                            .background(
                                    Color(0xFFCC8700),
                                    RectangleShape,
                            )
                            .clickable(enabled = !isDisabled) { onCashOut() }
                            .exposeToAccessibility("sj_cashout_button"),
            contentAlignment = Alignment.Center

    ) {
        // Converted to pixels so the right gradient can be measured back from the button's right
        // edge, which is in pixels too.
        val glowWidth = 16.dp
        val glowWidthPx = with(LocalDensity.current) { glowWidth.toPx() }

        // Edge glow: top, left and right gradients over the button background.
        Box(
                modifier = Modifier.matchParentSize()
                        .background(
                                Brush.verticalGradient(
                                        colors = listOf(glowColor, Color.Transparent),
                                        startY = 0f,
                                        endY = glowWidth.toPx()
                                )
                        )
        )
        // The left gradient fades from glowColor at x = 0 to transparent at glowWidth, matching
        // the top gradient above.
        Box(
                modifier = Modifier.matchParentSize()
                        .background(
                                Brush.horizontalGradient(
                                        colors = listOf(glowColor, Color.Transparent),
                                        startX = 0f,
                                        endX = glowWidth.toPx()
                                )
                        )
        )
        // Mirrors the left glow: for a 300 px wide button with glowWidthPx 48, the gradient runs
        // from transparent at x = 252 to glowColor at x = 300.
        Box(
                modifier = Modifier.matchParentSize()
                        .background(
                                Brush.horizontalGradient(
                                        colors = listOf(Color.Transparent, glowColor),
                                        startX = widthPx - glowWidthPx,
                                        endX = widthPx
                                )
                        )
        )

        // Stacks the label above the amount row; all three glow boxes are drawn earlier, so this
        // text sits on top of them.
        Column(
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The CMS value is looked up with the cash_out_upper_case_cms string as the key; the
            // uppercased local "cashout" string is the fallback.
            AutoSizeText(
                    text = CMSUpdate.findValue(stringResource(R.string.cash_out_upper_case_cms), stringResource(R.string.cashout).uppercase()),
                    spStyle = SportyTheme.typography.bold.withDimenFont(R.dimen._16ssp),
                    color = themeColors.textPrimary,
            )
            // A null or non-numeric multiplier counts as 1.0. For example, bet 10.0 with "2.35"
            // gives 23.5, and bet 10.0 with null gives 10.0.
            val calcInitialValue = currentBet.doubleValue * (multiplierData.currentMultiplier?.toDoubleOrNull() ?: 1.0)
            // Caps the payout: with maxPayoutAmount 20.0, the 23.5 above is shown as 20.0.
            val calculatedAmount =  min(calcInitialValue,gameAmountResponse.maxPayoutAmount)

            Row(
                    verticalAlignment = Alignment.Bottom
            ) {
                // The currency symbol and the amount are aligned by baseline, so the smaller 10ssp
                // symbol sits on the same text line as the 14ssp amount.
                AutoSizeText(
                    text = CMSUpdate.getCurrencySymbol(gameAmountResponse.currency),
                    color = themeColors.textPrimary,
                    modifier = Modifier.alignByBaseline().exposeToAccessibility("sj_cashout_currency"),
                    spStyle = SportyTheme.typography.medium.withDimenFont(R.dimen._10ssp),
                    shadow = Shadow(Color.Black.copy(alpha = 0.35f), Offset(0f, 2f), 4f)
                )

                Spacer(
                        modifier = Modifier.width(dp_6)
                )
                // Formats to two decimals, so 20.0 becomes "20.00". Without an explicit Locale,
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                AutoSizeText(
                    text = String.format("%.2f", calculatedAmount),
                    spStyle = SportyTheme.typography.medium.withDimenFont(R.dimen._14ssp),
                    color = themeColors.textPrimary,
                    modifier = Modifier.alignByBaseline().exposeToAccessibility("sj_cashout_value"),
                    shadow = Shadow(Color.Black.copy(alpha = 0.35f), Offset(0f, 2f), 4f)
                )
            }
        }
    }
}
