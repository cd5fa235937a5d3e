package com.velravio.talrivik.presentation

import com.velravio.common.framework.StableBigDecimal
import kotlinx.collections.immutable.ImmutableList

/** A card slot: a card with its rows, its stake and win, or an empty slot. */
sealed interface SBCardState {
    data class HaveCard(
        val cardItems: ImmutableList<SBCardRowState>,
        val canRebuild: Boolean = false,
        val editable: Boolean = false,
        val showFakeExtraBallMode: Boolean = false,
        val bet: String = "",
        val won: String = "",
        val betValue: StableBigDecimal = StableBigDecimal.ZERO,
        val wonValue: StableBigDecimal = StableBigDecimal.ZERO,
        val winLine: Int = 0,
    ) : SBCardState

    data class NoCard(val editable: Boolean) : SBCardState
}
