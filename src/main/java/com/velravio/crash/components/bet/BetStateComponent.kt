/*
 * Draws a crash-game bet button that switches between a gradient bet face and a confirmation
 * overlay with cancel and confirm tiles, driven by a local isConfirming flag. A tap on the face
 * either opens the overlay or, in cash-out mode, places the bet at once. Both placement paths read
 * and write the caller's shared states (currentBet, cashOutValue, limitedText, isClickable). When
 * auto cash-out is on, they first cap the multiplier so bet times multiplier stays within
 * maxPayoutAmount. They then run checkPlaceBetCondition and finally hand a BetData to onPlaceBet.
 */
package com.velravio.crash.components.bet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.font_size_12
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.AutoSizeText
import com.velravio.crash.components.MultiplierFormatter
import com.velravio.crash.components.util.checkPlaceBetCondition
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.dp_10
import com.velravio.crash.design.dp_16
import com.velravio.crash.design.dp_6
import com.velravio.crash.design.dp_8
import com.velravio.crash.models.BetComponentColors
import com.velravio.crash.models.getDefaultBetComponentTheme
import com.velravio.crash.models.BetData
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.sportyjet.design.SJBuildVariantColors

/**
 * isClickable, currentBet, limitedText and cashOutValue are caller-owned states that this
 * composable writes, so their changes show up outside it. isNortaDexEnabled picks whether a
 * cash-out multiplier is sent with the bet. isDisabled only dims the amount text and does not
 * block taps.
 */
@Composable
fun BetStateComposable(
    showComet: Boolean,
    isBetLocked: Boolean,
    isClickable: MutableState<Boolean>,
    isCashOutMode: Boolean = false,
    colors: BetComponentColors = getDefaultBetComponentTheme(),
    isDisabled: Boolean,
    currentBet: MutableDoubleState,
    limitedText: MutableState<String>,
    isNortaDexEnabled: MutableState<Boolean>,
    cashOutValue: MutableState<String>,
    gameAmountResponse: DetailResponse,
    onPlaceBet: (BetData) -> Unit,
) {
    // Local to this call site and kept across recompositions; false shows the bet face, true shows
    // the confirmation overlay. It survives only while the composable stays in the tree.
    val isConfirming = remember { mutableStateOf(false) }

    if (isConfirming.value) {
        // A zero bet cannot be confirmed as is, so while the overlay shows it is raised to the
        // minimum stake before the prompt text reads it. For example, 0.0 becomes minAmount, say
        // 10.0. This write happens during composition, so it triggers one more recomposition with
        // the new value.
        if (currentBet.doubleValue == 0.0) {
            currentBet.doubleValue = gameAmountResponse.minAmount
        }
        val dynamicBetColor = SJBuildVariantColors().getCancelColor()
        Box(
            modifier =
                Modifier.fillMaxSize()
                    .fillMaxHeight()
                    .background(Color(0xFF000000), RoundedCornerShape(dp_16))
                    .exposeToAccessibility("betbutton_bet"),
            contentAlignment = Alignment.Center,
        ) {
            // The weights 0.55 and 0.4 split the overlay height between the prompt and the button
            // row; the fixed dp_10 spacer takes its share first.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(0.55f)
                            .background(Color(0xFF37383A), RoundedCornerShape(dp_8))
                            .exposeToAccessibility("place_bet_of_text"),
                    contentAlignment = Alignment.Center,
                ) {
                    // Builds the prompt from the CMS or local "place bet" string, then the
                    // currency symbol, then the rounded current bet and a question mark. For a bet
                    // of 10.0 it shows that text, the symbol, the rounded amount, then "?".
                    AutoSizeText(
                        text = CMSUpdate.findValue(
                            stringResource(R.string.place_bet_cms),
                            stringResource(R.string.place_bet_text_sh),
                        ) + " " + CMSUpdate.getCurrencySymbol(gameAmountResponse.currency) + " " +
                            Utility.round(currentBet.doubleValue) + "?",
                        style = SportyTheme.typography.bold.font_size_12,
                        paddingValues = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.White,
                    )
                }
                Spacer(Modifier.height(dp_10))
                Row(
                    modifier = Modifier.fillMaxWidth().weight(0.4f),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // Cancel only closes the overlay. It does not touch currentBet or isClickable,
                    // so a bet raised from 0 to minAmount above stays raised.
                    Box(
                        modifier =
                            Modifier.fillMaxHeight()
                                .weight(1f)
                                .padding(0.dp)
                                .clip(RoundedCornerShape(dp_8))
                                .background(dynamicBetColor, RectangleShape)
                                .padding(6.dp)
                                .clickable { isConfirming.value = false }
                                .exposeToAccessibility("place_bet_cancel"),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.close),
                            contentDescription = "Cancel",
                            tint = Color.White,
                        )
                    }
                    Spacer(Modifier.width(dp_6))
                    Box(
                        modifier =
                            Modifier.fillMaxHeight()
                                .weight(1f)
                                .padding(0.dp)
                                .clip(RoundedCornerShape(dp_8))
                                .background(SJBuildVariantColors().getConfirmColor(), RectangleShape)
                                .padding(6.dp)
                                .exposeToAccessibility("place_bet_tick")
                                .clickable {
                                    // Blocks further bet taps until the caller resets it. The bet
                                    // face sets it back to true on recomposition whenever
                                    // isBetLocked is false.
                                    isClickable.value = false
                                    if (isNortaDexEnabled.value) {
                                        // The multiplier falls back to 5.0 when cashOutValue does
                                        // not parse, for example when it is empty or ends in a
                                        // bare separator.
                                        var value = 5.0
                                        try {
                                            value = cashOutValue.value.toDouble()
                                        } catch (e: Exception) {
                                            // DO NOTHING...
                                        }
                                        // This is the payout cap. With maxPayoutAmount 1000, a bet
                                        // of 100 and a multiplier of 20, the payout of 2000 is too
                                        // high. cashOutValue then becomes the formatted 1000 / 100
                                        // = 10, and limitedText gets that value with an "x"
                                        // suffix. If the bet is over maxAmount, the division uses
                                        // maxAmount instead.
                                        if ((currentBet.doubleValue * value) > gameAmountResponse.maxPayoutAmount) {
                                            val betAmount =
                                                if (currentBet.doubleValue > gameAmountResponse.maxAmount) {
                                                    gameAmountResponse.maxAmount
                                                } else {
                                                    currentBet.doubleValue
                                                }
                                            cashOutValue.value =
                                                AmountFormat.trailingWithoutFormat(gameAmountResponse.maxPayoutAmount / betAmount)
                                            MultiplierFormatter.setWithSuffix(cashOutValue.value, "x", limitedText)
                                        }
                                        // Runs after any capping so it sees the updated
                                        // cashOutValue. It receives currentBet as a mutable state,
                                        // so the bet read below is whatever remains after this
                                        // call.
                                        checkPlaceBetCondition(gameAmountResponse, currentBet, limitedText, cashOutValue)
                                        // The check still uses the multiplier parsed before
                                        // capping, with the bet as it stands now. In the example
                                        // above, 100 × 20 > 1000, so the multiplier sent is the
                                        // formatted 1000 / 100 parsed back to 10.0. Otherwise the
                                        // parsed multiplier, or 5.0, is sent unchanged.
                                        val amount = if (currentBet.doubleValue * value > gameAmountResponse.maxPayoutAmount) {
                                            AmountFormat.trailingWithoutFormat(gameAmountResponse.maxPayoutAmount / currentBet.doubleValue).toDouble()
                                        } else {
                                            value
                                        }
                                        onPlaceBet(BetData(currentBet.doubleValue, amount))
                                    } else {
                                        // Without auto cash-out, the bet is still validated, but
                                        // the multiplier in BetData is null.
                                        checkPlaceBetCondition(gameAmountResponse, currentBet, limitedText, cashOutValue)
                                        onPlaceBet(BetData(currentBet.doubleValue, null))
                                    }
                                    // The overlay closes after every confirm tap, whether or not
                                    // the caller accepts the bet.
                                    isConfirming.value = false
                                },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.check),
                            contentDescription = "Go",
                            modifier = Modifier.size(24.dp),
                            tint = Color.White,
                        )
                    }
                }
            }
        }
    } else {
        val value = cashOutValue.value
        if (value.isNotEmpty()) {
            value.last().equals(".")
        }
        // Re-enables taps each time the face is composed while the round is not locked. This
        // undoes the false written when a bet is placed.
        if (!isBetLocked) {
            isClickable.value = true
        }
        // An empty or unparsable cashOutValue leaves the multiplier at 0.0, which is below 1.01.
        // The button then stays dimmed and disabled.
        var multiplier = 0.0
        try {
            multiplier = value.toDouble()
        } catch (e: Exception) {
            // DO NOTHING...
        }
        // isDimmed and isEnabledBetButton are exact opposites. The face is active only when it is
        // unlocked, has a non-empty multiplier of at least 1.01 and a bet within maxAmount. For
        // example, a multiplier of "1.0" or a bet of 600 against a maxAmount of 500 dims it to
        // 0.65 and ignores taps.
        val isDimmed = isBetLocked || cashOutValue.value.isEmpty() || multiplier < 1.01 ||
            currentBet.doubleValue > gameAmountResponse.maxAmount
        val isEnabledBetButton = !isBetLocked && cashOutValue.value.isNotEmpty() && multiplier >= 1.01 &&
            currentBet.doubleValue <= gameAmountResponse.maxAmount
        val backgroundColor =
            SJBuildVariantColors().getBetButtonBorderColor()
        Box(
            modifier =
                Modifier.exposeToAccessibility("betbutton_bet")
                    .fillMaxSize()
                    .fillMaxHeight()
                    .border(2.dp, backgroundColor, RoundedCornerShape(dp_16))
                    .background(
                        Brush.linearGradient(
                            colors = listOf(
                                SJBuildVariantColors().getBetButtonGradientColor(),
                                SJBuildVariantColors().getBetButtonGradientColor1(),
                            ),
                            start = Offset(0f, 1000f),
                            end = Offset(0f, 0f),
                        ),
                        RoundedCornerShape(dp_16),
                    )
                    .alpha(if (isDimmed) 0.65f else 1f)
                    .clickable(enabled = isEnabledBetButton) {
                        // Cash-out mode places the bet straight from the face and skips the
                        // overlay. It uses the same capping, validation and BetData building as
                        // the confirm tile, so the two must be changed together.
                        if (isCashOutMode) {
                            isClickable.value = false
                            if (isNortaDexEnabled.value) {
                                var cashOut = 5.0
                                try {
                                    cashOut = cashOutValue.value.toDouble()
                                } catch (e: Exception) {
                                    // DO NOTHING...
                                }
                                // Same payout cap as the confirm path. With maxPayoutAmount 500, a
                                // bet of 50 and a cash-out of 12, the payout of 600 is too high,
                                // so cashOutValue becomes the formatted 500 / 50 = 10.
                                if ((currentBet.doubleValue * cashOut) > gameAmountResponse.maxPayoutAmount) {
                                    val betAmount =
                                        if (currentBet.doubleValue > gameAmountResponse.maxAmount) {
                                            gameAmountResponse.maxAmount
                                        } else {
                                            currentBet.doubleValue
                                        }
                                    cashOutValue.value =
                                        AmountFormat.trailingWithoutFormat(gameAmountResponse.maxPayoutAmount / betAmount)
                                    MultiplierFormatter.setWithSuffix(cashOutValue.value, "x", limitedText)
                                }
                                checkPlaceBetCondition(gameAmountResponse, currentBet, limitedText, cashOutValue)
                                // As on the confirm path, the comparison uses the multiplier
                                // parsed before capping, and the division uses the bet left after
                                // checkPlaceBetCondition.
                                val amount = if (currentBet.doubleValue * cashOut > gameAmountResponse.maxPayoutAmount) {
                                    AmountFormat.trailingWithoutFormat(gameAmountResponse.maxPayoutAmount / currentBet.doubleValue).toDouble()
                                } else {
                                    cashOut
                                }
                                onPlaceBet(BetData(currentBet.doubleValue, amount))
                            } else {
                                checkPlaceBetCondition(gameAmountResponse, currentBet, limitedText, cashOutValue)
                                onPlaceBet(BetData(currentBet.doubleValue, null))
                            }
                        } else {
                            // Ask for confirmation before placing the bet
                            isConfirming.value = true
                        }
                    },
            contentAlignment = Alignment.Center,
        ) {
            // BoxWithConstraints supplies the face's pixel size so the glow and comets can be
            // placed in pixels. Clipping to the rounded shape keeps them inside the border.
            BoxWithConstraints(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(dp_16))) {
                val width = constraints.maxWidth.toFloat()
                val height = constraints.maxHeight.toFloat()
                // The radial glow is centered on the top edge's midpoint, and its radius is 70% of
                // the height. For example, a face 200 px tall gets a radius of 140 px from the
                // middle of its top edge.
                Box(
                    modifier =
                        Modifier.fillMaxSize()
                            .background(
                                Brush.radialGradient(
                                    colors = listOf(
                                        SJBuildVariantColors().getBetButtonRadialGradientColor(),
                                        SJBuildVariantColors().getBetButtonRadialGradientColor1(),
                                    ),
                                    center = Offset(width / 2f, 0f),
                                    radius = 0.7f * height,
                                ),
                                RoundedCornerShape(dp_16),
                            )
                )
                // Comets are drawn over the glow but under the text column, sized to the same
                // width and height. betIndex is passed through to CometRainSlantedFromRight.
                if (showComet) {
                    CometRainSlantedFromRight(width, height, gameAmountResponse.betIndex)
                }
            }
            val context = LocalContext.current
            ImageLoader.Builder(context)
                .components { add(za.h_2.a_2()) }
                .build()
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                AutoSizeText(
                    text = CMSUpdate.findValue(stringResource(R.string.bet_upper_case_cms), stringResource(R.string.bet)),
                    modifier = Modifier.exposeToAccessibility("bet_button_text"),
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._20ssp),
                    shadow = Shadow(Color.Black.copy(alpha = 0.55f), Offset(0f, 2f), 4f),
                    color = colors.textPrimary,
                )
                // Aligning both texts by FirstBaseline keeps the smaller currency symbol on the
                // same text line as the larger amount.
                Row(verticalAlignment = Alignment.Bottom) {
                    AutoSizeText(
                        text = CMSUpdate.getCurrencySymbol(gameAmountResponse.currency),
                        modifier = Modifier.alignBy(FirstBaseline).exposeToAccessibility("bet_button_currency"),
                        style = SportyTheme.typography.medium.withDimenFont(R.dimen._10ssp),
                        shadow = Shadow(Color.Black.copy(alpha = 0.35f), Offset(0f, 2f), 4f),
                        color = colors.textPrimary,
                    )
                    Spacer(Modifier.width(dp_6))
                    // The amount is dimmed when the round is locked or isDisabled is true. This is
                    // the only place isDisabled has any effect.
                    AutoSizeText(
                        text = Utility.round(currentBet.doubleValue),
                        modifier =
                            Modifier.alignBy(FirstBaseline)
                                .alpha(if (!isBetLocked && !isDisabled) 1f else 0.65f)
                                .exposeToAccessibility("bet_button_current_bet"),
                        style = SportyTheme.typography.medium.withDimenFont(R.dimen._14ssp),
                        shadow = Shadow(Color.Black.copy(alpha = 0.35f), Offset(0f, 2f), 4f),
                        color = colors.textPrimary,
                    )
                }
            }
        }
    }
}
