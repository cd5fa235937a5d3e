package com.velravio.component.chip.obvivo

/** The stake slider as drawn: its amount row and its slider. */
internal data class InternalObviVoState(
    val betAmount: ObviVoAmountState = ObviVoAmountState(),
    val slider: ObviVoUIState = ObviVoUIState(),
)
