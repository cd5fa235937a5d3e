package com.velravio.brimetix.presentation.ui.animation

import com.velravio.brimetix.domain.data.NNDUserPick
import com.velravio.brimetix.presentation.NNDEvent
import com.velravio.brimetix.presentation.NNDSpineState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The scene's steps: a result turns the sky to the side drawn and plays the win or lose animation,
 * then tells the game the bet's animation is done; the next round turns the sky back from that side
 * to the idle scene and tells the game the new round may start.
 */
internal object AnimationEventEmitter {

    private fun NNDUserPick.sky() = when (this) {
        NNDUserPick.Day -> "Day"
        NNDUserPick.NIGHT -> "Night"
        NNDUserPick.DAWN -> "Dawn"
    }

    fun emitBetResult(
        helper: AnimationEventHelper,
        flow: MutableSharedFlow<AnimationInternalEvent>,
        newState: NNDSpineState.BetResult,
    ) {
        val toSky = "BG_To_${newState.result.sky()}"
        val result = "Result_${newState.result.sky()}_${if (newState.isWin) "Win" else "Lose"}"
        flow.tryEmit(
            AnimationInternalEvent(
                nightDayChannel = persistentListOf(SpineAnimation(toSky, false)),
                resultChannel = persistentListOf(SpineAnimation(result, false)),
                endAnimations = listOf(result),
                endAction = NNDEvent.BetAnimationCompleted,
            )
        )
    }

    fun emitInit(
        helper: AnimationEventHelper,
        flow: MutableSharedFlow<AnimationInternalEvent>,
        oldState: NNDSpineState.BetResult,
    ) {
        val back = "BG_From_${oldState.result.sky()}"
        flow.tryEmit(
            AnimationInternalEvent(
                nightDayChannel = persistentListOf(
                    SpineAnimation(back, false),
                    SpineAnimation(AnimationEventHelper.IDLE_ANIMATION, true),
                ),
                resultChannel = persistentListOf(),
                endAnimations = listOf(back),
                endAction = NNDEvent.NewRoundAnimationCompleted,
            )
        )
    }
}
