package com.velravio.talrivik.presentation

import kotlinx.collections.immutable.ImmutableList

/** A row of a card: its cells, and whether all its numbers were drawn (a full line). */
data class SBCardRowState(
    val cardItems: ImmutableList<CardItemState>,
    val isWinLine: Boolean,
)
