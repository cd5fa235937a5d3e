package com.velravio.goldmine.data.presentation

sealed interface TGResultUIState {
    data object NoResult : TGResultUIState
    data object Digging : TGResultUIState
    data object CancelDigging : TGResultUIState
    /** [index] is the slot dug, 0 the empty one. */
    data class Result(val index: Int, val amount: TGResultAmount) : TGResultUIState
}

/** The amount shown on the dug slot, and the gift part of it. */
data class TGResultAmount(
    val amount: String = "",
    val giftAmount: TGResultGiftState = TGResultGiftState.None,
)

sealed interface TGResultGiftState {
    data object None : TGResultGiftState
    data class Gift(val amount: String) : TGResultGiftState
}
