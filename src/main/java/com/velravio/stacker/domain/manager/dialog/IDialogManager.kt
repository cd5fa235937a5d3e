/*
 * Declares the commands that turn game status, game-over results, network events and help requests
 * into dialogs for an implementation to publish.
 */
package com.velravio.stacker.domain.manager.dialog

import com.velravio.stacker.domain.model.resume.CurrentStackerState

interface IDialogManager {

    suspend fun handleCurrentGameStatus(state: CurrentStackerState)

    suspend fun handleGameOver(
        reward: Double?,
        message: String
    )

    suspend fun handleIncomingNetworkErrors()

    suspend fun handleLongNetworkCall()

    suspend fun showHowToPlayDialog()
}
