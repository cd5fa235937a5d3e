package com.velravio.commons.utils

import android.os.Bundle
import androidx.core.os.bundleOf

/** The games' events for the casino's own log (bets placed, games picked), through [Analytics]. */
object CasinoLogger {
    fun logEventToCasino(event: String, params: Bundle) = Analytics.sendEvent(event, params)

    fun logEventToCasino(event: String, params: Map<String, Any?>) =
        Analytics.sendEvent(event, bundleOf(*params.toList().toTypedArray()))
}
