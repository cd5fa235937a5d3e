package com.velravio.goldmine.data.presentation

import androidx.compose.ui.text.input.TextFieldValue

/** The number panel's value: an amount typed or stepped within its limits, or a gift's amount. */
sealed interface TGAmountValueState {
    data class BetAmount(
        val amount: TextFieldValue = TextFieldValue(),
        val minEnable: Boolean = true,
        val minusEnable: Boolean = true,
        val addEnable: Boolean = true,
        val maxEnable: Boolean = true,
    ) : TGAmountValueState

    data class Gift(val amount: String = "") : TGAmountValueState
}
