package com.velravio.stacker.domain.manager.ack

import com.velravio.stacker.domain.manager.dialog.IDialogManager
import com.velravio.stacker.domain.manager.game.IGameLogicManager
import com.velravio.stacker.domain.model.resume.AllRewardsClaimed
import com.velravio.stacker.domain.model.resume.Expired
import com.velravio.stacker.domain.model.resume.NewGame
import com.velravio.stacker.domain.model.resume.ReadyToClaim
import com.velravio.stacker.domain.model.resume.ResumeGame
import com.velravio.stacker.domain.model.resume.TierNotReached
import com.velravio.stacker.domain.provider.IConnectionInformationProvider
import com.velravio.stacker.domain.repository.IStackerRepository

/**
 * Handles NACK server responses by always fetching and displaying the current game state.
 */
internal class NackManager(
    private val stackerRepository: IStackerRepository,
    private val gameLogicManager: IGameLogicManager,
    private val connectionInformationProvider: IConnectionInformationProvider,
    private val dialogManager: IDialogManager,
) : INackManager {

    /**
     * A null state from the repository ends handling without touching the board or dialogs.
     */
    override suspend fun handleNack() {
        // Always fetch the current state from the server
        val state = stackerRepository.getCurrentStackerState() ?: return

        when (state) {
            is NewGame -> {
                // Start a new round
                val configuration = stackerRepository.startRound(connectionInformationProvider.currency) ?: return
                // Reached only when startRound returned a configuration; a null result leaves the
                // current board and dialogs untouched.
                dialogManager.handleCurrentGameStatus(state)
                // Reset runs before initialiseGame so the new configuration starts from a cleared
                // game, not the previous one.
                gameLogicManager.reset()
                gameLogicManager.initialiseGame(connectionInformationProvider.currency, configuration)
            }

            is ResumeGame -> {
                // Resume the existing game; the first parameter keeps its default value
                gameLogicManager.initialiseGameFromState(
                    currency = connectionInformationProvider.currency,
                    configurationId = state.sessionId,
                    rowsCount = state.rowsCount,
                    columnsCount = state.columnsCount,
                    rowConfigurations = state.rowConfiguration,
                    stackedRows = state.stackedRows,
                    currentRound = state.currentRound
                )
            }

            is ReadyToClaim -> {
                // Exact comparison: any non-zero total, negative included, restores the board;
                // only exactly 0.0 goes to claiming.
                if (state.totalReward != 0.0) {
                    // Ongoing game with a reward - stop the round and restore the board
                    gameLogicManager.stopRound()
                    // Unlike the ResumeGame branch, this passes isReadyToClaim = true after
                    // stopping the round.
                    gameLogicManager.initialiseGameFromState(
                        readyToClaim = true,
                        currency = connectionInformationProvider.currency,
                        configurationId = state.sessionId,
                        rowsCount = state.rowsCount,
                        columnsCount = state.columnsCount,
                        rowConfigurations = state.rowConfiguration,
                        stackedRows = state.stackedRows,
                        currentRound = state.currentRound
                    )
                } else {
                    // No reward left - claim it and show game over when the claim succeeds
                    val isClaimed = stackerRepository.claimReward(state.sessionId)
                    // A false claim result shows no dialog and leaves the board as it was.
                    if (isClaimed) dialogManager.handleGameOver(null, "")
                }
            }

            is TierNotReached, AllRewardsClaimed, Expired -> {
                // Stop the game and initialize empty board
                gameLogicManager.stopRound()
                // The status dialog follows stopRound and precedes the empty board; all three
                // states share this path.
                dialogManager.handleCurrentGameStatus(state)
                gameLogicManager.initialiseEmptyBoard(connectionInformationProvider.currency)
            }
        }
    }
}
