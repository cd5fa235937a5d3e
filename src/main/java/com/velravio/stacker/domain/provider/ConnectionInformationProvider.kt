/*
 * Supplies the stacker's network settings, built from the injected manager and the games
 * singleton. One header map serves both HTTP requests and the socket. It also holds two session
 * ids that callers cache, each starting at 0 and changed only through its cache method.
 */
package com.velravio.stacker.domain.provider

import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants

/**
 * The stacker's connection details, from the games' manager: the player's currency, country and
 * token, the ids of the player's session and of the game under way, and the stacker socket's
 * address, headers and destinations.
 */
class ConnectionInformationProvider(
    private val velraVioManager: AbstractVelraVioManager,
) : IConnectionInformationProvider {

    /**
     * Looked up on every access instead of being stored, so each property reflects the singleton's
     * current state.
     */
    private val games: VelraVioManager get() = VelraVioManager.getInstance()

    /**
     * Currency comes from the injected manager, while country, token, device id and socket base
     * come from the singleton. Nulls become empty strings.
     */
    override val currency: String
        get() = velraVioManager.countryCurrency.orEmpty()

    override val countryCode: String
        get() = games.country.orEmpty()

    override var userSessionId: Long = 0
        private set

    override var gamingSessionId: Long = 0
        private set

    override fun cacheUserSessionId(userSessionId: Long) {
        this.userSessionId = userSessionId
    }

    override fun cacheGamingSessionId(gamingSessionId: Long) {
        this.gamingSessionId = gamingSessionId
    }

    /**
     * roundNumber 12 with stackIndex "3" gives "/topic/stacker/12/3".
     */
    override fun getAckTopicDestination(roundNumber: Long, stackIndex: String): String =
        "/topic/stacker/$roundNumber/$stackIndex"

    /**
     * Plain concatenation, so the base URL needs a trailing slash for the path to join.
     */
    override val socketUrl: String
        get() = games.baseUrlSocket + SOCKET_PATH

    /**
     * Both socket header maps return the interceptor headers, rebuilt on each read.
     */
    override val socketHeaders: Map<String, String>
        get() = stackerInterceptorHeaders

    override val socketHeadersForConnectMessage: Map<String, String>
        get() = stackerInterceptorHeaders

    override val clickSendDestination: String = "/app/stacker/click"

    /**
     * A new map on every read, so a refreshed access token is picked up. A missing user or device
     * id sends an empty value instead of dropping the header.
     */
    override val stackerInterceptorHeaders: Map<String, String>
        get() = mapOf(
            "sf-access-token" to games.user?.accessToken.orEmpty(),
            "country-code" to countryCode,
            "x-platform" to ModuleConstants.Platform,
            "x-device-id" to games.deviceId.orEmpty(),
        )

    companion object {
        private const val SOCKET_PATH = "sporty-stackers/v1/socket"
    }
}
