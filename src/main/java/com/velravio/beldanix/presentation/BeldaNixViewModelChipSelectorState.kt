/*
 * Builds the chip selector's state from the loaded bounds and chip list, the current bet amount
 * and the wallet gift.
 */
package com.velravio.beldanix.presentation

import com.velravio.component.chip.chipselector.ChipsSelectorState
import com.velravio.beldanix.domain.data.RCInitDataResult
import com.velravio.beldanix.domain.data.RCUserWalletGift

internal fun chipSelectorState(
    success: RCInitDataResult.Success,
    amount: RCBetAmount,
    gift: RCUserWalletGift,
): ChipsSelectorState =
    ChipsSelectorState(
        enable = (amount is RCBetAmount.BetAmount),
        hasGift = gift.hasGift,
        chipsList = success.betChipList,
        min = success.minAmount,
        max = success.maxAmount,
        value = amount.amount,
    )
