/*
 * Picks the background track from the game state machine when music is enabled, and returns
 * NoMusic for every state when it is not.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.domain.RCFSM

internal fun bgMusicState(
    rcfsm: RCFSM,
    hasMusic: Boolean,
): RCBgMusicState =
    when (hasMusic) {
        true -> {
            when (rcfsm) {
                RCFSM.Init -> RCBgMusicState.HasMusic(RCCMSKey.backgroundMusic)
                // Betting and every Spinning state use the spin track, while Init, ResultIdle and
                // ResultShowing use the normal background track.
                RCFSM.Betting -> RCBgMusicState.HasMusic(RCCMSKey.spinBackgroundMusic)
                is RCFSM.Spinning -> RCBgMusicState.HasMusic(RCCMSKey.spinBackgroundMusic)
                RCFSM.ResultIdle -> RCBgMusicState.HasMusic(RCCMSKey.backgroundMusic)
                RCFSM.ResultShowing -> RCBgMusicState.HasMusic(RCCMSKey.backgroundMusic)
            }
        }
        false -> {
            RCBgMusicState.NoMusic
        }
    }
