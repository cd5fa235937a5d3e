/*
 * Runs a bet panel whose coefficient text, keypad decimal flag and auto switch are local state,
 * while the stake text lives in the view model's currentBetAmount. Effects route keypad keys into
 * the coefficient or the stake and push valid coefficients to the view model. They also report
 * each stake change and start or end the auto animator with isWindowVisible. The bet button checks
 * stake times coefficient against maxPayout before calling onConfirmBet. amountKey holds the stake
 * keypad rules as a pure function.
 */
package com.velravio.crashInitiated.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crashInitiated.model.request.BetData
import com.velravio.crashInitiated.model.response.DetailResponse
import com.velravio.crashInitiated.viewmodel.BetContainerViewModel

/**
 * The crash-initiated bet panel: the coefficient to cash out at with the chance to win it, the stake with its minus and
 * plus steps, auto bets and the bet button (a stop button while auto bets run). The stake and the coefficient open the
 * keypad; its keys come back through [keypadValue] each time [extraKey] flips.
 */
@Composable
fun ComposeBetContainerInitiated(
    availableHeight: Int,
    winningProbability: Double?,
    modifier: Modifier,
    detailResponse: DetailResponse,
    viewModel: BetContainerViewModel,
    isOneTapEnabled: Boolean,
    label: String,
    initValue: String,
    keys: String,
    updateAnimation: Boolean,
    onMinus: () -> Unit,
    onPlus: () -> Unit,
    onConfirmBet: (BetData) -> Unit,
    isGift: Boolean,
    colors: BaseColors,
    maxPayoutError: Boolean,
    keypadType: Int,
    keypadValue: Int,
    extraKey: Boolean,
    isWindowVisible: Boolean,
    onAmountValueTap: (Int, Double) -> Unit,
    onMultiplierValueTap: (Int, Double) -> Unit,
    onMaxPayoutResponse: (Boolean) -> Unit,
    onUpdateConfirmEnabled: (Double) -> Unit,
    onClickContinue: () -> Unit,
    onShowToast: () -> Unit,
    onAutoAnimatorStart: () -> Unit,
    onAutoAnimatorEnd: () -> Unit,
    colorLib: BuildVariantColors,
) {
    // Seeded once from defaultUserCoefficient. remember has no key, so a later detailResponse does
    // not reset it.
    val multiplier = remember { mutableStateOf(Utility.round(detailResponse.defaultUserCoefficient)) }
    // Kept across keys and handed to handleKeypadInput with each coefficient key.
    val decimalClicked = remember { mutableStateOf(false) }
    val isAuto = remember { mutableStateOf(false) }
    val amount = viewModel.currentBetAmount
    // Only fills an empty stake, so a stake already in the view model survives a new initValue.
    LaunchedEffect(initValue) {
        if (amount.value.isEmpty()) amount.value = initValue
    }
    // a keypad key: the coefficient through the engine's keypad rules, the stake through amountKey
    LaunchedEffect(extraKey) {
        // Keyed on extraKey, so pressing the same key twice still runs once per flip. It also runs
        // at first composition with the current keypadType and keypadValue. Types other than 1 and
        // 2 do nothing.
        if (keypadType == 1) {
            handleKeypadInput(keypadType, multiplier, decimalClicked, keypadValue, detailResponse, viewModel)
        } else if (keypadType == 2) {
            amount.value = amountKey(amount.value, keypadValue, detailResponse)
        }
    }
    LaunchedEffect(multiplier.value) {
        // Text that does not parse, or parses below minUserCoefficient, leaves userCoefficient
        // unchanged. With a minimum of 1.01, "1.0" is skipped and "1.5" is stored.
        multiplier.value.toDoubleOrNull()?.takeIf { it >= detailResponse.minUserCoefficient }?.let {
            viewModel.userCoefficient.doubleValue = it
        }
    }
    LaunchedEffect(amount.value) {
        // Blank or unparsable stake text reports 0.0: "" gives 0.0, and "12.5" gives 12.5.
        onUpdateConfirmEnabled(amount.value.toDoubleOrNull() ?: 0.0)
    }
    LaunchedEffect(isWindowVisible) {
        // Also runs at first composition, so a hidden window calls onAutoAnimatorEnd once at the
        // start.
        if (isWindowVisible) onAutoAnimatorStart() else onAutoAnimatorEnd()
    }

    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colors.backgroundMedium)
            .border(1.5.dp, colorLib.betBorderColor, shape)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Field(multiplier.value + "x", colors, Modifier.weight(1f).exposeToAccessibility("multiplier_value")) {
                // Sends keypad type 1 with the parsed coefficient, or defaultUserCoefficient when
                // the text does not parse.
                onMultiplierValueTap(1, multiplier.value.toDoubleOrNull() ?: detailResponse.defaultUserCoefficient)
            }
            Text(keys, color = colors.white, fontSize = 13.sp, modifier = Modifier.exposeToAccessibility("winning_chance"))
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Step("-", colors, onMinus)
            Field(AmountFormat.addCommas(amount.value), colors, Modifier.weight(1f).exposeToAccessibility("amount_value")) {
                // Sends keypad type 2, matching the stake branch of the extraKey effect, with 0.0
                // for blank text.
                onAmountValueTap(2, amount.value.toDoubleOrNull() ?: 0.0)
            }
            Step("+", colors, onPlus)
        }
        if (maxPayoutError) {
            // Shown only while the caller reports the max payout error, and prints maxPayout
            // itself.
            Text(AmountFormat.addCommas(detailResponse.maxPayout), color = colors.errorColor, fontSize = 12.sp,
                modifier = Modifier.exposeToAccessibility("max_payout_error"))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Auto", color = colors.white, modifier = Modifier.weight(1f))
            Switch(checked = isAuto.value, onCheckedChange = { isAuto.value = it }, enabled = !isWindowVisible,
                modifier = Modifier.exposeToAccessibility("auto_switch"))
        }
        val placed = viewModel.betPlaced.value
        // Colour and clickability follow one order. A visible auto window gives the stop look and
        // keeps the button clickable; otherwise a placed bet greys and disables it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(shape)
                .background(if (isWindowVisible) colorLib.errorButtonColor else if (placed) colors.backgroundInactive else colorLib.betButtonGradientColor)
                .clickable(enabled = isWindowVisible || !placed) {
                    if (isWindowVisible) {
                        // stops the auto bets after the running one
                        viewModel.zalnoTixFlag.value = false
                        return@clickable
                    }
                    // Unparsable text counts as 0.0, which makes the product 0 and never over the
                    // limit.
                    val stake = amount.value.toDoubleOrNull() ?: 0.0
                    val coeff = multiplier.value.toDoubleOrNull() ?: 0.0
                    // The check is strictly greater: stake 10 at 40x is 400 and passes against a
                    // maxPayout of 400, while 10 at 50x is 500 and is blocked.
                    val overMaxPayout = stake * coeff > detailResponse.maxPayout
                    // Reported on every tap, false included, so the caller can clear an earlier
                    // error.
                    onMaxPayoutResponse(overMaxPayout)
                    if (!overMaxPayout) {
                        // The third argument is the inverse of the auto switch, and both callbacks
                        // passed are empty.
                        onConfirmBet(BetData(stake, coeff, !isAuto.value, booleanCallback = {}, setBetCancel = {}))
                    }
                }
                .exposeToAccessibility("bet_button"),
            contentAlignment = Alignment.Center,
        ) {
            Text(if (isWindowVisible) "STOP" else "BET", color = colors.white, fontSize = 16.sp)
        }
    }
}

/** A stake key on the stake's text: digits, "." (10), "00" (11), backspace (12), clear (13); done (14) keeps it within the limits. */
internal fun amountKey(amount: String, key: Int, limits: DetailResponse): String = when {
    // Digits are added only while the text is under 7 characters, the point included. A lone "0"
    // is replaced, so "0" then 5 gives "5".
    key in 0..9 -> if (amount.length < 7) (if (amount == "0") "" else amount) + key else amount
    // A point needs at least one character before it, and only one point may exist, so "" stays ""
    // and "12" gives "12.".
    key == 10 -> if (amount.isEmpty() || amount.contains(".")) amount else "$amount."
    // Needs non-empty, non-zero text under 6 characters, which keeps the result within 7: "12"
    // gives "1200", while "123456" is unchanged.
    key == 11 -> if (amount.isNotEmpty() && amount != "0" && amount.length < 6) amount + "00" else amount
    key == 12 -> amount.dropLast(1)
    key == 13 -> ""
    // Parses, clamps and rounds. With limits 1..100, "250" becomes Utility.round of 100, and "12."
    // parses as 12. Text that does not parse, such as "", stays as it is.
    key == 14 -> amount.toDoubleOrNull()?.let { Utility.round(it.coerceIn(limits.minAmount, limits.maxAmount)) } ?: amount
    else -> amount
}

/**
 * A tappable value box 40dp high; its width and test tag come from the caller's modifier.
 */
@Composable
private fun Field(text: String, colors: BaseColors, modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colors.backgroundLight)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = colors.white, fontSize = 16.sp)
    }
}

/**
 * A fixed 40dp square key; any text other than "-" gets the plus_button tag.
 */
@Composable
private fun Step(text: String, colors: BaseColors, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colors.backgroundLight)
            .clickable(onClick = onClick)
            .exposeToAccessibility(if (text == "-") "minus_button" else "plus_button"),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = colors.white, fontSize = 20.sp)
    }
}
