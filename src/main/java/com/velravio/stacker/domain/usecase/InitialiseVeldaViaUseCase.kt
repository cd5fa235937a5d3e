/*
 * Runs the start-up sequence for the game screen: it starts network error handling, checks that
 * the game is available, validates the user, caches the session id, and then fetches the current
 * state to decide how to set up the board. Loading progress rises after each of these steps.
 * Loading is marked done only in the NewGame, ResumeGame and ReadyToClaim branches. A null or
 * false result at any check ends the sequence quietly, with nothing initialised. The socket
 * connection and ack subscription are opened only for new and resumed games, and always before the
 * game logic manager receives the board.
 */
package com.velravio.stacker.domain.usecase

import com.velravio.stacker.domain.manager.ack.IAckManager
import com.velravio.stacker.domain.manager.dialog.IDialogManager
import com.velravio.stacker.domain.manager.game.IGameLogicManager
import com.velravio.stacker.domain.manager.loading.ILoadingProgressManager
import com.velravio.stacker.domain.model.resume.NewGame
import com.velravio.stacker.domain.model.resume.ReadyToClaim
import com.velravio.stacker.domain.model.resume.ResumeGame
import com.velravio.stacker.domain.provider.IConnectionInformationProvider
import com.velravio.stacker.domain.repository.IStackerRepository

internal class InitialiseVeldaViaUseCase(
    private val stackerRepository: IStackerRepository,
    private val connectionInformationProvider: IConnectionInformationProvider,
    private val gameLogicManager: IGameLogicManager,
    private val ackManager: IAckManager,
    private val dialogManager: IDialogManager,
    private val loadingProgressManager: ILoadingProgressManager,
) : IInitialiseVeldaViaUseCase{
    /**
     * Progress is raised up to four times: once before the availability check, and once after each
     * successful availability check, validation and state fetch.
     */
    override suspend operator fun invoke() {
        // Started before the first repository request, so it is in place ahead of every network
        // call below.
        dialogManager.handleIncomingNetworkErrors()
        increaseLoadingProgress()
        // takeIf { it } turns false into null, so a null answer and a false answer both end
        // initialisation here.
        stackerRepository.isGameAvailable()?.takeIf { it }
            ?.let {
                increaseLoadingProgress()
                // The validated result is destructured into a session id and a user id. A null
                // result stops the sequence after two progress steps.
                stackerRepository.validateUser()?.let { (userSessionId, userId) ->
                    increaseLoadingProgress()
                    connectionInformationProvider.cacheUserSessionId(userSessionId)
                    // Because also runs before the null check, progress still rises when the state
                    // is null. That path then does nothing more and never marks loading done.
                    stackerRepository.getCurrentStackerState()
                        .also { increaseLoadingProgress() }
                        ?.let { currentState ->
                            when (currentState) {
                                NewGame -> {
                                    loadingProgressManager.onLoadingDone()
                                    // The validated userSessionId becomes the sessionId parameter
                                    // of initialiseNewGame.
                                    initialiseNewGame(userSessionId, userId)
                                }
                                is ResumeGame -> {
                                    loadingProgressManager.onLoadingDone()
                                    // The socket is connected first, and then the board is rebuilt
                                    // from the saved session id, grid size, row configuration,
                                    // stacked rows and round.
                                    connectAndSubscribeToWebSocket(userSessionId, userId)
                                    gameLogicManager.initialiseGameFromState(
                                        currency = connectionInformationProvider.currency,
                                        configurationId = currentState.sessionId,
                                        rowsCount = currentState.rowsCount,
                                        columnsCount = currentState.columnsCount,
                                        rowConfigurations = currentState.rowConfiguration,
                                        stackedRows = currentState.stackedRows,
                                        currentRound = currentState.currentRound,
                                    )
                                }
                                is ReadyToClaim -> {
                                    loadingProgressManager.onLoadingDone()
                                    // This is an exact comparison with 0.0. Any non-zero reward
                                    // restores the board flagged as ready to claim, and only a
                                    // reward of exactly zero goes to the immediate claim.
                                    if(currentState.totalReward != 0.0) {
                                        gameLogicManager.initialiseGameFromState(
                                            readyToClaim = true,
                                            currency = connectionInformationProvider.currency,
                                            configurationId = currentState.sessionId,
                                            rowsCount = currentState.rowsCount,
                                            columnsCount = currentState.columnsCount,
                                            rowConfigurations = currentState.rowConfiguration,
                                            stackedRows = currentState.stackedRows,
                                            currentRound = currentState.currentRound,
                                        )
                                    } else {
                                        // With a zero reward the session is claimed without
                                        // building any board. A null or false claim result leaves
                                        // the screen with no dialog and no board.
                                        stackerRepository.claimReward(currentState.sessionId)
                                            ?.also {
                                                // Show the game-over dialog only when the claim succeeded
                                                if (it) {
                                                    dialogManager.handleGameOver(
                                                        null,
                                                        "",
                                                    )
                                                }
                                            }
                                    }
                                }
                                else -> {
                                    // Any other state is passed to the dialog manager and an empty
                                    // board is set up in the provider's currency. No socket is
                                    // opened and loading is not marked done.
                                    dialogManager.handleCurrentGameStatus(currentState)
                                    gameLogicManager.initialiseEmptyBoard(
                                        connectionInformationProvider.currency,
                                    )
                                }
                            }
                        }
                }
            }
    }

    /**
     * Acks are observed before the connection opens. The ack topic is built from the session id
     * and user id, and it is subscribed only after connectToWebSocket returns.
     */
    private suspend fun connectAndSubscribeToWebSocket(
        sessionId: Long,
        userId: String,
    ) {
        ackManager.observeIncomingAcknowledgements()
        with(connectionInformationProvider) {
            stackerRepository.connectToWebSocket(
                socketUrl,
                HEARTBEAT_MS,
                HEARTBEAT_MS,
                socketHeaders,
                socketHeadersForConnectMessage,
            )
            stackerRepository.subscribeToTopic(getAckTopicDestination(sessionId, userId))
        }
    }

    private suspend fun initialiseNewGame(sessionId: Long, userId: String) {
        // A null startRound result skips everything, so there is no dialog, no socket and no
        // board. Otherwise the returned round data is bound as this and handed to initialiseGame
        // once the socket subscription is in place.
        stackerRepository.startRound(
            connectionInformationProvider.currency,
        )?.run {
            dialogManager.handleCurrentGameStatus(NewGame)
                connectAndSubscribeToWebSocket(sessionId, userId)
            gameLogicManager.initialiseGame(
                connectionInformationProvider.currency,
                this,
            )
        }
    }

    private suspend fun increaseLoadingProgress() = loadingProgressManager.increaseLoadingProgress()

    private companion object {
        /** The stacker socket's client and server heartbeats. */
        const val HEARTBEAT_MS = 15_000
    }
}
