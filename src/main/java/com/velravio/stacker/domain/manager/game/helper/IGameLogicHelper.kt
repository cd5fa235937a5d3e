package com.velravio.stacker.domain.manager.game.helper

import com.velravio.stacker.domain.model.Block
import com.velravio.stacker.domain.model.VeldaViaState
import com.velravio.stacker.domain.model.resume.StackedRowConfiguration
import com.velravio.stacker.domain.model.start.VeldaViaInitialConfiguration
import com.velravio.stacker.domain.model.start.StackerRowInitialConfiguration

/**
 * Every method returns a new board rather than changing the one passed in, so callers must keep
 * the returned state.
 */
internal interface IGameLogicHelper {
    suspend fun concludeRound(
        totalRounds: Int,
        state: List<List<Block>>,
    ): List<List<Block>>

    fun resolveBlockForCurrentRound(
        totalRounds: Int,
        state: List<List<Block>>,
    ): List<List<Block>>

    suspend fun markRowAsEmpty(
        currentRowNumber: Int,
        state: List<List<Block>>
    ): List<List<Block>>

    /**
     * The left offset shifts where the stacker blocks start in the row; overrideOldResults
     * controls whether existing blocks there are replaced.
     */
    fun addStackersToRow(
        overrideOldResults: Boolean,
        currentRowNumber: Int,
        leftOffsetForCurrentRound: Int,
        state: List<List<Block>>,
    ): List<List<Block>>

    suspend fun handleGameEnded(state: VeldaViaState)

    fun getInitialVeldaViaState(
        currency: String,
        configuration: VeldaViaInitialConfiguration,
    ): VeldaViaState

    fun getResumedVeldaViaState(
        currency: String,
        configuration: VeldaViaInitialConfiguration,
        resumedRows: List<StackedRowConfiguration>,
    ): VeldaViaState

    suspend fun showReadyToClaim(targetMultiplierToReach: Double)

    /**
     * Returns false when the width, row number and initial or resumed rows do not fit together, so
     * resuming should not go ahead.
     */
    fun validateStackerConfiguration(
        stackerWidth: Int,
        currentRowNumber: Int,
        initialRows: List<StackerRowInitialConfiguration>,
        resumedRows: List<StackedRowConfiguration>,
    ): Boolean
}
