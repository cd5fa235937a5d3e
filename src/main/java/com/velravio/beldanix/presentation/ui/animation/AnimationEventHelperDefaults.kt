package com.velravio.beldanix.presentation.ui.animation

import com.velravio.beldanix.domain.data.RCPlayer
import com.velravio.beldanix.presentation.RCEvent
import com.velravio.beldanix.presentation.RCSpineState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The referee's steps: idle with the player's skin; the place-bet animation, whose end tells the game
 * the bet may go on; the result, the card drawn (the skin the round picked), then idle again.
 */
internal object AnimationEventHelperDefaults {

    private fun idle(player: RCPlayer) = SpineAnimation("Idle_${player.spineName}", true)

    fun emitInit(eventHelper: AnimationEventHelper, emitter: MutableSharedFlow<AnimationInternalEvent>, player: RCPlayer) {
        emitter.tryEmit(AnimationInternalEvent(persistentListOf(idle(player)), endAction = null, endAnimation = null))
    }

    fun emitPlaceBet(eventHelper: AnimationEventHelper, emitter: MutableSharedFlow<AnimationInternalEvent>, player: RCPlayer) {
        emitter.tryEmit(
            AnimationInternalEvent(
                persistentListOf(SpineAnimation("PlaceBet_${player.spineName}", false), idle(player)),
                endAction = RCEvent.PlaceBetAnimationCompleted,
            )
        )
    }

    fun emitBetResult(eventHelper: AnimationEventHelper, emitter: MutableSharedFlow<AnimationInternalEvent>, result: RCSpineState.BetResult) {
        emitter.tryEmit(
            AnimationInternalEvent(
                persistentListOf(
                    SpineAnimation("Result_${result.result.apiName}_${result.player.spineName}", false),
                    idle(result.player),
                ),
                endAction = null,
            )
        )
    }
}
