package com.velravio.talrivik.presentation.betpanel

/** The stake field: a gift's fixed amount, or an amount with which of -, +, max and min may be pressed. */
sealed interface AmountInputState {
    val amount: InputType

    data class Gift(override val amount: InputType) : AmountInputState

    data class Amount(
        override val amount: InputType,
        val canDecrement: Boolean = false,
        val canIncrement: Boolean = false,
        val enableMaxButton: Boolean = false,
        val enableMinButton: Boolean = false,
    ) : AmountInputState
}
