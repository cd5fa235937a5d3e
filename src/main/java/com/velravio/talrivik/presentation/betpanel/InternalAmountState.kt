/*
 * Holds the bet panel's amount as either a typed or fixed amount, starting at "0", or a chosen
 * gift paired with its value.
 */
package com.velravio.talrivik.presentation.betpanel

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem

sealed interface InternalAmountState {

    data class Amount(
        val amount: InputType = InputType.NonEditable("0")
    ) : InternalAmountState

    data class Gift(
        val gift: GiftItem,
        val amount: StableBigDecimal
    ) : InternalAmountState
}
