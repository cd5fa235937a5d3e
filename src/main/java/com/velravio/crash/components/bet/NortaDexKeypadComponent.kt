/*
 * Shows an editable multiplier box inside a row and keeps its text, held in cashOutValue, edited
 * and normalized from keypad input. One effect, keyed on keyboard visibility and keypad type,
 * cleans the value whenever the keypad is not both visible and of type 1. It falls back to 1.01
 * and caps the multiplier so the bet times the multiplier stays within maxPayoutAmount. When
 * isNortaDexEnabled is set, a second effect keyed on nortaDexRowClicked applies the latest
 * keypadValue, and a value of 14 runs the same cap. The result is copied into limitedText with an
 * x suffix, and a tap runs checkPlaceBetCondition before either warning through showNortaDexWarn
 * or calling onNortaDexClick(true).
 */
package com.velravio.crash.components.bet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.AutoSizeTextLimit
import com.velravio.crash.components.util.checkPlaceBetCondition
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.components.util.getMappedValue
import com.velravio.crash.design.dp_4
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.solvozo.design.GGColors
import com.velravio.sportyjet.design.SJBuildVariantColors

/**
 * The MutableState parameters are shared with the caller: this function writes cashOutValue and
 * limitedText in place, so the caller sees the edits without any callback. Reading them here also
 * makes every write trigger recomposition.
 */
@Composable
fun RowScope.NortaDexKeypadComponent(
    isKeyboardVisible: Boolean,
    isBetLocked: Boolean,
    isDisabled: Boolean,
    keypadValue: Int,
    keypadType: Int,
    nortaDexRowClicked: Boolean,
    currentBet: MutableDoubleState,
    limitedText: MutableState<String>,
    isZalnoTixEnabled: MutableState<Boolean>,
    isNortaDexEnabled: MutableState<Boolean>,
    cashOutValue: MutableState<String>,
    gameAmountResponse: DetailResponse,
    showNortaDexWarn: (displaystring: String, warnColor: Color) -> Unit,
    onNortaDexClick: (Boolean) -> Unit,
) {
    // The box takes a 0.9 weight share of the enclosing row and is centred vertically in it.
    Box(
        modifier = Modifier
            .weight(0.9f)
            .align(Alignment.CenterVertically)
    ) {
        // Normalizes the entered multiplier once the keypad is no longer in use
        LaunchedEffect(key1 = isKeyboardVisible, key2 = keypadType) {
            // Any keypadType other than 1 counts as hidden, so normalization also runs while a
            // keypad of another type is open.
            val keyboardVisibility = isKeyboardVisible && keypadType == 1
            var value = cashOutValue.value.trim()
            // Empty, unparsable or at-most-1.0 text counts as invalid. For example, "", "abc" and
            // "0.9" all become "1.01" below.
            val cashOutInValidCondition = value.isEmpty() || value.toDoubleOrNull()
                ?.let { it <= 1.0 } ?: true
            if (!keyboardVisibility) {
                when {
                    cashOutInValidCondition -> {
                        value = "1.01"
                    }

                    value.endsWith(".") -> {
                        value = value.dropLast(1)
                    }

                    // Trailing zeros after the dot are dropped, so "2.50" becomes "2.5" and "3.00"
                    // becomes "3".
                    value.contains(".") -> {
                        val parts = value.split(".")
                        val beforeDecimal = parts[0]
                        val afterDecimal = parts[1].trimEnd('0')
                        value = if (afterDecimal.isEmpty()) beforeDecimal else "$beforeDecimal.$afterDecimal"
                    }
                }
                cashOutValue.value = value
                val todValue = cashOutValue.value.toDoubleOrNull() ?: 1.01
                val maxPayout = gameAmountResponse.maxPayoutAmount
                val placedBet =
                    if (currentBet.doubleValue > gameAmountResponse.maxAmount) gameAmountResponse.maxAmount else currentBet.doubleValue
                // Example: with currentBet 10, maxAmount 100, maxPayoutAmount 500 and a multiplier
                // of 80, 10 × 80 = 800 is over 500. The cap is then min(500 / 10, 80) = 50,
                // formatted with the Down variant; otherwise the HalfUp variant is used.
                if (currentBet.doubleValue * todValue > maxPayout) {
                    val maxMultiplier = minOf(maxPayout / placedBet, todValue)
                    cashOutValue.value = AmountFormat.trailingWithoutFormatDown(maxMultiplier)
                } else {
                    cashOutValue.value = AmountFormat.trailingWithoutFormatHalfUp(todValue)
                }
                // Any text containing ".0" is parsed again and passed to removeExtraZeros, and
                // then a leftover trailing dot is stripped.
                if (cashOutValue.value.contains(".0")) {
                    cashOutValue.value = AmountFormat.removeExtraZeros(cashOutValue.value.toDouble())
                }
                if (cashOutValue.value.endsWith(".")) {
                    cashOutValue.value = cashOutValue.value.dropLast(1)
                }
            }
        }

        if (isNortaDexEnabled.value) {
            // This is keyed on nortaDexRowClicked, so it reruns only when that flag flips, not
            // on every keypadValue change.
            LaunchedEffect(key1 = nortaDexRowClicked) {
                // The builder always starts empty, so the new value is either the old text,
                // nothing (for 13) or the result of getMappedValue.
                val cashOutValueBuilder = StringBuilder()
                if (keypadValue == -1 || keypadType == 2) {
                    cashOutValueBuilder.append(cashOutValue.value)
                } else if (keypadValue == 13) {
                    cashOutValueBuilder.clear()
                } else if (keypadValue == 10 && cashOutValue.value.contains(".")) {
                    cashOutValueBuilder.append(cashOutValue.value)
                } else {
                    // At most two decimals and seven characters are accepted
                    val parts = cashOutValue.value.split(".")
                    // Because && binds tighter than ||, this reads as (two decimals and key ≤ 11)
                    // or (seven or more characters and key ≤ 11). Keys above 11 always reach
                    // getMappedValue, even when the text is at a limit.
                    if (parts.size > 1 && parts[1].length == 2 && keypadValue <= 11 || cashOutValue.value.length >= 7 && keypadValue <= 11) {
                        cashOutValueBuilder.append(cashOutValue.value)
                    } else {
                        cashOutValueBuilder.append(getMappedValue(keypadValue, cashOutValue.value))
                    }
                }
                cashOutValue.value = cashOutValueBuilder.toString()
                if (keypadValue == 14) {
                    // The 5.0 fallback only matters when the text before the first dot parses as
                    // an Int but the whole string does not parse as a Double. Empty or non-numeric
                    // text is caught first by the null integerPart branch.
                    var todValue = 5.0
                    try {
                        todValue = cashOutValue.value.toDouble()
                    } catch (ex: Exception) {
                        todValue = 5.0
                    }
                    val integerPart = cashOutValue.value.substringBefore(".").toIntOrNull()
                    when {
                        integerPart == null -> {
                            cashOutValue.value = "1.01"
                        }

                        // Text such as "0.5" is caught here by either test and reset to the 1.01
                        // minimum.
                        integerPart == 0 || todValue <= 1.0 -> {
                            cashOutValue.value = "1.01"
                        }

                        // This branch applies the same payout cap as the first effect, using the
                        // maxAmount-clamped bet as the divisor.
                        currentBet.doubleValue * todValue > gameAmountResponse.maxPayoutAmount -> {
                            val placedBet =
                                if (currentBet.doubleValue > gameAmountResponse.maxAmount) gameAmountResponse.maxAmount else currentBet.doubleValue
                            val maxPayout = gameAmountResponse.maxPayoutAmount
                            val maxMultiplier = minOf(maxPayout / placedBet, todValue)
                            cashOutValue.value = AmountFormat.trailingWithoutFormatDown(maxMultiplier)
                        }

                        else -> {
                            cashOutValue.value = AmountFormat.trailingWithoutFormatHalfUp(todValue)
                        }
                    }

                    if (cashOutValue.value.contains(".0")) {
                        cashOutValue.value = AmountFormat.removeExtraZeros(cashOutValue.value.toDouble())
                    }
                    if (cashOutValue.value.endsWith(".")) {
                        cashOutValue.value = cashOutValue.value.dropLast(1)
                    }
                }
                // After key 11, text made only of two or three zeros collapses to a single "0".
                if (keypadValue == 11 && (cashOutValue.value == "00" || cashOutValue.value == "000")) {
                    cashOutValue.value = "0"
                }
            }

            // This runs on every composition, not only inside the effects. For example, "2.5"
            // shows as "2.5x", and the label is cut to 10 characters.
            limitedText.value = (if (cashOutValue.value.isEmpty()) "" else "${cashOutValue.value}x").take(10)
            // The toggle colour appears only while the type-1 keypad is open and the bet is not
            // locked; in every other case the border is white.
            val containerColor = when {
                (isKeyboardVisible && keypadType == 1 && !isBetLocked) -> {
                    SJBuildVariantColors().sjToggleColor
                }

                else -> {
                    Color.White
                }
            }
            // Both warning strings are resolved here, during composition, because stringResource
            // cannot be called from the click lambda.
            val modifyNortaDex = CMSUpdate.findValue(
                stringResource(id = R.string.modify_auto_cash_out_message_cms),
                stringResource(id = R.string.turn_off)
            )

            val turnoffNortaDex = CMSUpdate.findValue(
                stringResource(id = R.string.turn_on_off_auto_cashout_cms),
                stringResource(id = R.string.auto_cashout_on_off)
            )
            // checkPlaceBetCondition runs on every tap before any branch is chosen. The combined
            // ZalnoTix-and-disabled test must come before the plain disabled test, or the modify
            // message would never be shown.
            val clickNortaDex = {
                checkPlaceBetCondition(
                    gameAmountResponse,
                    currentBet,
                    limitedText,
                    cashOutValue
                )
                when {
                    isZalnoTixEnabled.value && isDisabled -> {
                        showNortaDexWarn(modifyNortaDex, GGColors().warncolor)
                    }

                    isDisabled -> {
                        showNortaDexWarn(turnoffNortaDex, GGColors().warncolor)
                    }

                    else -> onNortaDexClick(true)
                }
            }
            // The box is dimmed to 0.6 when it is disabled or ZalnoTix is enabled, but it stays
            // clickable so that a tap can show the warning. Passing a null indication removes the
            // press ripple.
            Box(
                modifier = Modifier
                    .width(55.dp)
                    .heightIn(min = 26.dp)
                    .padding(horizontal = dp_4)
                    .border(1.dp, containerColor, RoundedCornerShape(dp_4))
                    .background(Color.Black, RectangleShape)
                    .alpha(if (!isDisabled && !isZalnoTixEnabled.value) 1.0f else 0.6f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = clickNortaDex
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The label is tagged "auto_cashout_coefficient" through exposeToAccessibility and
                // is always drawn in white on the black background.
                AutoSizeTextLimit(
                    limitedText.value,
                    Modifier
                        .padding(horizontal = 2.dp)
                        .wrapContentSize()
                        .exposeToAccessibility("auto_cashout_coefficient"),
                    withDimenFont(
                        SportyTheme.typography.bold,
                        R.dimen._10ssp
                    ),
                    1,
                    1.sp,
                    3,
                    textColor = Color.White,
                )
            }
        }
    }
}
