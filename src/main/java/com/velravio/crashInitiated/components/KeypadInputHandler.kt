/*
 * Applies one keypad press to the multiplier text in a Compose MutableState, and only when
 * keypadType is 1. The editable number is the text before the first "X". The when block handles
 * digits, point, "00", backspace and clear; after it, 14 validates the result against the game's
 * maxUserCoefficient and 15 copies the view model's last multiplier. The decimal flag's incoming
 * value is overwritten from the text on each call.
 */
package com.velravio.crashInitiated.components

import androidx.compose.runtime.MutableState

import com.velravio.commons.utils.Utility
import com.velravio.commons.utils.removeLastOccurrence
import com.velravio.crash.components.MultiplierFormatter
import com.velravio.crashInitiated.model.response.DetailResponse
import com.velravio.crashInitiated.viewmodel.BetContainerViewModel

fun handleKeypadInput(
    keypadType: Int,
    currentMultiplier: MutableState<String>,
    amountDecimalClicked: MutableState<Boolean>,
    keypadValue: Int,
    gameDetailResponseEntity: DetailResponse,
    betContainerViewModel: BetContainerViewModel
) {
    if (keypadType == 1) {
        // Any X suffix is dropped whenever a branch writes back a value built from this part.
        var amountSelected = currentMultiplier.value.split("X")[0]
        // Recomputed on each call, so a point removed by backspace clears the flag on the next
        // press.
        amountDecimalClicked.value = currentMultiplier.value.toString().contains(".")
        // 14 and 15 match no branch here and reach the checks after this block.
        when {
            // -1 leaves the value as it is
            keypadValue == -1 -> {
                currentMultiplier.value = currentMultiplier.value
            }

            // digit keys
            keypadValue <= 9 -> {
                // Appending is allowed only while the number has seven or fewer characters.
                if (amountSelected.length <= 7) {
                    if (amountDecimalClicked.value) {
                        val split = amountSelected.split(".")
                        if (split.size == 2) {
                            // Two decimals at most: "3.5" plus 7 gives "3.57", a third digit
                            // returns unchanged, and "3." plus 7 gives "3.7".
                            if (split[1].isNotEmpty() && split[1].length < 2) {
                                currentMultiplier.value =
                                    split[0] + "." + split[1].first() + keypadValue.toString()
                            } else if (split[1].length >= 2) {
                                return
                            } else {
                                currentMultiplier.value = split[0] + "." + keypadValue.toString()
                            }
                        }
                    } else {
                        if (amountSelected.isEmpty()) {
                            currentMultiplier.value = "0"
                        }
                        val split = amountSelected.toString().split(".")
                        if (split.size > 1) {
                            if (split[0] == "0" || split[0] == "00" || split[0].isEmpty()) {
                                currentMultiplier.value = keypadValue.toString() + "." + split[1]
                            } else {
                                if (amountSelected.length <= 11) {
                                    currentMultiplier.value =
                                        "" + split[0] + keypadValue + "." + split[1]
                                }
                            }
                        } else {
                            // A leading "0", "00" or empty part is replaced ("0" plus 5 gives
                            // "5"); otherwise the digit is appended ("12" plus 3 gives "123").
                            if (split[0] == "0" || split[0] == "00" || split[0].isEmpty()) {
                                currentMultiplier.value = keypadValue.toString()
                            } else {
                                if (amountSelected.length <= 11) {
                                    currentMultiplier.value = "" + split[0] + keypadValue
                                }
                            }
                        }
                    }
                }
            }

            // decimal point
            keypadValue == 10 -> {
                // Each return exits the function before assigning, so empty text or text that
                // already has a point stays as it is; "12" becomes "12.".
                currentMultiplier.value = if (amountSelected.isEmpty()) {
                    return
                } else if (amountSelected.contains(".")) {
                    return
                } else {
                    amountDecimalClicked.value = true
                    amountSelected + "."
                }
            }

            // "00" key
            keypadValue == 11 -> {
                // This limit counts the whole text, X suffix included.
                if (currentMultiplier.value.toString().length <= 7) {
                    if (amountDecimalClicked.value) {
                        val split = amountSelected.toString().split(".")
                        // Only a bare point takes "00": "3." becomes "3.00", while "3.5" stays.
                        if (split.size == 2 && split[1].isNotEmpty()) {
                            return
                        } else {
                            currentMultiplier.value = "" + amountSelected + "00"
                        }
                    } else {
                        val split = amountSelected.split(".")
                        // Empty or zero becomes "0" and then stays, since zeros take no "00";
                        // other integers go with "00" and the state to
                        // MultiplierFormatter.appendSuffix.
                        if (amountSelected.isEmpty() || amountSelected == "0") {
                            currentMultiplier.value = "0"
                        }
                        if (split[0] == "0" || split[0] == "00" || split[0].isEmpty()) {
                            currentMultiplier.value = currentMultiplier.value
                        } else {
                            if (currentMultiplier.value.length <= 11) {
                                MultiplierFormatter.appendSuffix(
                                    split[0],
                                    "00",
                                    currentMultiplier
                                )
                            }
                        }
                    }
                }
            }

            // backspace
            keypadValue == 12 -> {
                // Passes the last character to removeLastOccurrence and stores its result; the
                // decimal flag waits for the next call to be recomputed.
                if (amountSelected.isNotEmpty()) {
                    val removedString = amountSelected.removeLastOccurrence(
                        amountSelected.last().toString()
                    )
                    currentMultiplier.value = removedString.toString()
                }
            }

            // clear
            keypadValue == 13 -> {
                currentMultiplier.value = ""
                amountDecimalClicked.value = false
            }
        }
        // 14 confirms the input and keeps it between 1.01 and the maximum coefficient
        if (keypadValue == 14) {
            // 5.0 stays only when the text does not parse; such text or a value of 1.0 or less is
            // set to "1.01" below.
            var currentAmount: Double = 5.0
            try {
                currentAmount = amountSelected.toDouble()
            } catch (e: Exception) {
                // not a number: the default stays
            }
            if (currentAmount.toString().isEmpty()) {
                currentAmount = 1.01
            }
            // Null when there is no fraction, e.g. "3.", which is set to "1.01" only when the
            // text does not parse as a number.
            val suffix = amountSelected.substringAfter(".").toIntOrNull()
            // Empty text fails both tests and becomes "1.01". With no point, substringAfter
            // returns the whole text, so "12" gives 12 and reaches the range check.
            if (suffix == null && amountSelected.toDoubleOrNull() == null) {
                currentMultiplier.value = "1.01"
            } else if (!(currentAmount.toDouble() <= 1.0)) {
                if (currentAmount.toDouble() > gameDetailResponseEntity.maxUserCoefficient) {
                    currentMultiplier.value = gameDetailResponseEntity.maxUserCoefficient.toString()
                }
            } else {
                currentMultiplier.value = "1.01"
            }
            // Confirmed "3." parses as 3.0, passes the checks, and is stored as "3".
            if (currentMultiplier.value.endsWith(".")) {
                currentMultiplier.value = currentMultiplier.value.trimEnd('.')
            }
        }
        // 15 takes over the last multiplier
        if (keypadValue == 15) {
            currentMultiplier.value =
                Utility.round(betContainerViewModel.lastMultiplierValue.value.toString().toDouble())
        }
    }
}
