/*
 * Turns broadcast intents into actions on the CrashFragment it was built with, matching the intent
 * action exactly and case-sensitively. The actions cash out a bet over STOMP, play the cash-out
 * sound, open fairness details for a round, clear the layout, or hide chat when the app goes to
 * the background. Any other action re-attaches the progress meter's sound manager, whose callback
 * resumes theme music through invokeSoundCallback.
 */
package com.velravio.crash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velravio.aggregator.R
import com.velravio.commons.utils.Analytics

class CrashBroadcastReceiver(private val crashFragment: CrashFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        intent.action.let { action ->
            when {
                action.equals("cashoutCall", false) -> {
                    // Cashout call
                    if(intent.getIntExtra("betIndex",0) == 1) {
                        crashFragment.multiplierResponse?.let {
                            // For the first bet, nothing is sent, not even the analytics event,
                            // unless the latest multiplier response has a current multiplier.
                            if (it.currentMultiplier != null) {
                                crashFragment.multiplierResponse?.let {
                                    // Cash-out is forwarded only when the response's round equals
                                    // the round stored in the container state, so a tap left over
                                    // from an earlier round sends nothing; the analytics event
                                    // below still fires.
                                    if (it.roundId == crashFragment.betContainerState.roundId) {
                                        crashFragment.sendCashOutToStomp(crashFragment.betContainerViewModel)
                                    }
                                }
                                Analytics.sendEvents(
                                    "Cashout",
                                    crashFragment.gameDetails?.name,
                                    "1",
                                    "Off",
                                    "No"
                                )

                            }
                        }
                    }
                    else {
                        crashFragment.multiplierResponse?.let {
                            // The second container gets the same round check, but its analytics
                            // event is sent even when there is no multiplier response.
                            if (it.roundId == crashFragment.secondBetContainerState.roundId) {
                                crashFragment.sendCashOutToStomp(crashFragment.secondBetContainerViewModel)
                            }
                        }
                        Analytics.sendEvents(
                            "Cashout",
                            crashFragment.gameDetails?.name,
                            "2",
                            "Off",
                            "No"
                        )
                    }
                }
                action.equals("playCashout", false) -> {
                    //Play Cashout Audio
                    crashFragment.preferences?.let {
                        // Plays only when the preference at keys[1] is true, and an unset value
                        // counts as true; with no preferences object, nothing plays.
                        if (it.getBoolean(PreferenceKeys.keys(crashFragment)[1],true))
                            crashFragment.soundViewModel.play(
                                crashFragment.getString(R.string.cashout)
                            )
                    }
                }
                action.equals("fairnessCall", false) -> {
                    // Fairness call
                    crashFragment.fairnessRoundId = intent.getStringExtra("roundId").toString()
                    crashFragment.showFairness.value = true
                }
                action.equals("back call", false) -> {
                    crashFragment.clearlayout()
                }
                action.equals("appBackground", false) -> {
                    // Chat is hidden in both the fragment field and the view model before the
                    // layout is cleared.
                    crashFragment.isChatVisible = false
                    crashFragment.componentsViewModel.isChatVisible.value = false
                    crashFragment.clearlayout()
                }
                else -> {
                    // Runs only when the binding and its sound manager exist; otherwise the
                    // broadcast has no effect.
                    crashFragment.binding?.progressMeterComponent?.soundManager?.let {
                        crashFragment.soundViewModel.setSoundManagerWithCallBack(it) {
                            invokeSoundCallback(crashFragment)
                        }
                    }
                }
            }
        }
    }

    companion object{
        // Resumes the background music matching the current theme when music is enabled
        fun invokeSoundCallback(crashFragment: CrashFragment) {
            // Reads keys[0] with true as the default; a missing preferences object leaves this
            // null, so no music starts. Xmas is checked before Valentine, so when both themes
            // report true the Xmas track plays.
            val musicEnabled = crashFragment.preferences?.getBoolean(PreferenceKeys.keys(crashFragment)[0],true)
            if (musicEnabled == true && !crashFragment.isXmasTheme() && !crashFragment.isValentineTheme()) {
                crashFragment.playMusic()
            }
            else if (musicEnabled == true && crashFragment.isXmasTheme()) {
                crashFragment.playXmasMusic()
            }
            else if (musicEnabled == true) {
                crashFragment.playValentineMusic()
            }
        }

    }
}
