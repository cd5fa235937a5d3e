/*
 * Turns spine game states into an ordered stream of animation commands for the view. In init, each
 * state held in currentState is passed to a queue helper chosen by its type. A second collector
 * takes queued events one at a time and emits a set-then-add sequence on track 0. When an event
 * names an end animation, that collector suspends until handleEvent reports the end, then emits
 * the event's end notification, so later events wait behind it. Nothing reaches action until init
 * starts both collectors.
 */
package com.velravio.beldanix.presentation.ui.animation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.beldanix.presentation.RCSpineState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class AnimationViewModel : ViewModel(), AnimationEventHelper {

    private val currentState = MutableStateFlow<RCSpineState>(RCSpineState.Init())
    private var init = false
    /**
     * Holds the animation name the queue collector is suspended on, with the deferred that resumes
     * it. It is null while nothing waits.
     */
    private var waitingAnimation: Pair<String, CompletableDeferred<Unit>>? = null
    internal val queue =
        MutableSharedFlow<AnimationInternalEvent>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_LATEST,
        )

    private val _action =
        MutableSharedFlow<AnimationAction>(
            extraBufferCapacity = 500,
            onBufferOverflow = BufferOverflow.DROP_LATEST,
        )
    val action = _action.asSharedFlow()

    private suspend fun processInternalEvent(event: AnimationInternalEvent) {
        toAnimationAction(event.animations, 0).forEach {
            _action.emit(it)
        }

        // Set waiting animation and await for end event
        waitingAnimation = event.endAnimation?.let { it.animationName to CompletableDeferred() }
        // Later queued events stay buffered until this completes. An end event with a different
        // name does not release it.
        waitingAnimation?.second?.await()
        waitingAnimation = null

        event.endAction?.let {
            _action.emit(AnimationAction.NotifyNNDEvent(it))
        }
    }

    private fun toAnimationAction(animations: ImmutableList<SpineAnimation>, trackIndex: Int): List<AnimationAction> {
        return animations.mapIndexed { index, animation ->
            when {
                // The first animation replaces what plays on the track and the rest are queued
                // after it. For example, [a, b] yields SetAnimation(a) then AddAnimation(b).
                index == 0 -> AnimationAction.SetAnimation(trackIndex, animation.animationName, animation.loop)
                else -> AnimationAction.AddAnimation(trackIndex, animation.animationName, animation.loop)
            }
        }
    }

    /**
     * Handles spine state changes and animation end events
     */
    fun handleEvent(event: AnimationEvent) {
        when (event) {
            is AnimationEvent.SpineState -> {
                // StateFlow ignores a value equal to the current one, so repeating a state does
                // not enqueue its animations again.
                currentState.tryEmit(event.state)
            }

            is AnimationEvent.AnimationEnd -> {
                waitingAnimation?.let {
                    if (it.first == event.animationName) {
                        it.second.complete(Unit)
                    }
                }
            }
        }
    }

    fun init() {
        // Prevents a second pair of collectors, which would process every queued event twice.
        if (init) return
        init = true

        viewModelScope.launch {
            queue.collect(::processInternalEvent)
        }

        viewModelScope.launch {
            currentState.collect { state ->
                when (state) {
                    is RCSpineState.Init -> queue.emitInit(state.player)
                    is RCSpineState.PlaceBet -> queue.emitPlaceBet(state.player)
                    is RCSpineState.BetResult -> queue.emitBetResult(state)
                }
            }
        }
    }
}
