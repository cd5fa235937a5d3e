/*
 * Builds the chip selector's UI state from a successful fetch, the current bet amount and the
 * user's wallet gift, wrapping every number as a StableBigDecimal.
 */
package com.velravio.brimetix.presentation

import com.velravio.common.framework.StableBigDecimal
import com.velravio.component.chip.chipselector.ChipsSelectorState
import com.velravio.brimetix.domain.data.NNDFetchResult
import com.velravio.brimetix.domain.data.NNDUserWalletGift
import kotlinx.collections.immutable.toImmutableList
import java.math.BigDecimal

internal fun NNDFetchResult.Success.chipSelectorStateOf(
    amount: NNDBetAmount,
    gift: NNDUserWalletGift
): ChipsSelectorState = ChipsSelectorState(
    enable = amount is NNDBetAmount.BetAmount,
    hasGift = gift.hasGift,
    chipsList = betChipList.map { StableBigDecimal(BigDecimal.valueOf(it.toDouble())) }.toImmutableList(),
    min = StableBigDecimal(BigDecimal.valueOf(minAmount)),
    max = StableBigDecimal(BigDecimal.valueOf(maxAmount)),
    value = StableBigDecimal(BigDecimal.valueOf(amount.amount.toDouble()))
)
