/*
 * Starts a game by emitting START_CLICKED to the event manager and then calling startGame on the
 * game logic manager. Both calls run in sequence inside one suspending invocation.
 */
package com.velravio.stacker.domain.usecase

import com.velravio.stacker.domain.manager.event.IStackerEventManager
import com.velravio.stacker.domain.manager.game.IGameLogicManager
import com.velravio.stacker.domain.model.StackerEvent

internal class StartVeldaViaUseCase(
    private val gameLogicManager: IGameLogicManager,
    private val stackerEventManager: IStackerEventManager
) : IStartVeldaViaUseCase {
    override suspend operator fun invoke() {
        stackerEventManager.handleStackerEvent(StackerEvent.START_CLICKED)
        gameLogicManager.startGame()
    }
}
