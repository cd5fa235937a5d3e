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
     * @param gameId Used to identify the game.
     * @param configuration Contains all the details for initialising the game.
     */
    suspend fun initialiseGame(
        gameId: String,
        configuration: VeldaViaInitialConfiguration,
    )

    /**
     * Initialise the game to a certain state.
     *
     * @param isCurrentRoundEnded Whether the current round will be ended or not.
     * @param gameId Used to identify the game.
     * @param roundStartTime Used to keep track of the time of the round.
     * @param currentRound Used to identify the current round.
     * @param leftOffset The offset on the left.
     * @param initialRows The rows to show in the initial configuration.
     * @param resumedRows The rows that have been resumed.
     * @param stackerWidth The width of the stacker.
     */
    suspend fun initialiseGameFromState(
        isCurrentRoundEnded: Boolean,
        gameId: String,
        roundStartTime: Long,
        currentRound: Int,
        leftOffset: Int,
        initialRows: List<StackerRowInitialConfiguration>,
        resumedRows: List<StackedRowConfiguration>,
        stackerWidth: Int,
    )

    /**
     * Initialises an empty board.
     *
     * @param gameId Used to identify the game.
     */
    suspend fun initialiseEmptyBoard(gameId: String)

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
