/*
 * Serves three broadcast actions, using only state read from the fragment. "cashoutCall" checks
 * the chosen bet against the latest multiplier and, if they match, sends a JSON CashoutRequest
 * through the view model; telemetry is logged in the view model's callback, while analytics are
 * sent at once. "playCashout" plays a sound. Any other action wires the background music to the
 * progress meter. The binding and preferences are read with null-safe calls, so a missing view
 * just skips the work.
 */
package com.velravio.pingpong.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.commons.utils.Analytics
import com.velravio.crash.TelemetryEventLogger
import com.velravio.pingpong.remote.models.CashoutRequest

/**
 * Broadcast receiver of [PingPongFragment]: sends the cashout for either bet, plays the cashout
 * sound, and otherwise hooks the background music up to the progress meter's sound manager.
 */
internal class CashoutReceiver(private val fragment: PingPongFragment) : BroadcastReceiver() {

    companion object {
        /**
         * Logs the fixed event name "cashout" with the fragment's telemetry helper, game name and
         * the JSON body that was sent.
         */
        fun sendCashoutEvent(fragment: PingPongFragment, requestBody: String?) {
            TelemetryEventLogger.log(
                fragment.openTelemetryHelper,
                fragment.gameName,
                "cashout",
                requestBody
            )
        }
    }

    // The fragment's multiplier response is lateinit and stays unset until the first multiplier arrives.
    private fun hasMultiplierResponse(): Boolean =
        try {
            // Reading the property is the whole check: an unset lateinit throws, and the catch
            // turns that into false.
            fragment.multiplierResponse
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action.equals("cashoutCall")) {
            // A missing extra defaults to 0, which takes the else branch, so any value other than
            // 1 cashes out betContainer1.
            val betIndex = intent.getIntExtra("betIndex", 0)
            if (betIndex == 1) {
                // A cashout is sent only when a multiplier is known, the bet id is positive (a
                // null id counts as 0 and fails), and the bet's round matches the multiplier's
                // round; a bet in round 41 with a multiplier for round 42 sends nothing.
                if (hasMultiplierResponse() &&
                    fragment.multiplierResponse.multiplier != null &&
                    (fragment.binding?.betContainer?.betId ?: 0L) > 0L &&
                    fragment.binding?.betContainer?.roundId == fragment.multiplierResponse.roundId
                ) {
                    // The ids are read again here; if either has become null, the request is null
                    // and nothing is sent or logged.
                    val cashoutRequest = fragment.binding?.betContainer?.betId?.let { betId ->
                        fragment.binding?.betContainer?.roundId?.let { roundId ->
                            CashoutRequest(
                                betId,
                                roundId,
                                fragment.multiplierResponse.multiplier ?: "",
                                false,
                                System.currentTimeMillis().toString()
                            )
                        }
                    }
                    if (cashoutRequest != null) {
                        val requestBody = Gson().toJson(cashoutRequest)
                        // With no view model nothing is posted, but the analytics calls below
                        // still run.
                        fragment.viewModel?.sendCashout(
                            requestBody,
                            roundId = fragment.binding?.betContainer?.roundId,
                            gamecodeId = fragment.binding?.betContainer?.betId
                        ) {
                            // Telemetry is logged only if the view model invokes this callback.
                            sendCashoutEvent(fragment, requestBody)
                        }
                        // This is sent right after the request is handed off, without waiting for
                        // the callback, with "1" as the bet number.
                        Analytics.sendEvents(
                            "Cashout",
                            fragment.gameDetails?.name,
                            "1",
                            "Off",
                            "No"
                        )
                        fragment.logCasinoCashOutEvent(true, "1")
                    }
                }
            } else {
                // These are the same four checks as for the first bet, applied to betContainer1.
                if (hasMultiplierResponse() &&
                    fragment.multiplierResponse.multiplier != null &&
                    (fragment.binding?.betContainer1?.betId ?: 0L) > 0L &&
                    fragment.binding?.betContainer1?.roundId == fragment.multiplierResponse.roundId
                ) {
                    val cashoutRequest = fragment.binding?.betContainer1?.betId?.let { betId ->
                        fragment.binding?.betContainer1?.roundId?.let { roundId ->
                            CashoutRequest(
                                betId,
                                roundId,
                                fragment.multiplierResponse.multiplier ?: "",
                                false,
                                System.currentTimeMillis().toString()
                            )
                        }
                    }
                    if (cashoutRequest != null) {
                        val requestBody = Gson().toJson(cashoutRequest)
                        fragment.viewModel?.sendCashout(
                            requestBody,
                            roundId = fragment.binding?.betContainer1?.roundId,
                            gamecodeId = fragment.binding?.betContainer1?.betId
                        ) {
                            sendCashoutEvent(fragment, requestBody)
                        }
                        // This call passes the same five values as the first bet, with its own bet number.
                        Analytics.sendEvents(
                            "Cashout",
                            fragment.gameDetails?.name,
                            "2",
                            "Off",
                            "No"
                        )
                        fragment.logCasinoCashOutEvent(true, "2")
                    }
                }
            }
        } else if (intent.action.equals("playCashout")) {
            // An unset preference counts as on, but null preferences give null and play nothing.
            if (fragment.preferences?.getBoolean("PING_PONG_SOUND", true) == true) {
                fragment.soundViewModel.play(fragment.getString(R.string.cashout))
            }
        } else {
            // If the progress meter has no sound manager, nothing happens.
            fragment.binding?.progressMeterComponent?.soundManager?.let {
                fragment.soundViewModel.setSoundManagerWithCallBack(it) {
                    // Using != false means music also plays when preferences is null, unlike the
                    // cashout sound's == true check.
                    if (fragment.preferences?.getBoolean("PING_PONG_MUSIC", true) != false)
                        fragment.soundViewModel.play(fragment.getString(R.string.bg_music))
                }
            }
        }
    }
}
