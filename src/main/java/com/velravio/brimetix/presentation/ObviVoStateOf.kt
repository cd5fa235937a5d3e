/*
 * Builds the slider state from a successful fetch, the current bet amount and the wallet gift: the
 * bounds and chips come from the fetch, the value comes from the amount, and the wallet figure
 * comes from the gift balance.
 */
package com.velravio.brimetix.presentation

import com.velravio.common.framework.StableBigDecimal
import com.velravio.component.chip.obvivo.ObviVoState
import com.velravio.brimetix.domain.data.NNDFetchResult
import com.velravio.brimetix.domain.data.NNDUserWalletGift
import kotlinx.collections.immutable.toPersistentList
import java.math.BigDecimal
import java.math.RoundingMode

internal fun NNDFetchResult.Success.obviVoStateOf(
    amount: NNDBetAmount,
    gift: NNDUserWalletGift
): ObviVoState {
    val range = (maxAmount.toBigDecimal() - minAmount.toBigDecimal()).abs().divide(100.toBigDecimal(), RoundingMode.HALF_EVEN)
    // Unlike the chip selector, hasGift here is true only when the amount is a GiftAmount,
    // ignoring gift.hasGift; the chips go into a persistent list.
    return ObviVoState(
        min = StableBigDecimal(BigDecimal.valueOf(minAmount)),
        max = StableBigDecimal(BigDecimal.valueOf(maxAmount)),
        value = StableBigDecimal(BigDecimal.valueOf(amount.amount.toDouble())),
        hasGift = amount is NNDBetAmount.GiftAmount,
        userWallet = StableBigDecimal(BigDecimal.valueOf(gift.balance)),
        chipsList = betChipList.map { StableBigDecimal(BigDecimal.valueOf(it.toDouble())) }.toPersistentList()
    )
}
