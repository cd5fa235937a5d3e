/*
 * Reacts to broadcasts for the owning fragment. A cashout call builds a CashoutRequest for one of
 * the two bet containers from the current multiplier response and sends it as JSON through the
 * view model. A cashout sound request plays the effect when sound is on. Any other action hands
 * the progress meter's sound manager to the sound view model and starts a background track. Every
 * branch reads the fragment's binding, preferences and view models.
 */
package com.velravio.sportyherov1.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velravio.aggregator.R
import com.velravio.commons.utils.Analytics
import com.velravio.crash.CrashLogger
import com.velravio.sportyherov2.remote.models.CashoutRequest

/**
 * Broadcast receiver for handling cashout actions and sound events from UI components.
 */
internal class LorriTecCashoutReceiver(private val owner: LorriTecFragment) : BroadcastReceiver() {

    companion object {
        /**
         * Logs the JSON request through CrashLogger under the "cashout" tag with the fragment's
         * telemetry helper and game name. It is the first container's sendCashout callback.
         */
        private fun reportCashout(owner: LorriTecFragment, msg: String) {
            CrashLogger.logEvent(owner.openTelemetryHelper, owner.gameName, "cashout", msg)
        }

        /**
         * Does the same logging as reportCashout and serves as the second container's sendCashout
         * callback.
         */
        private fun reportCashoutCopy(owner: LorriTecFragment, msg: String) {
            CrashLogger.logEvent(owner.openTelemetryHelper, owner.gameName, "cashout", msg)
        }

        // The multiplier response is set late; reading it before that throws.
        private fun isMultiplierResponseSet(owner: LorriTecFragment): Boolean =
            try {
                owner.multiplierResponse
                true
            } catch (e: UninitializedPropertyAccessException) {
                false
            }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // betIndex 1 cashes out betContainer. Any other value, including the default 0 when the
        // extra is missing, cashes out betContainer1.
        if (intent.action.equals("cashoutCall")) {
            if (intent.getIntExtra("betIndex", 0) == 1) {
                // Both branches need a set multiplier response with a non-null current multiplier,
                // or the broadcast is ignored.
                if (isMultiplierResponseSet(owner) && owner.multiplierResponse.currentMultiplier != null) {
                    var cashoutRequest: CashoutRequest? = null
                    // The request is built only when betId and roundId are both non-null. For the
                    // tournament lookup the multiplier string is parsed, so "2.35" becomes 2.35
                    // and an unparsable value becomes 0.0.
                    cashoutRequest = owner.binding?.betContainer?.betId?.let { betId ->
                        owner.binding?.betContainer?.roundId?.let { roundId ->
                            CashoutRequest(
                                betId,
                                roundId,
                                owner.multiplierResponse.currentMultiplier,
                                false,
                                System.currentTimeMillis().toString(),
                                owner.getAllValidTournamentIds(0, (owner.multiplierResponse.currentMultiplier?.toDoubleOrNull() ?: 0.0))
                            )
                        }
                    }
                    // A null betId counts as 0, so nothing is sent unless the bet id is positive
                    // and the bet's round matches the multiplier response's round.
                    if (owner.binding?.betContainer?.betId ?: 0L > 0 && owner.binding?.betContainer?.roundId == owner.multiplierResponse.roundId) {
                        if (cashoutRequest != null) {
                            val request: String = JsonUtils.toJson(cashoutRequest)
                            owner.viewModel?.sendCashout(
                                request,
                                roundId = owner.binding?.betContainer?.roundId,
                                betId = owner.binding?.betContainer?.betId
                            ) { reportCashout(owner, request) }

                            // Analytics and the casino cashout event follow the sendCashout call
                            // and are tagged "1" for the first container.
                            Analytics.sendEvents(
                                "Cashout",
                                owner.gameDetails?.name, "1",
                                "Off",
                                "No"
                            )
                            owner.logCasinoCashOutEvent(true, "1", gameName = "CLASSIC")
                        }
                    }
                }
            } else {
                if (isMultiplierResponseSet(owner) && owner.multiplierResponse.currentMultiplier != null) {
                    var cashoutRequest: CashoutRequest? = null
                    // Here the id and round checks run before the request is built, and tournament
                    // ids are looked up with index 1 instead of 0.
                    if (owner.binding?.betContainer1?.betId ?: 0L > 0 && owner.binding?.betContainer1?.roundId == owner.multiplierResponse.roundId) {
                        cashoutRequest = owner.binding?.betContainer1?.betId?.let { betId ->
                            owner.binding?.betContainer1?.roundId?.let { roundId ->
                                CashoutRequest(
                                    betId,
                                    roundId,
                                    owner.multiplierResponse.currentMultiplier,
                                    false,
                                    System.currentTimeMillis().toString(),
                                    owner.getAllValidTournamentIds(1, (owner.multiplierResponse.currentMultiplier?.toDoubleOrNull() ?: 0.0))
                                )
                            }
                        }
                    }
                    if (cashoutRequest != null) {
                        val request: String = JsonUtils.toJson(cashoutRequest)
                        owner.viewModel?.sendCashout(
                            request,
                            roundId = owner.binding?.betContainer1?.roundId,
                            betId = owner.binding?.betContainer1?.betId
                        ) { reportCashoutCopy(owner, request) }

                        Analytics.sendEvents(
                            "Cashout",
                            owner.gameDetails?.name, "2",
                            "Off",
                            "No"
                        )
                        owner.logCasinoCashOutEvent(true, "2", gameName = "CLASSIC")
                    }
                }
            }
        } else if (intent.action.equals("playCashout")) {
            // A missing key defaults to sound on. With null preferences the comparison is false,
            // so nothing plays.
            if (owner.preferences?.getBoolean("SPORTY_HERO_SOUND", true) == true) {
                owner.soundViewModel.play(owner.getString(R.string.cashout))
            }
        } else {
            // Using the sound manager instance passed from the child component
            owner.binding?.progressMeterComponent?.soundManager?.let { soundManager ->
                owner.soundViewModel.setSoundManagerWithCallBack(soundManager) {
                    val musicEnabled = owner.preferences?.getBoolean("SPORTY_HERO_MUSIC", true)
                    // With null preferences the default track plays. With music on, isXmasTheme
                    // picks the Christmas track even if the Valentine theme is also set, the
                    // Valentine theme alone picks its track, and otherwise the default plays. With
                    // music off, nothing plays.
                    if (musicEnabled == null || (musicEnabled == true && !owner.isXmasTheme && !owner.isValentineTheme)) {
                        owner.soundViewModel.play(owner.getString(R.string.bg_music))
                    } else if (musicEnabled == true && owner.isXmasTheme) {
                        owner.soundViewModel.play(owner.getString(R.string.bg_music_christmas))
                    } else if (musicEnabled == true) {
                        owner.soundViewModel.play(owner.getString(R.string.bg_music_valentine))
                    }
                }
            }
        }
    }
}
