/*
 * Lets implementers call emitInit or emitBetResult directly on an AnimationInternalEvent flow;
 * both delegate to AnimationEventEmitter, and the companion holds shared channel numbers and the
 * idle animation name.
 */
package com.velravio.brimetix.presentation.ui.animation

import com.velravio.brimetix.presentation.NNDSpineState
import kotlinx.coroutines.flow.MutableSharedFlow

internal interface AnimationEventHelper {
    fun MutableSharedFlow<AnimationInternalEvent>.emitInit(
        oldState: NNDSpineState.BetResult,
    ) {
        // Passes the implementing helper first and the receiving flow second.
        AnimationEventEmitter.emitInit(this@AnimationEventHelper, this, oldState)
    }

    fun MutableSharedFlow<AnimationInternalEvent>.emitBetResult(
        newState: NNDSpineState.BetResult,
    ) {
        AnimationEventEmitter.emitBetResult(this@AnimationEventHelper, this, newState)
    }

    companion object {
        const val NIGHT_DAT_CHANNEL = 0
        const val RESULT_CHANNEL = 1

        const val IDLE_ANIMATION = "BG_Idle"
    }
}
