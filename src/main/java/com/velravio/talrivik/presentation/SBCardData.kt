package com.velravio.talrivik.presentation

import kotlinx.collections.immutable.ImmutableList

/** A card slot: a card's numbers, row by row, or no card. */
sealed interface SBCardData {
    data class HaveData(val numbers: ImmutableList<ImmutableList<Int>>) : SBCardData
    data object NoData : SBCardData
}
