package com.velravio.stacker.domain.manager.game

import com.velravio.stacker.domain.model.resume.StackedRowConfiguration
import com.velravio.stacker.domain.model.start.VeldaViaInitialConfiguration
import com.velravio.stacker.domain.model.start.StackerRowInitialConfiguration

/**
 * Manages the game logic of Stacker.
 */
internal interface IGameLogicManager {
    /**
     * Initialise the game to its default state.
     *
     * @param currency The reward currency.
     * @param configuration Contains all the details for initialising the game.
     */
    suspend fun initialiseGame(
        currency: String,
        configuration: VeldaViaInitialConfiguration,
    )

    /**
     * Initialise the game to a certain state.
     *
     * @param readyToClaim Whether the game has ended and only its reward is to claim.
     * @param currency The reward currency.
     * @param configurationId The game's session id.
     * @param rowsCount The board's rows.
     * @param columnsCount The board's columns.
     * @param rowConfigurations Each row's setup.
     * @param stackedRows The rows that have been stacked.
     * @param currentRound Used to identify the current round.
     */
    suspend fun initialiseGameFromState(
        readyToClaim: Boolean = false,
        currency: String,
        configurationId: Long,
        rowsCount: Int,
        columnsCount: Int,
        rowConfigurations: List<StackerRowInitialConfiguration>,
        stackedRows: List<StackedRowConfiguration>,
        currentRound: Int,
    )

    /**
     * Initialises an empty board.
     *
     * @param currency The reward currency.
     */
    suspend fun initialiseEmptyBoard(currency: String)

    /**
     * Starts the game.
     *
     * Begins the processing required of the internal state, which is based on the configuration provided by
     * [initialiseGame].
     */
    suspend fun startGame()

    /**
     * Increase the stack by 1 row.
     */
    suspend fun startNewRound()

    /**
     * Resolve the blocks that are stacked in the current round.
     */
    suspend fun resolveBlocksForCurrentRound()

    /**
     * Updates game state to indicate they have lost.
     */
    suspend fun stopRound()

    /**
     * Remove any rows that haven't successfully been stacked into.
     */
    suspend fun concludeCurrentRound()

    /**
     * Reset the game's state to its initial state.
     */
    fun reset()

    /**
     * Returns the row number that is currently being stacked.
     */
    fun getCurrentRowNumber(): Int

    /**
     * Returns the left offset that needs to be applied for the current round.
     */
    fun getLeftOffsetForCurrentRound(): Int

    /**
     * Returns the width of the current stacker.
     */
    fun getStackerWidth(): Int
}
