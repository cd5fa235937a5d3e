/*
 * Builds the ObviVo control's state from the loaded min and max bounds, the chip list, the current
 * bet amount and the user's wallet balance.
 */
package com.velravio.beldanix.presentation

import com.velravio.common.framework.StableBigDecimal
import com.velravio.component.chip.obvivo.ObviVoState
import com.velravio.beldanix.domain.data.RCInitDataResult
import com.velravio.beldanix.domain.data.RCUserWalletGift
import java.math.BigDecimal

internal fun obviVoState(
    success: RCInitDataResult.Success,
    amount: RCBetAmount,
    gift: RCUserWalletGift,
): ObviVoState {
    val maxMinDiff =
        (success.maxAmount - success.minAmount)
            .abs() / StableBigDecimal(BigDecimal.valueOf(100))

    return ObviVoState(
        min = success.minAmount,
        max = success.maxAmount,
        value = amount.amount,
        hasGift = amount is RCBetAmount.GiftAmount,
        userWallet = gift.balance,
        chipsList = success.betChipList,
    )
}
