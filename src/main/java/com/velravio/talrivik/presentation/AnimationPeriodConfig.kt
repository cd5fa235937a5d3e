/*
 * Chooses turbo or normal animation timing for each FSM state, and returns null while the bet or
 * extra-ball animations run.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.SbFSM

fun animationPeriodConfig(state: SbFSM, isTurbo: Boolean) = when(state) {
    SbFSM.BetAnimation,
    SbFSM.ShowExtraBall -> null
    else -> if (isTurbo) {
        SBTurboMode.Turbo
    } else {
        SBTurboMode.Normal
    }
}
