package com.velravio.stacker.domain.model.resume

import com.velravio.stacker.domain.model.start.StackerRowInitialConfiguration

/** The player's stacker as the server keeps it (round/status), read when the game opens or a click is refused. */
sealed class CurrentStackerState

/** No game yet: a free game starts. */
data object NewGame : CurrentStackerState()

data object Expired : CurrentStackerState()

data object AllRewardsClaimed : CurrentStackerState()

/** A game under way: its board, its rows' setup and the rows already stacked ([currentRound] of them). */
data class ResumeGame(
    val sessionId: Long,
    val rowsCount: Int,
    val columnsCount: Int,
    val currentRound: Int,
    val stackedRows: List<StackedRowConfiguration>,
    val rowConfiguration: List<StackerRowInitialConfiguration>,
) : CurrentStackerState()

/** A game that ended with [totalReward] not yet claimed. */
data class ReadyToClaim(
    val totalReward: Double,
    val sessionId: Long,
    val rowsCount: Int,
    val columnsCount: Int,
    val currentRound: Int,
    val stackedRows: List<StackedRowConfiguration>,
    val rowConfiguration: List<StackerRowInitialConfiguration>,
) : CurrentStackerState()

/** The campaign tier does not open the stacker; [maxReward] is the most it pays. */
data class TierNotReached(val maxReward: Double?) : CurrentStackerState()

/** A stacked row: its first column and how many blocks stand on it. */
data class StackedRowConfiguration(
    val leftOffset: Int,
    val stackerBlocksWidth: Int,
)
