/*
 * Turns the panel's preset bet amounts into the list of chip states shown for quick selection.
 * Each preset is marked selected when it compares equal to the typed amount, and enabled only when
 * the panel's current bet is a plain amount and the preset lies within the min and max range.
 */
package com.velravio.talrivik.presentation.betpanel.mapper

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.formatedString
import com.velravio.talrivik.presentation.DorroTiaState
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBBetPanelState
import com.velravio.talrivik.presentation.betpanel.InternalAmountState

import java.math.BigDecimal

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal object SBAmountSelectionListMapper {

    fun SBBetPanelState.toRCAmountSelectionList(
        betAmount: InternalAmountState,
    ): ImmutableList<DorroTiaState> {
        return preDefined.map {
            // Selection checks for a compareTo result of 0 rather than calling equals, and any
            // gift selection leaves every preset unselected.
            val isSelected = when (betAmount) {
                is InternalAmountState.Amount -> {
                    // An amount text that cannot be parsed selects nothing
                    runCatching { StableBigDecimal(BigDecimal(betAmount.amount.text)) }
                        .getOrNull()
                        ?.compareTo(it)
                        ?.equals(0) ?: false
                }

                is InternalAmountState.Gift -> false
            }

            // Enabling reads the state's own currentAmount, not the betAmount argument, so the two
            // can disagree; both bounds are inclusive, e.g. with min 1 and max 100 the presets 1
            // and 100 stay enabled.
            val isEnabled = when (currentAmount) {
                is SBBetAmount.Amount -> {
                    (it >= minAmount && it <= maxAmount)
                }

                is SBBetAmount.Gift -> false
            }

            // Each chip keeps the order of preDefined, and its text comes from formatedString with
            // 2 and false.
            DorroTiaState(
                value = it.formatedString(2, false),
                isSelected = isSelected,
                enable = isEnabled,
            )
        }.toImmutableList()
    }
}
