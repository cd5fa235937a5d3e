/*
 * Handles broadcasts for a LorriTecFragment, working entirely through the owner's binding, view
 * model, preferences and sound view model. A "cashoutCall" action picks a bet slot by the
 * "betIndex" extra, builds a CashoutRequest from that slot's bet, its round and the current
 * multiplier, serialises it once with Gson and passes it to the view model, then sends analytics.
 * A "playCashout" action plays the cashout sound, and any other action hooks up the sound manager
 * and starts background music.
 */
package com.velravio.sportyherov2.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.commons.utils.Analytics
import com.velravio.crash.TelemetryEventLogger
import com.velravio.sportyherov2.remote.models.CashoutRequest

class LorriTecBroadCastReceiver(private val owner: LorriTecFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        owner.apply {
            // String?.equals returns false for a null action, so an intent without an action skips
            // both named branches and lands in the music branch at the end.
            if (intent.action.equals("cashoutCall", ignoreCase = false)) {
                // Only 1 selects the first slot; any other value, including the default 0 when the
                // extra is missing, cashes out the second slot.
                when (intent.getIntExtra("betIndex", 0)) {
                    1 -> {
                        // The multiplier response is lateinit, so the helper below is checked
                        // before any of its fields are read.
                        if (isMultiplierResponseInitialized() &&
                            multiplierResponse.currentMultiplier != null
                        ) {
                            // Yields null when the binding or first container is null; the request
                            // is built before the bet id check, which then decides whether it is
                            // sent.
                            val data = binding?.betContainer?.let { container ->
                                val betId = container.betId
                                // The multiplier string is parsed for the tournament lookup, so
                                // "2.35" gives 2.35 and a null or unparsable value gives 0.0; the
                                // first argument is 0 here and 1 for the second slot.
                                binding?.betContainer?.let { current ->
                                    CashoutRequest(
                                        betId,
                                        current.roundId,
                                        multiplierResponse.currentMultiplier,
                                        false,
                                        System.currentTimeMillis().toString(),
                                        getAllValidTournamentIds(
                                            0,
                                            multiplierResponse.currentMultiplier?.toDoubleOrNull() ?: 0.0
                                        )
                                    )
                                }
                            }
                            // A missing or non-positive bet id stops here, so nothing is sent or
                            // logged.
                            if ((binding?.betContainer?.betId ?: 0L) > 0L) {
                                val container = binding?.betContainer
                                // The bet's round must equal the multiplier response's round, so a
                                // bet from an earlier round is never cashed out at the current
                                // round's multiplier.
                                if (container != null && container.roundId == multiplierResponse.roundId && data != null) {
                                    // Serialised once so the payload sent and the one logged to
                                    // telemetry by the response callback are the same string.
                                    val payload = Gson().toJson(data)
                                    viewModel?.sendCashout(
                                        data = payload,
                                        round = binding?.betContainer?.roundId,
                                        betId = binding?.betContainer?.betId,
                                        response = { reportCashoutEvent(owner, payload) }
                                    )

                                    // "1" marks the first slot here; the second branch sends "2"
                                    // with otherwise the same values.
                                    Analytics.sendEvents(
                                        "Cashout",
                                        gameDetails?.name,
                                        "1",
                                        "Off",
                                        "No"
                                    )
                                    logCasinoCashOutEvent(true, "1", featureSlug = "CLASSIC")
                                }
                            }
                        }
                    }

                    else -> {
                        // Unlike the first slot, the bet id test sits in this guard, so no request
                        // is built for an empty slot.
                        if (isMultiplierResponseInitialized() &&
                            multiplierResponse.currentMultiplier != null &&
                            (binding?.betContainer1?.betId ?: 0L) > 0L
                        ) {
                            val container = binding?.betContainer1
                            // Same round match as the first slot.
                            if (container != null && container.roundId == multiplierResponse.roundId) {
                                val data = binding?.betContainer1?.let { first ->
                                    val betId = first.betId
                                    binding?.betContainer1?.let { current ->
                                        CashoutRequest(
                                            betId,
                                            current.roundId,
                                            multiplierResponse.currentMultiplier,
                                            false,
                                            System.currentTimeMillis().toString(),
                                            getAllValidTournamentIds(
                                                1,
                                                multiplierResponse.currentMultiplier?.toDoubleOrNull() ?: 0.0
                                            )
                                        )
                                    }
                                }
                                if (data != null) {
                                    val payload = Gson().toJson(data)
                                    viewModel?.sendCashout(
                                        data = payload,
                                        round = binding?.betContainer1?.roundId,
                                        betId = binding?.betContainer1?.betId,
                                        response = { reportCashoutEventOnCashoutCall(owner, payload) }
                                    )

                                    Analytics.sendEvents(
                                        "Cashout",
                                        gameDetails?.name,
                                        "2",
                                        "Off",
                                        "No"
                                    )
                                    logCasinoCashOutEvent(true, "2", featureSlug = "CLASSIC")
                                }
                            }
                        }
                    }
                }
            }else if (intent.action.equals("playCashout", ignoreCase = false)){
                // The sound defaults to on when the key is unset, but a null preferences object
                // makes the comparison false and stays silent.
                if(preferences?.getBoolean("SPORTY_HERO_SOUND", true) == true)
                    soundViewModel.play(getString(R.string.revamp_cashout))
            }else {
                // Nothing happens when the binding or sound manager is absent, and music starts
                // only through the callback handed to setSoundManagerWithCallBack.
                binding?.progressMeterComponent?.soundManager?.let {
                    soundViewModel.setSoundManagerWithCallBack(it) {
                        playBackgroundMusic(owner)
                    }
                }
            }
        }
    }
    companion object{
        /**
         * Chooses the background track from the music preference and the fragment's theme flags.
         */
        private fun playBackgroundMusic(fragment: LorriTecFragment) {
            fragment.apply {
                when (preferences?.getBoolean("SPORTY_HERO_MUSIC", true)) {
                    true -> {
                        // Christmas wins when both theme flags are true.
                        if (isXmasTheme || isValentineTheme) {
                            if (isXmasTheme)
                                soundViewModel.play(getString(R.string.bg_music_christmas))
                            else
                                soundViewModel.play(getString(R.string.bg_music_valentine))
                        } else
                            soundViewModel.play(getString(R.string.revamp_bg_music))

                    }
                    // music turned off
                    false -> Unit
                    // A null preferences object yields null here, which still plays the default
                    // track.
                    null -> soundViewModel.play(getString(R.string.revamp_bg_music))
                }
            }
        }
        /**
         * Both reporters log a "cashout" event with the game name and the serialised request.
         */
        private fun reportCashoutEvent(fragment: LorriTecFragment, payload: String?) =
            TelemetryEventLogger.log(fragment.openTelemetryHelper, fragment.gameName, "cashout", payload)
        private fun reportCashoutEventOnCashoutCall(fragment: LorriTecFragment, payload: String?) =
            TelemetryEventLogger.log(fragment.openTelemetryHelper, fragment.gameName, "cashout", payload)

    }

}

// Same check as ::multiplierResponse.isInitialized, which is only reachable inside the fragment itself
private fun LorriTecFragment.isMultiplierResponseInitialized(): Boolean =
    try {
        // Reading the lateinit property throws before it is assigned; the value itself is
        // discarded.
        multiplierResponse
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }
