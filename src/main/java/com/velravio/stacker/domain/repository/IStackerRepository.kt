/*
 * Declares the game's backend calls and its WebSocket lifecycle. Every call except claimReward and
 * the socket methods returns a nullable result that callers must check. Socket use goes connect,
 * subscribe and then send, with acknowledgements arriving on ackFlow. ClearStackerResourcesUseCase
 * tears the socket down by calling disconnectSocket and then performCleanup.
 */
package com.velravio.stacker.domain.repository

import com.velravio.stacker.domain.model.resume.CurrentStackerState
import com.velravio.stacker.domain.model.socket.ClickEventPayload
import com.velravio.stacker.domain.model.socket.DomainAck
import com.velravio.stacker.domain.model.start.VeldaViaInitialConfiguration
import com.velravio.stacker.domain.model.validate.UserDetails

import kotlinx.coroutines.flow.SharedFlow

interface IStackerRepository {
    /**
     * A nullable Boolean means callers must handle null as a third outcome besides true and false.
     */
    suspend fun isGameAvailable(): Boolean?

    suspend fun validateUser(): UserDetails?

    suspend fun getCurrentStackerState(): CurrentStackerState?

    suspend fun startRound(currency: String): VeldaViaInitialConfiguration?

    suspend fun finishRound(sessionId: Long): Double?

    suspend fun claimReward(sessionId: Long): Boolean

    /**
     * connectHeaders defaults to empty when the connect frame needs no extra headers.
     */
    suspend fun connectToWebSocket(
        url: String,
        clientHeartbeat: Int,
        serverHeartbeat: Int,
        headers: Map<String, String>,
        connectHeaders: Map<String, String> = emptyMap()
    )

    /**
     * Headers default to empty, so callers that need none can omit them, and send follows the same
     * rule.
     */
    suspend fun subscribeToTopic(
        destination: String,
        headers: Map<String, String> = emptyMap()
    )

    suspend fun send(
        destination: String,
        payload: ClickEventPayload,
        headers: Map<String, String> = emptyMap()
    )

    /**
     * Acknowledgements reach every current collector of this shared flow.
     */
    val ackFlow: SharedFlow<DomainAck>

    /**
     * Disconnects the WebSocket connection without triggering full cleanup.
     */
    fun disconnectSocket()

    /**
     * Performs full cleanup of all WebSocket resources and state.
     */
    fun performCleanup()
}
