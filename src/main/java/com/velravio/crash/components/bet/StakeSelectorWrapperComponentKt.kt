/*
 * Renders a stake selector: a top row for changing the bet amount and a bottom row of quick-add
 * chips, optionally with a gift (FBG) button. Every handler writes the numeric bet into currentBet
 * and its text form into betAmountInput, so the two stay in step. Handlers also clear or set the
 * selection on the shared chipDataList and then call onChipSelected. Keypad presses arrive as
 * keypadValue/keypadType and are applied by an effect that reruns whenever isViewAllEnabled
 * changes. A second effect clamps the typed amount into [minAmount, maxAmount] once the keypad
 * closes.
 */
package com.velravio.crash.components.bet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.crash.components.AutoResizeText
import com.velravio.crash.components.BetStateType
import com.velravio.crash.components.util.checkPlaceBetCondition
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.dp_10
import com.velravio.crash.design.dp_14
import com.velravio.crash.design.dp_22
import com.velravio.crash.design.dp_6
import com.velravio.crash.design.dp_8
import com.velravio.crash.models.BetComponentColors
import com.velravio.crash.models.ChipData
import com.velravio.crash.models.defaultBetComponentTheme
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.viewmodel.SharedDebounceViewModel

/**
 * Most inputs are caller-owned state holders that this composable writes to directly: currentBet,
 * betAmountInput, cashOutValue, limitedText, isFbgSelected and the ChipData items. The caller
 * therefore sees every change without a return value. gameAmountResponse supplies the min, max and
 * step amounts, the payout cap and the chip labels. The chip rows index defaultChips and
 * chipDataList directly, so both must hold at least 2 entries, or 3 when showChipsComponent is
 * false.
 */
@Composable
public fun RowScope.StakeSelectorWrapperComponent(
    isBetLimitSelected: Boolean,
    lastBetAmount: MutableDoubleState,
    showChipsComponent: Boolean = false,
    chipDataList: SnapshotStateList<ChipData>,
    betState: MutableState<BetStateType>,
    isBetPlaceEnabled: Boolean,
    isClickable: MutableState<Boolean>,
    isFbgSelected: MutableState<Boolean>,
    sharedDebounceViewModel: SharedDebounceViewModel,
    colors: BetComponentColors = defaultBetComponentTheme,
    isKeyboardVisible: Boolean,
    resetAllData: Boolean,
    isMultipleBetClickedCheck: Boolean,
    keypadValue: Int,
    keypadType: Int,
    isViewAllEnabled: Boolean,
    currentBet: MutableDoubleState,
    betAmountInput: MutableState<String>,
    limitedText: MutableState<String>,
    cashOutValue: MutableState<String>,
    gameAmountResponse: DetailResponse,
    onChipSelected: () -> Unit,
    onGiftClick: () -> Unit,
    onAmountClick: (Boolean) -> Unit,
    onGiftRemoved: () -> Unit,
    enableBuggAndGiftSelection: Boolean
) {
        // Whether the keypad text already contains a decimal point. The keypad effect recomputes
        // it from betAmountInput before handling each key, so it cannot drift from the text.
        var amountDecimalClicked by remember { mutableStateOf(false) }
        // Index of the chip tapped most recently, or -1. It survives a chip being deselected by
        // the minus or plus buttons, which lets the next tap on the same chip add to the stepped
        // amount.
        var lastClickedChipIndex by remember { mutableIntStateOf(-1) }

    // True when the bet is above the minimum. Despite its name, it enables the minus button and
    // chooses that button's tint.
    val isPlusDisabled = currentBet.doubleValue > gameAmountResponse.minAmount
    // True when the bet is below the maximum. It enables the plus button and chooses that button's
    // tint.
    val isMinusDisabled = currentBet.doubleValue < gameAmountResponse.maxAmount
    // Digit count of the integer part of maxAmount, for example 5000.0 becomes "5000" and gives 4.
    // It caps how many integer digits the keypad accepts and is recomputed only when maxAmount
    // changes.
    val maxIntegerDigits = remember(gameAmountResponse.maxAmount) {
        gameAmountResponse.maxAmount.toLong().toString().length
    }

        // Runs on first composition and whenever resetAllData flips. Only the true case forgets
        // the last tapped chip, so the next chip tap starts from the chip value alone.
        LaunchedEffect(resetAllData) {
            if (resetAllData) {
                lastClickedChipIndex = -1
            }
        }
    // Takes 55% of the parent row's weight. The stake rows are stacked inside it.
    Box(
        modifier = Modifier.weight(0.55f),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The top row keeps a rounded background. The FBG border wins over the keypad border,
            // and the keypad border appears only while keypad type 2 is shown and no reset is
            // pending.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.55f)
                    .background(colors.backgroundSecondary, RoundedCornerShape(Utils.dp(R.dimen._8sdp)))
                    .then(
                        if (isFbgSelected.value) {
                            Modifier.border(
                                2.dp,
                                Color(0xFFB61261),
                                RoundedCornerShape(dp_14)
                            )
                        } else if (isKeyboardVisible && keypadType == 2 && !resetAllData) {
                            Modifier.border(
                                2.dp,
                                Color(0xFF135B09),
                                RoundedCornerShape(dp_14)
                            )
                        }
                        else {
                            Modifier
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Read-only gift view, used when a gift is selected and the state is anything
                // other than BET. Here the stake cannot be edited, and the keypad effects and
                // amount tap handler below are not composed.
                if(betState.value != BetStateType.BET && isFbgSelected.value)
                {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Dims to 0.65 alpha whenever isBetPlaceEnabled or isMultipleBetClickedCheck
                    // is true. Other controls in this file repeat the same rule.
                    Image(
                        painter = painterResource(id = R.drawable.gift_open),
                        contentDescription = "sj_bet_gift",
                        modifier = Modifier
                            .padding(
                                vertical = dimensionResource(id = R.dimen._8sdp),
                                horizontal = dimensionResource(id = R.dimen._4sdp)
                            )
                            .size(dp_22)
                            .alpha(if (!isBetPlaceEnabled && !isMultipleBetClickedCheck) 1f else 0.65f)
                            .exposeToAccessibility("bet_gift_image")

                    )

                    // Shows the rounded current bet. Because this branch requires isFbgSelected,
                    // the weight expression always resolves to bold here.
                    Text(
                        text = Utility.round(currentBet.doubleValue),
                        modifier = Modifier
                            .padding(vertical = dp_6)
                            .alpha(if (!isBetPlaceEnabled && !isMultipleBetClickedCheck) 1f else 0.65f)
                            .exposeToAccessibility("bet_current_amount_gift"),
                        color = colors.textPrimary,
                        fontWeight = if (isFbgSelected.value) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        style = SportyTheme.typography.bold.withDimenFont(R.dimen._14ssp)
                    )

                }
                }
                }else {
                    // Left slot: a minus button when no gift is selected, otherwise a
                    // non-interactive gift image.
                    if(!isFbgSelected.value)
                    {
                        // The clickable is enabled only while the bet is above the minimum and no
                        // placement or multiple-bet action is active. When disabled, taps are
                        // ignored and the icon shows the tertiary tint.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = dp_6, vertical = dp_6)
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(Utils.dp(R.dimen._6sdp)))
                                .aspectRatio(1f)
                                .alpha(if (!isBetPlaceEnabled && !isMultipleBetClickedCheck) 1f else 0.65f)
                                .background(colors.backgroundTertiary)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    enabled = isPlusDisabled && !isBetPlaceEnabled && !isMultipleBetClickedCheck
                                ) {
                                    // Steps down by stepAmount but never below minAmount. For
                                    // example, with min 1 and step 5, a bet of 10 becomes 5 and a
                                    // bet of 3 becomes 1 rather than -2.
                                    val decreasedBet = currentBet.doubleValue - gameAmountResponse.stepAmount
                                    val newBet = if (decreasedBet < gameAmountResponse.minAmount) {
                                        gameAmountResponse.minAmount
                                    } else {
                                        decreasedBet
                                    }
                                    currentBet.doubleValue = newBet
                                    betAmountInput.value = Utility.round(newBet)
                                    // A manual step invalidates any chip accumulation, so every
                                    // chip is deselected and its running total zeroed.
                                    // lastClickedChipIndex is left untouched.
                                    for (chip in chipDataList) {
                                        chip.isSelected = false
                                        chip.currentBet = 0.0
                                    }
                                    onChipSelected()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_minus),
                                contentDescription = "bet_amount_minus",
                                modifier = Modifier.fillMaxWidth(0.5f).exposeToAccessibility("bet_amount_minus"),
                                tint = if (isPlusDisabled) colors.textPrimary else colors.textTertiary
                            )
                        }
                    }else{
                        // With a gift selected, the minus slot becomes a static gift icon so the
                        // amount cannot be stepped.
                        Image(
                        painter = painterResource(id = R.drawable.gift_open),
                        contentDescription = "bet_gift",
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen._8sdp))
                            .alpha(if (!isBetPlaceEnabled && !isMultipleBetClickedCheck) 1f else 0.65f)
                            .size(dp_22)
                            .exposeToAccessibility("bet_gift")
                        )
                    }

                    // Applies keypad input: 0-9 digits, 10 decimal point, 11 double zero,
                    // 12 backspace, 13 clear, 14 confirm with clamping to the allowed range
                    LaunchedEffect(isViewAllEnabled) {
                        // Keys are processed only for keypad type 2. Because the effect is keyed
                        // on isViewAllEnabled, the caller has to toggle that flag for each new
                        // keypadValue to be applied once.
                        if (keypadType == 2) {
                            amountDecimalClicked = betAmountInput.value.contains(".")
                            // -1 resyncs the text from currentBet. A zero bet shows as empty text
                            // so typing starts fresh.
                            if (keypadValue == -1) {
                                if (currentBet.doubleValue == 0.0) {
                                    betAmountInput.value = ""
                                } else {
                                    betAmountInput.value = Utility.round(currentBet.doubleValue)
                                }
                            } else if (keypadValue <= 9) {
                                // Text before any decimal point. For "" or "12" the whole string
                                // is used.
                                val integerPart = betAmountInput.value.split(".").getOrNull(0) ?: betAmountInput.value
                                // With a decimal point present, only two fraction digits are
                                // allowed. For example, "12.5" plus 3 gives "12.53", and a further
                                // digit is ignored.
                                if (amountDecimalClicked) {
                                    val decimalPart = betAmountInput.value.split(".").getOrNull(1)
                                    if ((decimalPart ?: "").length < 2) {
                                        betAmountInput.value = "${betAmountInput.value}$keypadValue"
                                        currentBet.doubleValue = betAmountInput.value.toDoubleOrNull() ?: currentBet.doubleValue
                                    }
                                } else if (betAmountInput.value == "0") {
                                    // A lone "0" is replaced, so typing 7 after "0" gives "7"
                                    // rather than "07".
                                    betAmountInput.value = keypadValue.toString()
                                    currentBet.doubleValue = betAmountInput.value.toDoubleOrNull() ?: currentBet.doubleValue
                                } else if (integerPart.length < maxIntegerDigits) {
                                    // Integer digits are appended only while fewer than
                                    // maxIntegerDigits. With maxAmount 5000, "500" plus 0 gives
                                    // "5000" and the next digit is dropped. Values above
                                    // maxAmount, such as "9999", are allowed here and clamped on
                                    // confirm or keypad close. If the text cannot be parsed,
                                    // currentBet keeps its old value.
                                    betAmountInput.value = "${betAmountInput.value}$keypadValue"
                                    currentBet.doubleValue = betAmountInput.value.toDoubleOrNull() ?: currentBet.doubleValue
                                }
                            } else if (keypadValue == 10) {
                                // A second decimal point is ignored. On empty text the point
                                // becomes "0." so the string stays parseable.
                                if (!amountDecimalClicked) {
                                    if (betAmountInput.value.isEmpty()) {
                                        betAmountInput.value = "0."
                                    } else {
                                        betAmountInput.value = betAmountInput.value + "."
                                    }
                                    amountDecimalClicked = true
                                }
                            } else if (keypadValue == 11) {
                                // Double zero in the fraction is accepted only directly after the
                                // point, so "12." becomes "12.00" but "12.5" is unchanged.
                                if (amountDecimalClicked) {
                                    val decimalPart = betAmountInput.value.split(".").getOrNull(1)
                                    if ((decimalPart ?: "").isEmpty()) {
                                        betAmountInput.value = betAmountInput.value + "00"
                                        currentBet.doubleValue = betAmountInput.value.toDoubleOrNull() ?: currentBet.doubleValue
                                    }
                                } else {
                                    val input = betAmountInput.value
                                    // Double zero in the integer part needs a non-zero start and
                                    // room for two more digits. With 4 allowed digits, "25"
                                    // becomes "2500", while "250" is rejected because 3 + 2 > 4.
                                    if (input.isNotEmpty() && input != "0" && input.length + 2 <= maxIntegerDigits) {
                                        betAmountInput.value = betAmountInput.value + "00"
                                        currentBet.doubleValue = betAmountInput.value.toDoubleOrNull() ?: currentBet.doubleValue
                                    }
                                }
                            } else if (keypadValue == 12) {
                                // Backspace removes the last character, and currentBet falls back
                                // to 0.0 when what remains cannot be parsed, for example "" or
                                // ".". Empty text is left as is.
                                if (betAmountInput.value.isNotEmpty()) {
                                    betAmountInput.value = betAmountInput.value.dropLast(1)
                                    currentBet.doubleValue = betAmountInput.value.toDoubleOrNull() ?: 0.0
                                }
                            } else if (keypadValue == 13) {
                                // Clear wipes the text, the decimal flag, the bet and every chip's
                                // selection and running total.
                                betAmountInput.value = ""
                                amountDecimalClicked = false
                                currentBet.doubleValue = 0.0
                                for (chip in chipDataList) {
                                    chip.currentBet = 0.0
                                    chip.isSelected = false
                                }
                            } else if (keypadValue == 14) {
                                // Confirm. Chips are reset first, because the typed amount
                                // replaces any chip accumulation.
                                for (chip in chipDataList) {
                                    chip.currentBet = 0.0
                                    chip.isSelected = false
                                }
                                // Unparseable text confirms as 0.0, which the range check then
                                // raises to minAmount.
                                var amount = betAmountInput.value.toDoubleOrNull() ?: 0.0
                                if (amount < gameAmountResponse.minAmount) {
                                    amount = gameAmountResponse.minAmount
                                } else if (amount > gameAmountResponse.maxAmount) {
                                    amount = gameAmountResponse.maxAmount
                                }
                                // Hard ceiling applied after the range clamp, so the confirmed bet
                                // never exceeds 9999999.0 even when maxAmount is larger.
                                if (amount > 9999999.0) {
                                    amount = 9999999.0
                                }
                                currentBet.doubleValue = amount
                                betAmountInput.value = Utility.round(amount)
                                // With no parseable cash-out value, 1.01 is used for the payout
                                // check.
                                val cashOut = cashOutValue.value.toDoubleOrNull() ?: 1.01
                                // If stake × cash-out exceeds maxPayoutAmount, the cash-out is
                                // lowered to the highest multiplier the cap allows. For example, a
                                // bet of 500 at 30x against a 10000 cap gives 15000 > 10000, so
                                // the cash-out becomes 10000 / 500 = 20 and limitedText becomes
                                // the formatted value with an "x" suffix.
                                if (currentBet.doubleValue * cashOut > gameAmountResponse.maxPayoutAmount) {
                                    // The stake is capped at maxAmount for the division.
                                    // currentBet has already been clamped above, so this normally
                                    // picks currentBet.
                                    val stake = if (currentBet.doubleValue > gameAmountResponse.maxAmount) {
                                        gameAmountResponse.maxAmount
                                    } else {
                                        currentBet.doubleValue
                                    }
                                    cashOutValue.value = AmountFormat.trailingWithoutFormat(gameAmountResponse.maxPayoutAmount / stake)
                                    limitedText.value = cashOutValue.value + "x"
                                }
                            }
                        }
                    }

                    // Once the keypad is closed the entered amount is brought into the allowed range
                    LaunchedEffect(isKeyboardVisible, keypadType) {
                        // Also runs on first composition, so an input that starts out of range or
                        // empty is normalised before any interaction.
                        val isKeypadOpen = isKeyboardVisible && keypadType == 2
                        val enteredAmount = betAmountInput.value.toDoubleOrNull()
                        if (!isKeypadOpen) {
                            // Empty or unparseable text becomes minAmount, and out-of-range values
                            // are coerced. For example, with min 1 and max 5000, "" gives 1,
                            // "9999" gives 5000 and "12.5" stays 12.5.
                            val amount = when {
                                enteredAmount == null -> gameAmountResponse.minAmount
                                enteredAmount < gameAmountResponse.minAmount || enteredAmount > gameAmountResponse.maxAmount ->
                                    enteredAmount.coerceIn(gameAmountResponse.minAmount, gameAmountResponse.maxAmount)
                                else -> enteredAmount
                            }
                            currentBet.doubleValue = amount
                            // Written with two decimals using VelraVioManager.locale. For example,
                            // 12.5 becomes "12.50" in a locale that uses a point.
                            betAmountInput.value = String.format(VelraVioManager.locale, "%.2f", amount)
                        }
                    }

            // While keys are being typed on keypad type 2, the raw text is shown, including an
            // unfinished form like "12.". For -1, for confirm (14) and for other keypad types, the
            // rounded numeric bet is shown.
            AutoResizeText(
                text = if (keypadType == 2 && keypadValue != -1 && keypadValue != 14) {
                    betAmountInput.value
                } else {
                    Utility.round(currentBet.doubleValue)
                },
                modifier = Modifier
                    .weight(1f)
                    .alpha(if (!isBetPlaceEnabled && !isMultipleBetClickedCheck) 1f else 0.65f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Tapping the amount opens amount editing via onAmountClick(true), but
                        // only when no placement, multiple-bet action or gift selection is active.
                        // checkPlaceBetCondition runs on the current bet first.
                        if (!isBetPlaceEnabled && !isMultipleBetClickedCheck && !isFbgSelected.value) {
                            checkPlaceBetCondition(gameAmountResponse, currentBet, limitedText, cashOutValue)
                            onAmountClick(true)
                        }
                    }
                    .exposeToAccessibility("current_bet_amount"),
                style = SportyTheme.typography.bold.withDimenFont(R.dimen._14ssp),
                color = colors.textPrimary,
                textAlign = TextAlign.Center
            )
                // Right slot: a plus button normally, or a close icon that removes the selected
                // gift.
                if(!isFbgSelected.value)
                {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = dp_6, vertical = dp_6)
                            .fillMaxHeight()
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(Utils.dp(R.dimen._6sdp)))
                            .background(colors.backgroundTertiary)
                            .alpha(if (!isBetPlaceEnabled && !isMultipleBetClickedCheck) 1f else 0.65f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                enabled = isMinusDisabled && !isBetPlaceEnabled && !isMultipleBetClickedCheck
                            ) {
                                // checkPlaceBetCondition sees the bet before the step is added.
                                checkPlaceBetCondition(gameAmountResponse, currentBet, limitedText, cashOutValue)
                                // Steps up by stepAmount but never past maxAmount. For example,
                                // with max 5000 and step 10, a bet of 4995 becomes 5000.
                                val increasedBet = currentBet.doubleValue + gameAmountResponse.stepAmount
                                val newBet = if (increasedBet > gameAmountResponse.maxAmount) {
                                    gameAmountResponse.maxAmount
                                } else {
                                    increasedBet
                                }
                                currentBet.doubleValue = newBet
                                betAmountInput.value = Utility.round(newBet)
                                // As with minus, any chip accumulation is discarded after a manual
                                // step.
                                for (chip in chipDataList) {
                                    chip.isSelected = false
                                    chip.currentBet = 0.0
                                }
                                onChipSelected()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = "sj_bet_amount_plus",
                            modifier = Modifier.fillMaxWidth(0.5f).exposeToAccessibility("bet_amount_plus"),
                            tint = if (isMinusDisabled) colors.textPrimary else colors.textTertiary
                        )
                    }
                }else{
                    Icon(
                        painter = painterResource(id = R.drawable.cross_gift),
                        contentDescription = "Decrease",
                        modifier = Modifier
                            .padding(dp_8)
                            .size(dp_22)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Removing the gift restores the stake held in lastBetAmount into
                                // both the numeric bet and its text, then notifies the caller
                                // through onGiftRemoved. After that, chips are cleared and
                                // onChipSelected is called.
                                isFbgSelected.value = false
                                val lastAmount = lastBetAmount.doubleValue
                                currentBet.doubleValue = lastAmount
                                betAmountInput.value = Utility.round(lastAmount)
                                onGiftRemoved()
                                for (chip in chipDataList) {
                                    chip.isSelected = false
                                    chip.currentBet = 0.0
                                }
                                onChipSelected()
                            }
                            .exposeToAccessibility("gift_close_button"),
                        tint = Color.Unspecified
                    )
                }
            }

            }

            Spacer(modifier = Modifier.height(dp_10))

            // Bottom row: equal-weight cells separated by dp_6. It holds either a gift button plus
            // two chips, or three chips.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.4f),
                horizontalArrangement = Arrangement.spacedBy(dp_6)
            ){
            if (showChipsComponent) {
                // Only the Brazil subcountry ("br", case-insensitive) gets the themed gift
                // background and a drop shadow under the icon.
                val isBrazil = VelraVioManager().subCountry.equals("br", true)
                // Dimmed unless no gift, bet limit or multiple-bet action is active and both the
                // amount and cash-out texts are non-empty. It can be tapped only while no gift is
                // selected.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .alpha(
                            if (!isFbgSelected.value && !isBetLimitSelected && !isMultipleBetClickedCheck &&
                                betAmountInput.value.isNotEmpty() && cashOutValue.value.isNotEmpty()
                            ) 1f else 0.65f
                        )
                        .clip(RoundedCornerShape(dp_10))
                        .background(if (isBrazil) colors.brFbgColor else Color(0xFF222324))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = !isFbgSelected.value
                        ) {
                            // The debounce check is evaluated first, before the empty-text checks.
                            // onGiftClick fires only when the debounce allows it and both texts
                            // are non-empty.
                            if (sharedDebounceViewModel.isClickAllowed() && betAmountInput.value.isNotEmpty() &&
                                cashOutValue.value.isNotEmpty()
                            ) {
                                onGiftClick()
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier.size(dp_22),
                        contentAlignment = Alignment.Center
                    ) {
                    // The shadow is the same icon tinted black at 25% alpha, shifted 6 px right
                    // and down and blurred. It is drawn first so the real icon sits on top.
                    if (isBrazil) {
                        Icon(
                            painter = painterResource(id = R.drawable.fbg_icon),
                            contentDescription = "Gift Shadow",
                            modifier = Modifier
                                .fillMaxSize()
                                .graphicsLayer {
                                    translationX = 6f
                                    translationY = 6f
                                }
                                .blur(2.dp, BlurredEdgeTreatment.Rectangle),
                            tint = Color.Black.copy(alpha = 0.25f)
                        )
                    }
                    // Untinted icon drawn above the optional shadow, keeping the drawable's own
                    // colours.
                    Icon(
                        painter = painterResource(id = R.drawable.fbg_icon),
                        contentDescription = "Gift",
                        modifier = Modifier.fillMaxSize().exposeToAccessibility("gift_icon"),
                        tint = Color.Unspecified
                    )
                    }
                }

               // The label comes from defaultChips[i], while the amount added is
               // chipDataList[i].chipValue. Both lists are indexed by position.
               for (i in 0..1)
                {
                        // These two chips are dimmed only by gift selection and empty texts.
                        // Tapping is disabled while a gift is selected or a placement or
                        // multiple-bet action is active.
                        Text(
                            text = AmountFormat.trailingHalfUp(gameAmountResponse.defaultChips[i].toDouble()),
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .alpha(
                                    if (!isFbgSelected.value && betAmountInput.value.isNotEmpty() &&
                                        cashOutValue.value.isNotEmpty()
                                    ) 1f else 0.65f
                                )
                                .background(Color(0xFF222324), RoundedCornerShape(dp_10))
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .wrapContentHeight()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    enabled = !isFbgSelected.value && !isBetPlaceEnabled && !isMultipleBetClickedCheck
                                ) {
                                    if (betAmountInput.value.isNotEmpty() && cashOutValue.value.isNotEmpty()) {
                                        // Repeated taps on one chip accumulate. If this chip is
                                        // selected, its running total is used. If no chip is
                                        // selected but this was the last one tapped, the current
                                        // bet is used. Otherwise the count starts from zero.
                                        val selectedIndex = chipDataList.indexOfFirst { it.isSelected }
                                        // For example, a chip worth 10 gives 10, then 20 on a
                                        // second tap. If plus then steps the bet to 25 and clears
                                        // the chips, tapping the same chip gives 35, while tapping
                                        // another chip worth 50 gives 50.
                                        val chipBet = if (selectedIndex == i) {
                                            chipDataList[i].currentBet
                                        } else if (selectedIndex == -1 && lastClickedChipIndex == i) {
                                            currentBet.doubleValue
                                        } else {
                                            0.0
                                        }
                                        // A tap that would push the total above maxAmount changes
                                        // nothing. For example, a total of 4990 plus a 50 chip
                                        // against a max of 5000 is ignored.
                                        if (chipDataList[i].chipValue + chipBet <= gameAmountResponse.maxAmount) {
                                            val newBet = chipDataList[i].chipValue + chipBet
                                            currentBet.doubleValue = newBet
                                            betAmountInput.value = Utility.round(newBet)
                                            chipDataList[i].currentBet = newBet
                                            chipDataList[i].isSelected = true
                                            lastClickedChipIndex = i
                                            // Only the chips on screen are deselected, so just one
                                            // of them stays selected with a non-zero total.
                                            for (other in 0 until 2) {
                                                if (other != i) {
                                                    chipDataList[other].isSelected = false
                                                    chipDataList[other].currentBet = 0.0
                                                }
                                            }
                                        }
                                    }
                                    // Called after every enabled tap, including taps rejected by
                                    // the empty-text or max checks.
                                    onChipSelected()
                                }
                                .exposeToAccessibility("chip_clicked_" + gameAmountResponse.defaultChips[i].toString()),
                            color = colors.textTertiary,
                            textAlign = TextAlign.Center,
                            style = SportyTheme.typography.extraBold.withDimenFont(R.dimen._12ssp)
                        )
                }
            } else {
                // Without the gift button, three chips are shown. Their dimming depends on
                // isClickable, a betState other than WAITING and non-empty amount and cash-out
                // texts. The selected chip gets a 2 dp border.
                for (i in 0..2) {
                        Text(
                            text = AmountFormat.trailingHalfUp(gameAmountResponse.defaultChips[i].toDouble()),
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .alpha(
                                    if (isClickable.value && betState.value != BetStateType.WAITING &&
                                        betAmountInput.value.isNotEmpty() && cashOutValue.value.isNotEmpty()
                                    ) 1f else 0.65f
                                )
                                .background(Color(0xFF222324), RoundedCornerShape(dp_10))
                                .border(
                                    if (chipDataList[i].isSelected) 2.dp else (-1).dp,
                                    Color(0xFF545855),
                                    RoundedCornerShape(dp_10)
                                )
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .wrapContentHeight()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // This row has no clickable enabled flag, so every tap reaches
                                    // the handler and these conditions do the gating.
                                    if (!isBetPlaceEnabled && !isMultipleBetClickedCheck &&
                                        betAmountInput.value.isNotEmpty() && cashOutValue.value.isNotEmpty()
                                    ) {
                                        // Unlike the two-chip row, this row runs
                                        // checkPlaceBetCondition on the pre-tap bet before
                                        // accumulating.
                                        checkPlaceBetCondition(gameAmountResponse, currentBet, limitedText, cashOutValue)
                                        val selectedIndex = chipDataList.indexOfFirst { it.isSelected }
                                        val chipBet = if (selectedIndex == i) {
                                            chipDataList[i].currentBet
                                        } else if (selectedIndex == -1 && lastClickedChipIndex == i) {
                                            currentBet.doubleValue
                                        } else {
                                            0.0
                                        }
                                        // Uses the same accumulation and max check as the two-chip
                                        // row, applied across three chips.
                                        if (chipDataList[i].chipValue + chipBet <= gameAmountResponse.maxAmount) {
                                            val newBet = chipDataList[i].chipValue + chipBet
                                            currentBet.doubleValue = newBet
                                            betAmountInput.value = Utility.round(newBet)
                                            chipDataList[i].currentBet = newBet
                                            chipDataList[i].isSelected = true
                                            lastClickedChipIndex = i
                                            for (other in 0 until 3) {
                                                if (other != i) {
                                                    chipDataList[other].isSelected = false
                                                    chipDataList[other].currentBet = 0.0
                                                }
                                            }
                                        }
                                    }
                                    // Runs even when the guard above rejected the tap, so the
                                    // caller is notified of every press.
                                    onChipSelected()
                                }
                                .exposeToAccessibility("chip_clicked_" + gameAmountResponse.defaultChips[i].toString()),
                            color = colors.textTertiary,
                            textAlign = TextAlign.Center,
                            style = SportyTheme.typography.extraBold.withDimenFont(R.dimen._12ssp)
                        )
                }
            }
            }
        }
    }
}
