/*
 * Turns domain stacker state into presentation state. The block grid becomes rows of block states,
 * each with a formatted reward label and its own refresh rate. Domain events map to a UI status or
 * a CMS sound resource. toStackerMainUIState builds the screen state through
 * convertBlocksToVeldaViaBoardState. performDiff merges a freshly built board into the previous
 * one so that unchanged rows and blocks keep their earlier instances.
 */
package com.velravio.stacker.presentation.mapper

import com.velravio.seldaria.CMSRes
import com.velravio.stacker.domain.model.Block
import com.velravio.stacker.domain.model.EmptyBlock
import com.velravio.stacker.domain.model.StackerBlock
import com.velravio.stacker.domain.model.StackerBlockState
import com.velravio.stacker.domain.model.StackerEvent
import com.velravio.stacker.domain.model.VeldaViaState
import com.velravio.stacker.presentation.cms.StackerCmsKey
import com.velravio.stacker.presentation.extension.formatReward
import com.velravio.stacker.presentation.model.BlockState
import com.velravio.stacker.presentation.model.MainStackerUIState
import com.velravio.stacker.presentation.model.VeldaViaBoardState
import com.velravio.stacker.presentation.model.VeldaViaStatus
import com.velravio.stacker.presentation.model.StackerRowConfiguration

import kotlinx.collections.immutable.toImmutableList

/**
 * Rewards and refresh rates are looked up by row index, so both lists need at least one entry per
 * row of boardConfiguration or the lookup throws IndexOutOfBoundsException.
 */
internal fun convertBlocksToVeldaViaBoardState(
    boardConfiguration: List<List<Block>>,
    rewards: List<Double>,
    stackerRefreshRatePerRow: List<Long>,
): VeldaViaBoardState {
    // A reward of exactly 0.0 gives an empty label; other values go through formatReward. For
    // example, 2500.0 becomes "2,5k", 12000.0 becomes "12k" and 250.0 becomes "250".
    val allRows =
        boardConfiguration.mapIndexed { currentRowIndex, blocks ->
            StackerRowConfiguration(
                stackerRefreshRate = stackerRefreshRatePerRow[currentRowIndex],
                reward = if (rewards[currentRowIndex] == 0.0) "" else formatReward(rewards[currentRowIndex]),
                blockStates =
                    (blocks.map {
                        when (it) {
                            EmptyBlock -> BlockState.EMPTY
                            is StackerBlock -> mapStackerBlockState(it.stackerBlockState)
                        }
                    }).toImmutableList()
            )
        }

    return VeldaViaBoardState((allRows).toImmutableList())
}

private fun mapStackerBlockState(state: StackerBlockState): BlockState = when (state) {
    StackerBlockState.STACKED_IN_CURRENT_ROUND -> BlockState.STACKED_IN_CURRENT_ROUND
    StackerBlockState.STACKED_IN_PREVIOUS_ROUND -> BlockState.STACKED_IN_PREVIOUS_ROUND
    StackerBlockState.PENDING -> BlockState.PENDING
    StackerBlockState.LOST_IN_CURRENT_ROUND -> BlockState.LOST_IN_CURRENT_ROUND
}

/**
 * Events without a status counterpart return null, for example PRIZE_ADDED, STACKERS_MOVING,
 * PARTIAL_STACK and FAIL_STACK, which appear only in mapToSound.
 */
fun StackerEvent.mapVeldaViaStatus(): VeldaViaStatus? {
    return when (this) {
        StackerEvent.NONE -> VeldaViaStatus.NONE
        StackerEvent.GAME_INITIALISED_STARTED -> VeldaViaStatus.GAME_INITIALISED_STARTED
        StackerEvent.ROUND_IN_PROGRESS -> VeldaViaStatus.ROUND_IN_PROGRESS
        StackerEvent.GAME_OVER -> VeldaViaStatus.GAME_OVER
        StackerEvent.GAME_WON_PARTIALLY -> VeldaViaStatus.GAME_WON_PARTIALLY
        StackerEvent.START_CLICKED -> VeldaViaStatus.START_CLICKED
        StackerEvent.STACK_CLICKED -> VeldaViaStatus.STACK_CLICKED
        StackerEvent.PRIZE_READY_TO_CLAIM -> VeldaViaStatus.PRIZE_READY_TO_CLAIM
        StackerEvent.PERFECT_STACK -> VeldaViaStatus.PERFECT_STACK
        StackerEvent.GAME_WON_COMPLETELY -> VeldaViaStatus.GAME_WON_COMPLETELY
        else -> null
    }
}

/**
 * Partial and complete wins both map to gameWinSound. NONE, GAME_INITIALISED_STARTED,
 * ROUND_IN_PROGRESS, PRIZE_READY_TO_CLAIM and any other unlisted event return null.
 */
fun StackerEvent.mapToSound(): CMSRes? {
    when (this) {
        StackerEvent.GAME_OVER -> return StackerCmsKey.gameOverSound
        StackerEvent.GAME_WON_PARTIALLY -> return StackerCmsKey.gameWinSound
        StackerEvent.START_CLICKED -> return StackerCmsKey.startClickSound
        StackerEvent.STACK_CLICKED -> return StackerCmsKey.stackClickSound
        StackerEvent.PERFECT_STACK -> return StackerCmsKey.perfectStackSound
        StackerEvent.GAME_WON_COMPLETELY -> return StackerCmsKey.gameWinSound
        StackerEvent.PRIZE_ADDED -> return StackerCmsKey.prizeAddedSound
        StackerEvent.STACKERS_MOVING -> return StackerCmsKey.movingStackSound
        StackerEvent.PARTIAL_STACK -> return StackerCmsKey.partialStackSound
        StackerEvent.FAIL_STACK -> return StackerCmsKey.failStackSound
        else -> return null
    }
}

/**
 * A row whose block list is unchanged comes back as the previous instance, keeping its old reward
 * and refresh rate. A row with changed blocks takes the new reward but keeps the previous refresh
 * rate through copy.
 */
fun VeldaViaBoardState.performDiff(previous: VeldaViaBoardState): VeldaViaBoardState {
    // Rows are paired by index, so if the row count differs the new board is returned as is.
    if (previous.rowsConfiguration.size != rowsConfiguration.size) return this

    // Rows whose blocks did not change keep the previous row instance
    val updatedRows =
        rowsConfiguration.mapIndexed { rowIndex, newRow ->
            val prevRow = previous.rowsConfiguration[rowIndex]

            if (prevRow.blockStates != newRow.blockStates) {
                prevRow.copy(
                    blockStates =
                        (
                            List(newRow.blockStates.size) { blockIndex ->
                                val prevBlock = prevRow.blockStates[blockIndex]
                                // Positions run over the new row's size, so a new row must not
                                // have more blocks than its previous row.
                                val newBlock = newRow.blockStates[blockIndex]
                                // A block equal to its predecessor keeps the previous object, so
                                // only changed positions carry new instances.
                                if (prevBlock != newBlock) newBlock else prevBlock
                            }
                        ).toImmutableList(),

                    reward = newRow.reward,
                )
            } else {
                prevRow
            }
        }

    return copy(rowsConfiguration = (updatedRows).toImmutableList())
}

/**
 * status is always NONE in the result; mapping an event to a status is left to mapVeldaViaStatus.
 */
internal fun VeldaViaState.toStackerMainUIState(): MainStackerUIState {
    return MainStackerUIState(
        currentRewardTotal = currentRewardTotal,
        collapsingRowIndex = collapsingRowIndex,
        rewardCurrency = rewardCurrency,
        stackerBoardGameState = convertBlocksToVeldaViaBoardState(
            boardConfiguration =  boardConfiguration,
            rewards =  rewards, stackerRefreshRatePerRow = stackerRefreshRatePerRow)
        ,
        status = VeldaViaStatus.NONE
    )
}
