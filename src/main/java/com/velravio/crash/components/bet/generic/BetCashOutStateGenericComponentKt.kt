/*
 * Draws the cash-out button for an active crash-game bet and two white icon helpers. Tapping the
 * button clears the shared isClickable flag and then calls onCashOut. The button shows a label and
 * a payout equal to the current bet times the live multiplier, capped at the game's maximum
 * payout. The icon helpers size themselves from the enclosing BoxWithConstraints width.
 */
package com.velravio.crash.components.bet.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.AutoSizeText
import com.velravio.crash.components.PxToDp
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.components.util.innerShadow
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.dp_6
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.remote.models.MultiplierResponse

/**
 * Dims and disables itself when needToShortenButton is true. The payout text is recomputed from
 * currentBet and multiplierData on every recomposition. h sets the corner radius, w sets the label
 * font size, and fontSize is passed through to innerShadow.
 */
@Composable
fun BetCashOutStateGenericComponent(
    w: Float,
    h: Dp,
    fontSize: Float,
    gameColor: BaseColors,
    isClickable: MutableState<Boolean>,
    multiplierData: MultiplierResponse,
    gameAmountResponse: DetailResponse,
    currentBet: MutableDoubleState,
    needToShortenButton: Boolean = false,
    onCashOut: () -> Unit
) {
    // Holds the background box's measured width in pixels, rewritten by onSizeChanged whenever the
    // layout size changes.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // When needToShortenButton is true the whole button is drawn at 65% opacity and clicks are
    // disabled, so onCashOut cannot fire. indication = null removes the press ripple.
    val cashOutButtonModifier = Modifier
        .fillMaxWidth()
        .alpha(if (needToShortenButton) .65f else 1f)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = !needToShortenButton,
        ) {
            // The flag is cleared before the callback runs, so onCashOut and anything observing
            // isClickable already see false.
            isClickable.value = false
            onCashOut.invoke()
        }
        .exposeToAccessibility("betbutton_cashout")
    // The empty background Box and the Column are stacked and centered, so the text is drawn over
    // the gradient.
    Box(modifier = cashOutButtonModifier, contentAlignment = Alignment.Center) {
        // Button background: gradient fill with inner shadow and gradient border
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(h * 2))
                .innerShadow(Color(0xFFE4B04E), 1f, Offset(0f, 4f), 70f, fontSize, 0f, 0f, 150f, 150f)
                .onSizeChanged { dragOffset = it.width.toFloat() }
                .background(Brush.verticalGradient(listOf(Color(0xFFCB8600), Color(0xFF936101))))
                .border(
                    1.dp,
                    Brush.verticalGradient(listOf(Color(0xFFFFB526), Color(0xFFEA9900))),
                    RoundedCornerShape(h * 2)
                )
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label size comes from w * 0.09 / 3, so w = 900 gives 27. That is passed to
            // PxToDp, and the resulting Dp value is reused as an sp font size.
            val dragWidthDp = PxToDp(w * .09f / 3)
            AutoSizeText(
                text = CMSUpdate.findValue(
                    stringResource(R.string.cash_out_upper_case_cms),
                    stringResource(R.string.cashout).uppercase()
                ),
                style = SportyTheme.typography.bold.copy(fontSize = dragWidthDp.value.sp),
                color = gameColor.textPrimary,
            )

            // Reading the double state here, during composition, makes the amount recompose
            // whenever the bet changes.
            val currentBetVal = currentBet.doubleValue
            // A null or unparsable multiplier string falls back to 1.0, so the button then shows
            // just the bet amount.
            val currentMultiplierVal = multiplierData.currentMultiplier?.toDoubleOrNull() ?: 1.0
            // For example, a bet of 10 at multiplier "2.50" gives 25.0. With a maxPayoutAmount of
            // 20, the check below replaces it with 20.0.
            var totalAmountVal = currentBetVal * currentMultiplierVal
            val maxPayoutAmount = gameAmountResponse.maxPayoutAmount
                totalAmountVal = if (totalAmountVal > maxPayoutAmount) {
                    maxPayoutAmount
                } else totalAmountVal

            // The currency uses a 10ssp style and the amount a 14ssp style. alignByBaseline on
            // both lines up their text baselines rather than their bottoms.
            Row(verticalAlignment = Alignment.Bottom) {
                val currency = CMSUpdate.getCurrencySymbol(gameAmountResponse.currency)
                AutoSizeText(
                    text = currency,
                    modifier = Modifier.alignByBaseline(),
                    style = SportyTheme.typography.medium.withDimenFont(R.dimen._10ssp),
                    shadow = Shadow(Color.Black.copy(alpha = 0.35f), Offset(0f, 2f), 4f),
                    color = gameColor.textPrimary,
                )
                Spacer(Modifier.width(dp_6))
                AutoSizeText(
                    text = String.format("%.2f", totalAmountVal),
                    modifier = Modifier.alignByBaseline(),
                    style = SportyTheme.typography.medium.withDimenFont(R.dimen._14ssp),
                    shadow = Shadow(Color.Black.copy(alpha = 0.35f), Offset(0f, 2f), 4f),
                    color = gameColor.textPrimary,
                )
            }
        }
    }
}

/**
 * Icons are drawn at maxWidth / 1.5, so a 48.dp-wide box gives a 32.dp icon.
 */
const val iconSacleFactor = 1.5f

/**
 * Shows the check icon labelled "Go" for accessibility. It must be called inside a
 * BoxWithConstraints, because its size comes from that scope's maxWidth.
 */
@Composable
fun BoxWithConstraintsScope.goIconContent(){
    with(LocalDensity.current) {
        Icon(
            painter = painterResource(id = R.drawable.check),
            contentDescription = "Go",
            modifier = Modifier.size(maxWidth / iconSacleFactor),
            tint = Color.White,
        )
    }
}

/**
 * Same sizing as goIconContent, but shows the close icon labelled "Cancel".
 */
@Composable
fun BoxWithConstraintsScope.cancelIconContent(){
    with(LocalDensity.current) {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = "Cancel",
            modifier = Modifier.size(maxWidth / iconSacleFactor),
            tint = Color.White,
        )
    }
}
