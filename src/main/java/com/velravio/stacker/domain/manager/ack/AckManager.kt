/*
 * Tracks the single row whose click awaits acknowledgement and reacts to acks from the
 * repository's ack flow. onClickSent records the pending row. observeIncomingAcknowledgements
 * launches a collector that passes a negative ack for that row to the nack manager. A positive ack
 * matching both the row and the current gaming session starts a new round. Either outcome clears
 * the pending row.
 */
package com.velravio.stacker.domain.manager.ack

import com.velravio.stacker.domain.manager.game.IGameLogicManager
import com.velravio.stacker.domain.model.socket.DomainAck
import com.velravio.stacker.domain.provider.IConnectionInformationProvider
import com.velravio.stacker.domain.repository.IStackerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AckManager(
    private val stackerRepository: IStackerRepository,
    private val connectionInformationProvider: IConnectionInformationProvider,
    private val gameLogicManager: IGameLogicManager,
    private val stackerCoroutineScope: CoroutineScope,
    private val nackManager: INackManager
) : IAckManager {

    /**
     * -1 means no click is pending; resetting it after a match makes a repeated ack for the same
     * row do nothing.
     */
    private var rowNumberToAcknowledge = -1

    override fun onClickSent(rowNumberToAcknowledge: Int) {
        this.rowNumberToAcknowledge = rowNumberToAcknowledge
    }

    override suspend fun observeIncomingAcknowledgements() {
        // Returns once the collector is launched; collection then runs in stackerCoroutineScope.
        stackerCoroutineScope.launch {
            stackerRepository.ackFlow.collect {
                // A negative ack for the pending row is handed to the nack manager
                if (it.isNegativeAck && rowNumberToAcknowledge == it.rowNumber) {
                    rowNumberToAcknowledge = -1
                    nackManager.handleNack()
                } else {
                    handleIncomingAck(it)
                }
            }
        }
    }

    private suspend fun handleIncomingAck(ack: DomainAck) {
        // The session check applies only here, because the negative-ack branch matches on the row
        // alone.
        if (ack.rowNumber == rowNumberToAcknowledge &&
            ack.sessionId == connectionInformationProvider.gamingSessionId
        ) {
            rowNumberToAcknowledge = -1
            gameLogicManager.startNewRound()
        }
    }
}
