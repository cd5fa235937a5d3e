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
        roundIndex: Int,
        board: List<List<Block>>,
    ): List<List<Block>>

    fun resolveBlockForCurrentRound(
        rowIndex: Int,
        boardConfiguration: List<List<Block>>,
    ): List<List<Block>>

    suspend fun markRowAsEmpty(
        rowIndex: Int,
        board: List<List<Block>>
    ): List<List<Block>>

    /**
     * fromStart puts the count stacker blocks at the start of the row, otherwise at its end.
     */
    fun addStackersToRow(
        fromStart: Boolean,
        count: Int,
        rowIndex: Int,
        boardConfiguration: List<List<Block>>,
    ): List<List<Block>>

    suspend fun handleGameEnded(state: VeldaViaState)

    fun getInitialVeldaViaState(
        currency: String,
        veldaViaInitialConfiguration: VeldaViaInitialConfiguration,
    ): VeldaViaState

    fun getResumedVeldaViaState(
        currency: String,
        veldaViaInitialConfiguration: VeldaViaInitialConfiguration,
        stackedRows: List<StackedRowConfiguration>,
    ): VeldaViaState

    suspend fun showReadyToClaim(total: Double)

    /**
     * Returns false when the rows count, columns count, row configuration and stacked rows do not
     * fit together, so resuming should not go ahead.
     */
    fun validateStackerConfiguration(
        rowsCount: Int,
        columnsCount: Int,
        rowConfiguration: List<StackerRowInitialConfiguration>,
        stackedRows: List<StackedRowConfiguration>,
    ): Boolean
}
