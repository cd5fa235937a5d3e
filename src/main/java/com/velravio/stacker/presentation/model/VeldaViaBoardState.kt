package com.velravio.stacker.presentation.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The board as drawn: its rows, bottom row first. */
data class VeldaViaBoardState(
    val rowsConfiguration: ImmutableList<StackerRowConfiguration> = persistentListOf(),
)

/** A drawn row: its stackers' step time in ms, its reward's text (empty for none) and its cells. */
data class StackerRowConfiguration(
    val stackerRefreshRate: Long,
    val reward: String,
    val blockStates: ImmutableList<BlockState>,
)
