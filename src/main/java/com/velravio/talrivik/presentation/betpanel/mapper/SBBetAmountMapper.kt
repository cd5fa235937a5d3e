/*
 * Converts an internal gift selection into the gift bet amount, passing gift and amount through
 * unchanged.
 */
package com.velravio.talrivik.presentation.betpanel.mapper

import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.betpanel.InternalAmountState

internal object SBBetAmountMapper {
    fun InternalAmountState.Gift.toSBBetAmount(): SBBetAmount {
        return SBBetAmount.Gift(gift, amount)
    }
}
