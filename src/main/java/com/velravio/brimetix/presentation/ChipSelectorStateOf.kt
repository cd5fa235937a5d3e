package com.velravio.brimetix.presentation

import com.velravio.common.framework.StableBigDecimal
import com.velravio.component.chip.chipselector.ChipsSelectorState
import com.velravio.brimetix.domain.data.NNDFetchResult
import com.velravio.brimetix.domain.data.NNDUserWalletGift
import kotlinx.collections.immutable.toImmutableList
import java.math.BigDecimal

/**
 * The bet slider button shows only for a plain BetAmount, while the gift button follows
 * gift.hasGift alone, so both can be shown together.
 */
internal fun NNDFetchResult.Success.chipSelectorStateOf(
    amount: NNDBetAmount,
    gift: NNDUserWalletGift
): ChipsSelectorState = ChipsSelectorState(
    showObviVoButtonState = amount is NNDBetAmount.BetAmount,
    showGiftSliderButtonState = gift.hasGift,
    betChipAmounts = betChipList.map { StableBigDecimal(BigDecimal.valueOf(it.toDouble())) }.toImmutableList(),
    minBetAmount = StableBigDecimal(BigDecimal.valueOf(minAmount)),
    maxBetAmount = StableBigDecimal(BigDecimal.valueOf(maxAmount)),
    selectedAmount = StableBigDecimal(BigDecimal.valueOf(amount.amount.toDouble()))
)
