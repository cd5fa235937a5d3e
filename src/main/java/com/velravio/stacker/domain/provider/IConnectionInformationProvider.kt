/*
 * Exposes currency, country code, user and gaming session ids, and the WebSocket URL, destinations
 * and header maps. The two cache methods accept new session ids. PressStackUseCase reads
 * gamingSessionId and clickSendDestination from here.
 */
package com.velravio.stacker.domain.provider

interface IConnectionInformationProvider {
    val currency: String
    val countryCode: String
    val userSessionId: Long
    val gamingSessionId: Long

    fun cacheUserSessionId(userSessionId: Long)

    fun cacheGamingSessionId(gamingSessionId: Long)
    
    fun getAckTopicDestination(roundNumber: Long, stackIndex: String): String

    val socketUrl: String
    val socketHeaders: Map<String, String>
    val socketHeadersForConnectMessage: Map<String, String>
    val clickSendDestination: String
    val stackerInterceptorHeaders: Map<String, String>

}
