/*
 * Turns game UI actions into analytics events, and has one call that logs to the casino logger.
 * Bet, hit, miss and tap events put string values into a Bundle for Analytics.sendEvent. Toggle
 * events go to Analytics.sendEvents with the gameName property and an "On"/"Off" label.
 * getDirection turns an integer aim into a text label for the hit, miss and tap events. The only
 * state is gameName, fixed at construction.
 */
package com.velravio.quamera.network

import android.os.Bundle
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.CasinoLogger

/**
 * gameName defaults to "FRUIT_HUNT" but may be null. It is passed only to the four On/Off toggle
 * events.
 */
class GameAnalytics(val gameName: String? = "FRUIT_HUNT") {


    fun chipClicked(chipValue: Double) {
        val bundle = Bundle()
        bundle.putString("chipvalue", chipValue.toString())
        Analytics.sendEvent("ChipClicked", bundle)
    }

    /**
     * aimPosition is sent as the raw integer text, not through getDirection. For example, -1 is
     * sent as "-1", not "left".
     */
    fun betPlaced(chipValue: Double, aimPosition: Int, fixedCoEffEnabled: Boolean) {
        val bundle = Bundle()
        bundle.putString("chipvalue", chipValue.toString())
        bundle.putString("aimPosition", aimPosition.toString())
        bundle.putString("fixedCoeffEnabled", fixedCoEffEnabled.toString())
        Analytics.sendEvent("BetPlaced", bundle)
    }

    /**
     * Sends the gameName argument it is given, not the class property.
     */
    fun betPlacedLogCasino(gameName: String?) {
        CasinoLogger.logEventToCasino(
            "BetPlaced", mapOf(
                Pair(
                    "gameName", gameName
                )
            )
        )
    }

    // -1 is left, 1 is right, anything else is centre
    private fun getDirection(aimDirection: Int): String {
        // An input such as 5 falls to the else branch and gives "centre", the same label as 0. The
        // event cannot tell these apart.
        return when (aimDirection) {
            -1 -> {
                "left"
            }

            0 -> {
                "centre"
            }

            1 -> {
                "right"
            }

            else -> {
                "centre"
            }
        }
    }

    fun openHowToPlay(enabled: Boolean) {
        Analytics.sendEvents(
            "HowToPlay",
            gameName,
            if (enabled) "On" else "Off"
        )
    }

    fun musicToggle(enabled: Boolean) {
        Analytics.sendEvents(
            "Music",
            gameName,
            if (enabled) "On" else "Off"
        )
    }

    fun soundToggle(enabled: Boolean) {
        Analytics.sendEvents(
            "Sound",
            gameName,
            if (enabled) "On" else "Off"
        )
    }

    fun fixedCoEffToggle(enabled: Boolean) {
        Analytics.sendEvents(
            "FixedCoeff",
            gameName,
            if (enabled) "On" else "Off"
        )
    }

    /**
     * Sends no game name, and its value is "true" or "false" rather than "On" or "Off".
     */
    fun fixedCoEfficient(enabled: Boolean) {
        Analytics.sendEvents("fixedCoeffEnabled", "$enabled")
    }

    fun fruitHitSuccess(aimPositionDirection: Int, chipValue: Double) {
        val bundle = Bundle()
        bundle.putString("chipvalue", chipValue.toString())
        bundle.putString("aimPosition", getDirection(aimPositionDirection))
        Analytics.sendEvent("SuccessfulHit", bundle)
    }

    fun fruitHitRotten(aimPositionDirection: Int, chipValue: Double) {
        val bundle = Bundle()
        bundle.putString("chipvalue", chipValue.toString())
        bundle.putString("aimPosition", getDirection(aimPositionDirection))
        Analytics.sendEvent("RottenHit", bundle)
    }

    fun knifeMissed(aimPositionDirection: Int, chipValue: Double) {
        val bundle = Bundle()
        bundle.putString("chipvalue", chipValue.toString())
        bundle.putString("aimPosition", getDirection(aimPositionDirection))
        Analytics.sendEvent("KnifeMissed", bundle)
    }

    /**
     * Carries only the mapped direction, with no chip value.
     */
    fun knifePositionTap(aimPositionDirection: Int) {
        val bundle = Bundle()
        bundle.putString("aimPosition", getDirection(aimPositionDirection))
        Analytics.sendEvent("KnifePositionTap", bundle)
    }

}
