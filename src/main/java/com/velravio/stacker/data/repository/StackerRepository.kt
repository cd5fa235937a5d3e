/*
 * Turns the game's HTTP endpoints and websocket data source into domain-level operations. Every
 * HTTP call runs inside networkCallsHandler.safeApiCall, tagged with its NetworkRequestType, and a
 * null result from it becomes null, or false for claimReward. Websocket connect, subscribe, send
 * and disconnect are passed straight to the data source, with outgoing click payloads turned into
 * JSON text first. Incoming acks come back through one shared ackFlow that runs in
 * stackerCoroutineScope until performCleanup cancels that scope.
 */
package com.velravio.stacker.data.repository

import com.google.gson.Gson
import com.velravio.stacker.data.api.StackerApiService
import com.velravio.stacker.data.datasource.IStackerWebSocketDataSource
import com.velravio.stacker.data.mapper.toDomainModel
import com.velravio.stacker.data.model.http.NetworkRequestType
import com.velravio.stacker.data.model.http.StackerRoundStartBody
import com.velravio.stacker.data.model.http.StackerSessionIdBody
import com.velravio.stacker.data.model.socket.Ack
import com.velravio.stacker.data.model.socket.Nack
import com.velravio.stacker.data.model.socket.toDataLayerModel
import com.velravio.stacker.data.repository.error.INetworkCallsHandler
import com.velravio.stacker.domain.model.resume.CurrentStackerState
import com.velravio.stacker.domain.model.socket.ClickEventPayload
import com.velravio.stacker.domain.model.socket.DomainAck
import com.velravio.stacker.domain.model.start.VeldaViaInitialConfiguration
import com.velravio.stacker.domain.model.validate.UserDetails
import com.velravio.stacker.domain.repository.IStackerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * The injected stackerCoroutineScope is cancelled by performCleanup, so anything else launched in
 * that same scope stops as well, and the scope cannot be reused for this instance.
 */
class StackerRepository(
    private val stackerApiService: StackerApiService,
    private val stackerWebSocketDataSource: IStackerWebSocketDataSource,
    private val gson: Gson,
    private val stackerCoroutineScope: CoroutineScope,
    private val networkCallsHandler: INetworkCallsHandler,
): IStackerRepository {

    override suspend fun validateUser(): UserDetails? {
        // Only id and countryCode are copied from the response into UserDetails; a null from
        // safeApiCall returns null with no UserDetails built.
        return networkCallsHandler.safeApiCall(
            NetworkRequestType.USER_VALIDATION
        ) {
            stackerApiService.validateUser()
        }?.let { userDetailsResponse ->
            UserDetails(
                id = userDetailsResponse.id,
                countryCode = userDetailsResponse.countryCode
            )
        }
    }

    /**
     * The nullable result keeps a failed call (null) apart from a reply that says the game is
     * unavailable (false).
     */
    override suspend fun isGameAvailable(): Boolean? {
        return networkCallsHandler.safeApiCall(
            NetworkRequestType.IS_AVAILABLE
        ) {
            stackerApiService.isAvailable()
        }?.isAvailable
    }

    override suspend fun startRound(currency: String): VeldaViaInitialConfiguration? {
        return networkCallsHandler.safeApiCall(
            NetworkRequestType.START
        ) {
            stackerApiService.startRound(
                StackerRoundStartBody(currency = currency)
            )
        }?.toDomainModel()
    }

    override suspend fun connectToWebSocket(
        url: String,
        clientHeartbeat: Int,
        serverHeartbeat: Int,
        headers: Map<String, String>,
        connectHeaders: Map<String, String>
    ) {
        stackerWebSocketDataSource.connectToWebSocket(
            url,
            clientHeartbeat,
            serverHeartbeat,
            headers,
            connectHeaders
        )
    }

    override suspend fun subscribeToTopic(
        destination: String,
        headers: Map<String, String>
    ) {
        stackerWebSocketDataSource.subscribeToTopic(
            destination,
            headers
        )
    }

    override suspend fun send(
        destination : String,
        payload: ClickEventPayload,
        headers: Map<String, String>,
    ) {
        // The domain payload is converted to its data-layer model and serialized with gson, so the
        // data source only ever receives a JSON string.
        val message = gson.toJson(payload.toDataLayerModel())

        stackerWebSocketDataSource.send(
            destination,
            message,
            headers
        )
    }

    /**
     * A single SharedFlow is built on first read; it starts collecting at once and keeps running in
     * stackerCoroutineScope until performCleanup cancels it, even with no subscribers. A
     * SharedFlow without replay drops acks emitted before a collector attaches, so collect from
     * one flow obtained once.
     */
    override val ackFlow: SharedFlow<DomainAck> by lazy {
        stackerWebSocketDataSource.stackerAckFlow
            .map { stackerAckResponse ->
                when (stackerAckResponse) {
                    is Ack -> {
                        DomainAck(
                            sessionId = stackerAckResponse.sessionId,
                            rowNumber = stackerAckResponse.rowNumber
                        )
                    }
                    is Nack -> {
                        // A Nack carries no session id, so the failed ack has only the row number
                        // and isNegativeAck set; an Ack keeps the default failure flag.
                        DomainAck(
                            isNegativeAck = true,
                            rowNumber = stackerAckResponse.rowNumber
                        )
                    }
                }
            }
            .shareIn(
                scope = stackerCoroutineScope,
                started = SharingStarted.Eagerly
            )
    }

    /**
     * Only the socket is closed here; the scope stays active, so ackFlow keeps its sharing
     * coroutine until performCleanup is called.
     */
    override fun disconnectSocket() {
        stackerWebSocketDataSource.disconnectSocket()
    }

    /**
     * Cancelling the scope stops ackFlow's shareIn coroutine. If ackFlow is first read after this,
     * its sharing coroutine is launched in a cancelled scope and never collects.
     */
    override fun performCleanup() {
        stackerCoroutineScope.cancel()
    }

    /**
     * Any non-null response counts as success and its content is ignored, so the caller only gets
     * true or false and never null.
     */
    override suspend fun claimReward(sessionId: Long): Boolean {
        networkCallsHandler.safeApiCall(
            NetworkRequestType.CLAIM
        ) {
            stackerApiService.claim(
                StackerSessionIdBody(
                    sessionId = sessionId
                )
            )
        }?.let {
            return true
        }

        return false
    }

    override suspend fun getCurrentStackerState(): CurrentStackerState? {
        return networkCallsHandler.safeApiCall(
            NetworkRequestType.RESUME
        ) {
            stackerApiService.getStatus()
        }?.toDomainModel()
    }

    /**
     * Whatever value safeApiCall returns is passed back unchanged, with no mapping, and a null is
     * passed through as null.
     */
    override suspend fun finishRound(sessionId: Long): Double? {
        return networkCallsHandler.safeApiCall(
            NetworkRequestType.FINISH
        ) {
            stackerApiService.finishRound(
                StackerSessionIdBody(
                    sessionId = sessionId
                )
            )
        }
    }
}
