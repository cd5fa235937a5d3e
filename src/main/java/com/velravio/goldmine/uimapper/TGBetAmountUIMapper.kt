/*
 * Lets an implementing class map the current TGBetAmountValue and its TGBetAmount config to a
 * TGAmountValueState through the top-level toBetAmountState.
 */
package com.velravio.goldmine.uimapper

import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGBetAmountValue
import com.velravio.goldmine.data.presentation.TGAmountValueState
import com.velravio.goldmine.uimapper.toBetAmountState

internal interface TGBetAmountUIMapper {

    fun mapToBetAmount(betAmount: TGBetAmountValue, config: TGBetAmount): TGAmountValueState {
        return toBetAmountState(betAmount, config)
    }

}
