/*
 * Converts the HTTP response models for a stacker round into domain models. StackerRoundStart
 * becomes a VeldaViaInitialConfiguration, and StackerStatus becomes one of the CurrentStackerState
 * results, chosen by the game status. Both conversions turn each row into a
 * StackerRowInitialConfiguration with the same destructuring lambda, so a change to the row
 * mapping must be made in all three copies. The functions keep no state and can be called in any
 * order.
 */
package com.velravio.stacker.data.mapper

import com.velravio.stacker.data.model.http.StackedRow
import com.velravio.stacker.data.model.http.VeldaViaStatus
import com.velravio.stacker.data.model.http.StackerRoundStart
import com.velravio.stacker.data.model.http.StackerRow
import com.velravio.stacker.data.model.http.StackerStatus
import com.velravio.stacker.domain.model.resume.AllRewardsClaimed
import com.velravio.stacker.domain.model.resume.CurrentStackerState
import com.velravio.stacker.domain.model.resume.Expired
import com.velravio.stacker.domain.model.resume.NewGame
import com.velravio.stacker.domain.model.resume.ReadyToClaim
import com.velravio.stacker.domain.model.resume.ResumeGame
import com.velravio.stacker.domain.model.resume.StackedRowConfiguration
import com.velravio.stacker.domain.model.resume.TierNotReached
import com.velravio.stacker.domain.model.start.VeldaViaInitialConfiguration
import com.velravio.stacker.domain.model.start.StackerRowInitialConfiguration

/**
 * Copies id and both counts unchanged and builds one row configuration per entry of rows, in the
 * same order. Each row is destructured by component position, so its first four components go to
 * stackerSize, startsFromTheLeft, stackerSpeed and rewardAmount in that order, and reordering the
 * row's properties changes the result without a compile error. startsFromTheLeft is true only for
 * the exact string "LEFT".
 */
fun StackerRoundStart.toDomainModel(): VeldaViaInitialConfiguration {
    return VeldaViaInitialConfiguration(
        id = this.id,
        rowsCount = this.rowsCount,
        columnsCount = this.columnsCount,
        rowConfiguration = this.rows.map { (index, side, width, offset) ->
            StackerRowInitialConfiguration(
                stackerSize = index,
                startsFromTheLeft = side == "LEFT",
                stackerSpeed = width,
                rewardAmount = offset
            )
        }
    )
}

/**
 * Inside the with block, this is currentGame, which may be null. Only ACTIVE and READY_TO_CLAIM
 * read it, and they return null when it is missing, so callers must handle a null result.
 */
fun StackerStatus.toDomainModel(): CurrentStackerState? =
    with(currentGame) {
        // The when is exhaustive over VeldaViaStatus, so adding a status value stops this from
        // compiling until it is mapped.
        when (gameStatus) {
            VeldaViaStatus.NEW -> NewGame
            VeldaViaStatus.ACTIVE -> {
                if (this != null) {
                    // currentRound is the number of rows already stacked, so two stacked rows give
                    // currentRound 2.
                    ResumeGame(
                        sessionId = this.sessionId,
                        rowsCount = this.rowsCount,
                        columnsCount = this.columnsCount,
                        currentRound = this.stackedRows.size,
                        stackedRows = this.stackedRows.map { (resultLeft, resultWidth) ->
                            StackedRowConfiguration(
                                leftOffset = resultLeft,
                                stackerBlocksWidth = resultWidth
                            )
                        },
                        rowConfiguration = this.rows.map { (index, side, width, offset) ->
                            StackerRowInitialConfiguration(
                                stackerSize = index,
                                startsFromTheLeft = side == "LEFT",
                                stackerSpeed = width,
                                rewardAmount = offset
                            )
                        }
                    )
                } else {
                    null
                }
            }
            VeldaViaStatus.READY_TO_CLAIM -> {
                if (this != null) {
                    // A missing totalReward becomes 0.0 rather than null, and the other fields are
                    // built the same way as in the ACTIVE branch.
                    ReadyToClaim(
                        totalReward = totalReward ?: 0.0,
                        sessionId = this.sessionId,
                        rowsCount = this.rowsCount,
                        columnsCount = this.columnsCount,
                        currentRound = this.stackedRows.size,
                        stackedRows = this.stackedRows.map { (resultLeft, resultWidth) ->
                            StackedRowConfiguration(
                                leftOffset = resultLeft,
                                stackerBlocksWidth = resultWidth
                            )
                        },
                        rowConfiguration = rows.map { (index, side, width, offset) ->
                            StackerRowInitialConfiguration(
                                stackerSize = index,
                                startsFromTheLeft = side == "LEFT",
                                stackerSpeed = width,
                                rewardAmount = offset
                            )
                        },
                    )
                } else {
                    null
                }
            }
            VeldaViaStatus.EXPIRED -> Expired
            VeldaViaStatus.ALL_REWARDS_CLAIMED -> AllRewardsClaimed
            VeldaViaStatus.TIER_NOT_REACHED -> TierNotReached(maxReward = this@toDomainModel.maxReward)
        }
    }
