/*
 * Handles a stack press by running these steps in order. It records the current row, emits
 * STACK_CLICKED, and stops and concludes the round. It then reads the block's left offset and
 * width, resolves the blocks, and registers the row with the ack manager. Finally it sends a click
 * payload to the socket destination taken from the connection provider.
 */
package com.velravio.stacker.domain.usecase

import com.velravio.stacker.domain.manager.ack.IAckManager
import com.velravio.stacker.domain.manager.event.IStackerEventManager
import com.velravio.stacker.domain.manager.game.IGameLogicManager
import com.velravio.stacker.domain.model.StackerEvent
import com.velravio.stacker.domain.model.socket.ClickEventPayload
import com.velravio.stacker.domain.provider.IConnectionInformationProvider
import com.velravio.stacker.domain.repository.IStackerRepository

internal class PressStackUseCase(
    private val stackerRepository: IStackerRepository,
    private val gameLogicManager: IGameLogicManager,
    private val connectionInformationProvider: IConnectionInformationProvider,
    private val ackManager: IAckManager,
    private val stackerEventManager: IStackerEventManager
) : IPressStackUseCase {

    override suspend operator fun invoke() {
        // The row is captured before the round-ending calls run, so the ack registration and the
        // payload both use the row current at the moment of the press.
        val targetRow = gameLogicManager.getCurrentRowNumber() // For ack matching
        
        stackerEventManager.handleStackerEvent(StackerEvent.STACK_CLICKED)
        gameLogicManager.stopRound()
        gameLogicManager.concludeCurrentRound()
        
        // ACTIVE LAYER OFFSET PROOF LOGIC:
        val offsetProof = gameLogicManager.getLeftOffsetForCurrentRound()
        
        // ACTIVE LAYER WIDTH PROOF LOGIC:
        val widthProof = gameLogicManager.getStackerWidth()
        
        // The offset and width proofs are read before this call, so the payload reflects the block
        // as it stood before the blocks were resolved.
        gameLogicManager.resolveBlocksForCurrentRound()
        
        // Pass the correct targetRow for ack matching
        ackManager.onClickSent(targetRow)
        
        val clickSendDestination = connectionInformationProvider.clickSendDestination
        // The click time is wall-clock milliseconds since the epoch, taken when the payload is
        // built. Headers are left at their empty default.
        stackerRepository.send(
            destination = clickSendDestination,
            payload = ClickEventPayload(
                sessionId = connectionInformationProvider.gamingSessionId,
                rowNumber = targetRow,
                click = System.currentTimeMillis(),
                edgeOffset = offsetProof,
                stackerColumns = widthProof
            )
        )
    }
}
