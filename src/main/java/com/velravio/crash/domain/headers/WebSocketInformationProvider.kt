package com.velravio.crash.domain.headers

import android.content.Context
import com.velravio.commons.VelraVioManager

/**
 * The game socket's address and headers from the signed-in player of the games layer: no player
 * (no access token), no socket.
 */
class WebSocketInformationProvider(private val context: Context) : IWebSocketInformationProvider {
    private val manager: VelraVioManager get() = VelraVioManager.getInstance()

    override val webSocketUrl: String
        get() = manager.baseUrlSocket

    override val headersForConnection: Map<String, String>
        get() = mapOf(
            "sf-access-token" to manager.user?.accessToken.orEmpty(),
            "content-type" to "application/json",
            "country-code" to manager.country.orEmpty(),
            "x-platform" to "android",
        )

    override val headersForPlacingBet: Map<String, String>
        get() = mapOf(
            "download-source" to if (manager.isSideLoading(context)) "external-link" else "google-play-store"
        )

    override fun canProvideWebSocketInformation(): Boolean = !manager.user?.accessToken.isNullOrEmpty()
}
