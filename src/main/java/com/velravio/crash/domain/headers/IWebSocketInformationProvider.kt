/*
 * Supplies the web socket URL, the headers for connecting and for bets, and an availability check.
 */
package com.velravio.crash.domain.headers

interface IWebSocketInformationProvider {
    val webSocketUrl: String
    val headersForConnection: Map<String, String>
    val headersForPlacingBet: Map<String, String>
    fun canProvideWebSocketInformation(): Boolean
}
