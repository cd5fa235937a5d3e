package com.velravio.stacker.domain.model.start

/** A started game (round/start): its session id, the board's size and each row's setup, bottom row first. */
data class VeldaViaInitialConfiguration(
    val id: Long,
    val rowsCount: Int,
    val columnsCount: Int,
    val rowConfiguration: List<StackerRowInitialConfiguration>,
)

/** One row: how many blocks move, from which side they start, their speed (steps a second) and the row's reward. */
data class StackerRowInitialConfiguration(
    val stackerSize: Int,
    val startsFromTheLeft: Boolean,
    val stackerSpeed: Float,
    val rewardAmount: Double,
)
