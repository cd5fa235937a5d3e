package com.velravio.crash

import com.velravio.commons.VelraVioManager
import com.velravio.otlp.api.OpenTelemetryHelper

/**
 * Logs a game's request (a cash-out, a bet) with what it sent, as the games' telemetry event of
 * repeated requests, for the signed-in player.
 */
object TelemetryEventLogger {
    fun log(helper: OpenTelemetryHelper?, gameName: String?, requestCase: String?, data: String?) {
        helper?.logMultipleRequestsEvent(gameName, requestCase, data, VelraVioManager.getInstance().getUserId())
    }
}
