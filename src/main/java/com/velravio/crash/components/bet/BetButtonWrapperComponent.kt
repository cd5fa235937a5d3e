/*
 * Picks the bet-panel content for the current bet state inside a bottom-aligned box that takes
 * 0.45 of the row's weight. The caller's state holders (bet amount, clickability, limit text and
 * others) are passed straight down, so the chosen child reads and writes the same values the
 * caller sees. Placing a bet goes to onPlaceBet. Cashing out first sets the shared isClickable
 * flag to false and then calls onCashOut.
 */
package com.velravio.crash.components.bet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import com.velravio.crash.components.BetStateType
import com.velravio.crash.models.BetComponentColors
import com.velravio.crash.models.BetData
import com.velravio.crash.models.getDefaultBetComponentTheme
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.remote.models.MultiplierResponse

/**
 * Recomposes whenever betState or isClickable changes, since both are read here as MutableState
 * values.
 */
@Composable
fun RowScope.BetButtonWrapperComponent(
        betState: MutableState<BetStateType>,

        multiplierData: MultiplierResponse,
        isBetEnabled: Boolean,
        isBetVisible: Boolean,
        isClickable: MutableState<Boolean>,
        isNortaDex: Boolean = false,
        colors: BetComponentColors = getDefaultBetComponentTheme(),
        showInfo: Boolean,
        currentBet: MutableDoubleState,
        limitedText: MutableState<String>,
        isNortaDexEnabled: MutableState<Boolean>,
        cashOutValue: MutableState<String>,
        gameAmountResponse: DetailResponse,
        isDisabled: Boolean = false,
        onCashOut: () -> Unit,
        onPlaceBet: (BetData) -> Unit
) {
    // The whole panel is drawn at 0.65 alpha while isClickable is false, so every state looks
    // dimmed, not just the bet button.
    Box(
            modifier =
                    Modifier.align(Alignment.Bottom)
                            .weight(0.45f)
                            .fillMaxHeight(1f)
                            .alpha(if (!isClickable.value) 0.65f else 1f)
    ) {
        // multiplierData and isDisabled only matter in CASH_OUT, and most of the bet inputs only
        // in BET; the other branches ignore them.
        when (betState.value) {
            // Renders nothing, which leaves an empty weighted box holding the panel's space.
            BetStateType.ONE_TAP_SHOWN -> {
            }
            BetStateType.BET -> {
                BetStateComposable(
                        isBetEnabled = isBetEnabled,
                        isBetVisible = isBetVisible,
                        isClickable = isClickable,
                        isNortaDex = isNortaDex,
                        colors = colors,
                        showInfo = showInfo,
                        currentBet = currentBet,
                        limitedText = limitedText,
                        isNortaDexEnabled = isNortaDexEnabled,
                        cashOutValue = cashOutValue,
                        gameAmountResponse = gameAmountResponse,
                        onBetPlaced = onPlaceBet
                )
            }

            // The wrapper clears isClickable before calling onCashOut, so the panel dims at once
            // and the caller sees the flag already false inside its callback.
            BetStateType.CASH_OUT -> {
                BetCashOutStateComponent(
                        multiplierData = multiplierData,
                        gameAmountResponse = gameAmountResponse,
                        themeColors = colors,
                        currentBet = currentBet,
                        isDisabled = isDisabled,
                        onCashOut = {
                            isClickable.value = false
                            onCashOut()
                        }
                )
            }

            // Only the theme colours are passed, so this state shows no amount or multiplier.
            BetStateType.WAITING -> {
                BetWaitingStateComponent(
                        themeColors = colors,
                )
            }
        }
    }
}
