/*
 * Turns spine state changes into ordered animation commands for a view. updateSpineState compares
 * each new state with the stored one and sends transitions to queue. A single collector started by
 * init handles each queued event: it emits SetAnimation/AddAnimation actions per track, waits
 * until every end animation reports completion, then emits the NotifyNNDEvent action.
 */
package com.velravio.brimetix.presentation.ui.animation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.brimetix.presentation.NNDSpineState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class AnimationViewModel : ViewModel(), AnimationEventHelper {
    private val currentState = MutableStateFlow<NNDSpineState>(NNDSpineState.Init)
    /**
     * The buffer is unbounded so emits from updateSpineState never suspend. Events wait here while
     * the collector is blocked on end animations.
     */
    private val queue = MutableSharedFlow<AnimationInternalEvent>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    private val _action = MutableSharedFlow<AnimationAction>(
        extraBufferCapacity = 500,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val action = _action.asSharedFlow()

    /**
     * Until init is called, handleEvent drops every event.
     */
    private var init = false
    private var waitingAnimation: Map<String, CompletableDeferred<Unit>>? = null

    private suspend fun processInternalEvent(event: AnimationInternalEvent) {
        event.nightDayChannel.toAnimationAction(NIGHT_DAY_TRACK).forEach {
            _action.emit(it)
        }
        event.resultChannel.toAnimationAction(RESULT_TRACK).forEach {
            _action.emit(it)
        }
        // Suspends until every end animation has reported completion via handleEvent
        waitingAnimation = event.endAnimations.associateWith { CompletableDeferred<Unit>() }
        // Duplicate names in endAnimations share one deferred. With an empty list, awaitAll
        // returns at once.
        waitingAnimation!!.values.awaitAll()
        waitingAnimation = null
        val finalEvent = event.endAction
        if (finalEvent != null) {
            _action.emit(AnimationAction.NotifyNNDEvent(finalEvent))
        }
    }

    /**
     * The first animation replaces the track and the rest queue behind it: [a, b] on track 0 gives
     * SetAnimation(0, a), AddAnimation(0, b).
     */
    private fun ImmutableList<SpineAnimation>.toAnimationAction(track: Int) = mapIndexed { index, animation ->
        if (index == 0) AnimationAction.SetAnimation(track, animation.animationName, animation.loop)
        else AnimationAction.AddAnimation(track, animation.animationName, animation.loop)
    }

    /**
     * An AnimationEnd is ignored if its name is not being awaited or if nothing is waiting.
     */
    fun handleEvent(event: AnimationEvent) {
        if (init) {
            when (event) {
                is AnimationEvent.AnimationEnd -> waitingAnimation?.get(event.animationName)?.complete(Unit)
                is AnimationEvent.SpineState -> updateSpineState(event.state)
            }
        }
    }

    fun init() {
        // This guard keeps a second collector from being launched.
        if (init) return
        init = true
        viewModelScope.launch {
            queue.collect {
                processInternalEvent(it)
            }
        }
    }

    private fun updateSpineState(state: NNDSpineState) {
        // Only a change of kind, from Init to BetResult or back, sends work to queue. emitInit
        // receives the previous BetResult.
        when (val value = currentState.value) {
            NNDSpineState.Init -> {
                when (state) {
                    NNDSpineState.Init -> {}
                    is NNDSpineState.BetResult -> queue.emitBetResult(state)
                }
            }

            is NNDSpineState.BetResult -> {
                when (state) {
                    NNDSpineState.Init -> queue.emitInit(value)
                    is NNDSpineState.BetResult -> {}
                }
            }
        }
        // The state is stored after the comparison, so the next call sees it as the previous one.
        currentState.tryEmit(state)
    }

    private companion object {
        const val RESULT_TRACK = 1
        const val NIGHT_DAY_TRACK = 0
    }
}
