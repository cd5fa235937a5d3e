/*
 * Holds helpers for the crash game's betting UI. One clamps bet and cash-out state before a bet is
 * placed, writing corrections straight into the MutableState holders it is given. Others convert
 * between px, dp and sp using the density of the current composition. One turns amount-keypad key
 * indices into edits of the typed amount string, and one tests whether a number shows as a whole
 * value at two decimals.
 */
package com.velravio.crash.components.util

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.velravio.commons.utils.AmountFormat
import com.velravio.crash.remote.models.DetailResponse
import java.util.Locale

/**
 * Keeps the bet within the allowed amounts and the cash-out multiplier at 1.01 or more,
 * lowering it when the payout would exceed the maximum payout amount.
 */
fun checkPlaceBetCondition(
    gameAmountResponse: DetailResponse,
    currentBet: MutableState<Double>,
    limitedText: MutableState<String>,
    cashOutValue: MutableState<String>,
) {
    // The bet is raised to minAmount first and then capped at maxAmount, so if minAmount ever
    // exceeded maxAmount, the cap wins.
    if (currentBet.value == 0.0 || currentBet.value < gameAmountResponse.minAmount) {
        currentBet.value = gameAmountResponse.minAmount
    }
    if (currentBet.value > gameAmountResponse.maxAmount) {
        currentBet.value = gameAmountResponse.maxAmount
    }
    // A limit such as "0.5x" splits into "0.5" and "", and 0.5 < 1.01 resets both states to 1.01.
    // A non-numeric prefix throws, and that is swallowed, leaving both states unchanged.
    try {
        val list = limitedText.value.split("x")
        if (list[0].equals("0", ignoreCase = true)) {
            cashOutValue.value = "1.01"
            limitedText.value = "${cashOutValue.value}x"
        }
        if (list[0].toDouble() < 1.01) {
            cashOutValue.value = "1.01"
            limitedText.value = "${cashOutValue.value}x"
        }
    } catch (e: Exception) {
    }
    // An unparsable cash-out counts as 5.0 only for the payout check below; the state itself is
    // not rewritten here.
    val cashOut = try {
        cashOutValue.value.toDouble()
    } catch (e: Exception) {
        5.0
    }
    // Example: bet 10, cash-out 50 and maxPayoutAmount 200 give 500 > 200, so the cash-out becomes
    // 200 / 10 = 20, formatted.
    if (currentBet.value * cashOut > gameAmountResponse.maxPayoutAmount) {
        cashOutValue.value = AmountFormat.trailingWithoutFormat(gameAmountResponse.maxPayoutAmount / currentBet.value)
        limitedText.value = cashOutValue.value + "x"
    }
}

/**
 * Reads LocalDensity, so it can only be called during composition.
 */
@Composable
fun convertPxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

/** [this] many pixels as a number of dp. */
@Composable
@JvmName("convertPxToDpValue")
fun Float.convertPxToDp(): Float = with(LocalDensity.current) { this@convertPxToDp.toDp().value }

@Composable
fun convertPxToSp(px: Float): TextUnit = with(LocalDensity.current) { px.toSp() }

/**
 * Keys 0–9 append their digit and 10 appends "."; neither checks for a second dot. Key 12 drops
 * the last character, which does nothing on "". Keys 14 and 15 leave the value as it is, and
 * unknown keys clear it.
 */
fun getMappedValue(value: Int, currentValue: String): String {
    // Keys of the amount keypad.
    val keyMap = hashMapOf(
        1 to "1",
        2 to "2",
        3 to "3",
        4 to "4",
        5 to "5",
        6 to "6",
        7 to "7",
        8 to "8",
        9 to "9",
        0 to "0",
        10 to ".",
        11 to "00",
        12 to "back",
        13 to "clear",
        14 to "done"
    )
    return when (value) {
        in 0..9 -> "${currentValue}${value}"
        10 -> {
            currentValue + "."
        }
        11 -> {
            currentValue + "00"
        }
        12 -> {
            currentValue.dropLast(1)
        }
        13 -> {
            ""
        }
        14, 15 -> {
            currentValue
        }
        else -> ""
    }
}

@SuppressLint("DefaultLocale")
fun Double.hasDoubleZeroDecimal(): Boolean {
    // Locale.ROOT fixes "." as the separator so the split works; 2.999 formats as "3.00" (true),
    // 2.5 as "2.50" (false).
    val splitList = "%.2f".format(Locale.ROOT, this).split(".")
    return splitList.size == 2 && splitList[1] == "00"
}
