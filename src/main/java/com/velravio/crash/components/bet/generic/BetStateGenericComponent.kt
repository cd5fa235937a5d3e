/*
 * Draws a bet button that shows either the main bet face or a confirmation panel with cancel and
 * confirm buttons, chosen by a remembered flag. Tapping the enabled face places the bet at once
 * when isCashOutAllowed is true. Otherwise it switches to the confirmation panel, whose confirm
 * button runs the same placement steps. Placement reads the caller-owned states currentBet and
 * cashOutValue, may rewrite cashOutValue and limitedText so the payout fits
 * gameAmountResponse.maxPayoutAmount, calls checkPlaceBetCondition, and passes a BetData to
 * onPlaceBet. isClickable is shared with the caller: each placement sets it false, and each
 * recomposition of the main face with isDisabled false sets it back to true.
 */
package com.velravio.crash.components.bet.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.decode.GifDecoder
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.AutoSizeText
import com.velravio.crash.components.PxToDp
import com.velravio.crash.components.bet.CometRainSlantedFromRight
import com.velravio.crash.components.util.checkPlaceBetCondition
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.design.dp_16
import com.velravio.crash.design.dp_6
import com.velravio.crash.modals.BetData
import com.velravio.crash.remote.models.DetailResponse

/**
 * containerHeight is a pixel height used only to size the BET label. buttonRadius rounds the inner
 * panel and buttons as given, and the outer face at twice its value.
 */
@Composable
fun BetStateGenericComponent(
    showCometRain: Boolean,
    isDisabled: Boolean,
    isCashOutAllowed: Boolean,
    isLimited: Boolean,
    currentBet: MutableDoubleState,
    gameAmountResponse: DetailResponse,
    gameColor: BaseColors,
    buildVariantColors: BuildVariantColors,
    buttonRadius: Dp,
    isClickable: MutableState<Boolean>,
    isNortaDexEnabled: MutableState<Boolean>,
    cashOutValue: MutableState<String>,
    limitedText: MutableState<String>,
    containerHeight:Float,
    onPlaceBet: (betData: BetData) -> Unit
){
    // Local to this composable, so confirmation mode is lost if the composable leaves composition;
    // it starts false, so the main face shows first.
    val isPlacingBet = remember { mutableStateOf(false) }
    if (isPlacingBet.value) {
        // This runs during composition, so entering confirmation with a zero bet writes
        // gameAmountResponse.minAmount into the caller's state before the prompt text reads it.
        if(currentBet.doubleValue==0.0){
            currentBet.doubleValue = gameAmountResponse.minAmount
        }
        // Confirmation panel: a prompt box on top and a row with cancel and confirm buttons below
        // it.
        Box(
            modifier =  Modifier
                .fillMaxSize()
                .fillMaxHeight(1f)
                .background(
                    gameColor.placeBetContainerBG,
                    shape = RoundedCornerShape(dp_16),
                )
                .exposeToAccessibility("betbutton_bet"),
            contentAlignment = Alignment.Center
        ) {
                // The weights 0.515, 0.091 and 0.393 split the panel height between prompt, gap
                // and button row, e.g. about 103, 18 and 79 units of a 200-unit-high panel.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .weight(0.515f)
                            .background(
                                gameColor.placeBetBG,
                                shape = RoundedCornerShape(buttonRadius)
                            )
                            .exposeToAccessibility("place_bet_of_text"),
                        contentAlignment = Alignment.Center
                    ) {
                        // The prompt is the CMS label, with the local string as fallback, then the
                        // currency symbol, then the bet rounded by Utility.round, then "?".
                        val betText = CMSUpdate.findValue(
                            stringResource(R.string.place_bet_cms), stringResource(R.string.place_bet_text_sh)
                        ) + " " + CMSUpdate.getCurrencySymbol(gameAmountResponse.currency) + " " + Utility.round(
                            currentBet.doubleValue
                        ) + "?"
                        AutoSizeText(
                            text = betText,
                            style = SportyTheme.typography.bold.withDimenFont(
                                R.dimen._12ssp
                            ),
                            contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                            color = Color.White
                        )
                    }
                    // The weighted spacer keeps a gap proportional to the panel height rather than
                    // a fixed dp.
                    Spacer(modifier = Modifier.weight(0.091f))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .weight(0.393f),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Cancel button, which takes half the row width after the dp_6 spacer.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxHeight(1f)
                                .weight(1f)
                                .padding(0.dp)
                                .clip(RoundedCornerShape(buttonRadius))
                                .background(
                                    color = buildVariantColors.cancelColor,
                                    shape = RectangleShape
                                )
                                .clickable {
                                    // Cancel only leaves confirmation mode. No bet is placed and
                                    // isClickable is not changed.
                                    isPlacingBet.value = false
                                }
                                .exposeToAccessibility("place_bet_close"),
                            contentAlignment = Alignment.Center,
                        ) {
                            cancelIconContent()
                        }
                        Spacer(modifier = Modifier.width(dp_6))
                        // Confirm button. Its click body matches the direct-placement path of the
                        // main face, so a change to one must be made to both.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxHeight(1f)
                                .weight(1f)
                                .padding(0.dp)
                                .clip(RoundedCornerShape(buttonRadius))
                                .background(
                                    color = buildVariantColors.confirmColor,
                                    shape = RectangleShape
                                )
                                .exposeToAccessibility("place_bet_confirm")
                                .clickable {
                                    // Set before placing, so the caller can block repeat taps
                                    // until this composable recomposes with isDisabled false.
                                    isClickable.value = false
                                    if (isNortaDexEnabled.value) {
                                        // If cashOutValue does not parse as a double, 5.0 is used
                                        // as the auto cash-out.
                                        var cashout = 5.0
                                        try {
                                            cashout = cashOutValue.value.toDouble()
                                        } catch (e: Exception) {
                                        }
                                        // Example: a bet of 10 with cash-out 100 gives 1000;
                                        // against maxPayoutAmount 500, cashOutValue becomes 500 /
                                        // 10 formatted, and limitedText becomes that value with
                                        // "x". When the bet exceeds maxAmount, maxAmount is the
                                        // divisor instead.
                                        if (currentBet.doubleValue * cashout > gameAmountResponse.maxPayoutAmount) {
                                            cashOutValue.value = AmountFormat.trailingWithoutFormat(
                                                gameAmountResponse.maxPayoutAmount / if (currentBet.doubleValue > gameAmountResponse.maxAmount) gameAmountResponse.maxAmount else currentBet.doubleValue
                                            )
                                            limitedText.value = cashOutValue.value + "x"
                                        }
                                        // This is called after the cap and before finalCashout,
                                        // with the same mutable holders; finalCashout then reads
                                        // currentBet after the call returns.
                                        checkPlaceBetCondition(
                                            gameAmountResponse,
                                            currentBet,
                                            limitedText,
                                            cashOutValue
                                        )
                                        // Cap the auto cash-out so the payout stays within the maximum
                                        val finalCashout =
                                            if (currentBet.value * cashout > gameAmountResponse.maxPayoutAmount) {
                                                AmountFormat.trailingWithoutFormat(
                                                    gameAmountResponse.maxPayoutAmount / currentBet.value
                                                ).toDouble()
                                            } else {
                                                cashout
                                            }
                                        onPlaceBet(BetData(currentBet.doubleValue, finalCashout))
                                    } else {
                                        // When the feature flag is off, no cash-out is sent;
                                        // BetData gets a null cashOutValue.
                                        checkPlaceBetCondition(
                                            gameAmountResponse,
                                            currentBet,
                                            limitedText,
                                            cashOutValue
                                        )
                                        onPlaceBet(
                                            BetData(
                                                betValue = currentBet.doubleValue,
                                                cashOutValue = null
                                            )
                                        )
                                    }
                                    // The panel closes only after onPlaceBet returns.
                                    isPlacingBet.value = false
                                }
                                .exposeToAccessibility("betbutton_bet"),
                            contentAlignment = Alignment.Center,
                        ) {
                            goIconContent()
                        }
                    }
                }
            }
    } else {
        // Main bet face: shown while confirmation mode is off.
        val cashoutText = cashOutValue.value
        if (cashoutText.isNotEmpty()) {
            cashoutText.last().equals(".")
        }
        // Runs on every recomposition, so any false value set by a placement is restored once the
        // component recomposes while enabled.
        if(!isDisabled){
            isClickable.value=true
        }
        // An empty or non-numeric cash-out becomes 0.0, which falls below 1.01 and so fades and
        // disables the face.
        val cashoutDouble= try {   cashoutText.toDouble() }catch (e:Exception){0.0}
        // isFaded and isEnabled test the same four conditions with opposite results, e.g. cash-out
        // "1.00" gives 0.65 alpha and a face that cannot be clicked, while "1.01" with an allowed
        // bet gives full alpha and a clickable face.
        val isFaded = isDisabled || cashOutValue.value.isEmpty() || cashoutDouble < 1.01 ||
                currentBet.doubleValue > gameAmountResponse.maxAmount
        // Remembered so the same source survives recomposition; with indication null, taps show no
        // ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val isEnabled = !isDisabled && cashOutValue.value.isNotEmpty() && cashoutDouble >= 1.01 &&
                currentBet.doubleValue <= gameAmountResponse.maxAmount
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight(1f)
                .border(
                    2.dp,
                    buildVariantColors.betButtonBorderColor,
                    RoundedCornerShape(buttonRadius * 2)
                )
                .background(
                    Brush.verticalGradient(
                        listOf(
                            buildVariantColors.betButtonGradientColor1,
                            buildVariantColors.betButtonGradientColor
                        )
                    ),
                    shape = RoundedCornerShape(buttonRadius * 2)
                )
                .alpha(if (isFaded) 0.65f else 1f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isEnabled
                ) {
                    // When cash-out is allowed the bet is placed on the first tap, otherwise the
                    // tap only opens the confirmation panel.
                    if (isCashOutAllowed) {
                        isClickable.value = false
                        // Same placement steps as the confirm button: parse the cash-out, cap it
                        // to maxPayoutAmount, call checkPlaceBetCondition, then call onPlaceBet.
                        if (isNortaDexEnabled.value) {
                            var cashout = 5.0
                            try {
                                cashout = cashOutValue.value.toDouble()
                            } catch (e: Exception) {
                            }
                            // The cap that rewrites cashOutValue and limitedText, e.g. bet 20,
                            // cash-out 50, maxPayoutAmount 800: 1000 > 800, so cashOutValue
                            // becomes 800 / 20 formatted.
                            if (currentBet.doubleValue * cashout > gameAmountResponse.maxPayoutAmount) {
                                cashOutValue.value = AmountFormat.trailingWithoutFormat(
                                    gameAmountResponse.maxPayoutAmount / if (currentBet.doubleValue > gameAmountResponse.maxAmount) gameAmountResponse.maxAmount else currentBet.doubleValue
                                )
                                limitedText.value = cashOutValue.value + "x"
                            }
                            // Called in both flag branches before onPlaceBet, with the same
                            // holders as on the confirm path.
                            checkPlaceBetCondition(
                                gameAmountResponse,
                                currentBet,
                                limitedText,
                                cashOutValue
                            )
                            // Cap the auto cash-out so the payout stays within the maximum
                            val finalCashout =
                                if (currentBet.value * cashout > gameAmountResponse.maxPayoutAmount) {
                                    AmountFormat.trailingWithoutFormat(
                                        gameAmountResponse.maxPayoutAmount / currentBet.value
                                    ).toDouble()
                                } else {
                                    cashout
                                }
                            onPlaceBet(BetData(currentBet.doubleValue, finalCashout))
                        } else {
                            // Without the flag the bet amount alone is sent, with a null cash-out.
                            checkPlaceBetCondition(
                                gameAmountResponse,
                                currentBet,
                                limitedText,
                                cashOutValue
                            )
                            onPlaceBet(
                                BetData(
                                    betValue = currentBet.doubleValue,
                                    cashOutValue = null
                                )
                            )
                        }
                    } else {
                        // Ask for confirmation before placing the bet
                        isPlacingBet.value = true
                    }
                }
                .exposeToAccessibility("betbutton_bet")
        ) {
            // Background layer under the text: a clipped box that reads its pixel constraints.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(dp_16))
            ) {
                // The constraints are in pixels, so the gradient centre and radius below are in
                // pixels too.
                val width = constraints.maxWidth.toFloat()
                val height = constraints.maxHeight.toFloat()
                // The radial glow is centred at the top middle and reaches 0.7 of the height, e.g.
                // centre (150, 0) and radius 140 px for a 300 × 200 px face.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.radialGradient(
                                colors = listOf(
                                    buildVariantColors.betButtonRadialGradientColor,
                                    buildVariantColors.betButtonRadialGradientColor1
                                ),
                                center = Offset(width / 2f, 0f),
                                radius = 0.7f * height
                            ),
                            shape = RoundedCornerShape(dp_16)
                        )
                )
                // The comet effect is drawn only when requested, inside the same clipped box, with
                // the face size and gameAmountResponse.betIndex.
                if(showCometRain){
                    CometRainSlantedFromRight(width, height, gameAmountResponse.betIndex)
                }
            }
            val context = LocalContext.current
            ImageLoader.Builder(context)
                .components {
                    add(GifDecoder.Factory())
                }
                .build()
            // Text stack drawn over the background: the BET label, then the currency symbol and
            // amount on one row.
            Column(
                modifier = Modifier
                    .padding(start = 2.dp, top = 2.dp, end = 2.dp, bottom = 2.dp)
                    .exposeToAccessibility("betbutton_bet"),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                    // The label size grows with containerHeight: 600 px gives 0.09 × 600 / 3 = 18,
                    // passed through PxToDp, and its value is then used as sp.
                    val fontSize = PxToDp(0.09f * containerHeight / 3)
                    // The label text comes from the CMS with the local string as fallback; the
                    // dark shadow keeps it readable on the gradient.
                    AutoSizeText(
                        text = CMSUpdate.findValue(
                            stringResource(R.string.bet_upper_case_cms), stringResource(R.string.bet)
                        ),
                        style = SportyTheme.typography.bold.copy(fontSize = fontSize.value.sp),
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.55f),
                            offset = Offset(0f, 2f),
                            blurRadius = 4f
                        ),
                        color = gameColor.textPrimary
                    )
                    // Both texts use alignByBaseline, so the smaller currency symbol lines up with
                    // the larger amount.
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(
                            text = CMSUpdate.getCurrencySymbol(gameAmountResponse.currency),
                            modifier = Modifier.alignByBaseline(),
                            color = gameColor.textPrimary,
                            style = SportyTheme.typography.medium.copy(
                                fontSize = dimensionResource(R.dimen._10ssp).value.sp,
                                shadow = Shadow(
                                    color = Color.Black.copy(alpha = 0.35f),
                                    offset = Offset(0f, 2f),
                                    blurRadius = 4f
                                )
                            )
                        )
                        Spacer(modifier = Modifier.width(dp_6))
                        // The amount fades to 0.65 when the component is disabled or limited,
                        // separately from the fade of the whole face.
                        Text(
                            text = Utility.round(
                                currentBet.doubleValue
                            ),
                            modifier = Modifier
                                .alignByBaseline()
                                .alpha(if (!isDisabled && !isLimited) 1f else 0.65f),
                            color = gameColor.textPrimary,
                            style = SportyTheme.typography.medium.copy(
                                fontSize = dimensionResource(R.dimen._14ssp).value.sp,
                                shadow = Shadow(
                                    color = Color.Black.copy(alpha = 0.35f),
                                    offset = Offset(0f, 2f),
                                    blurRadius = 4f
                                )
                            )
                        )
                    }
                }
        }
    }
}
