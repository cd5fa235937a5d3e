/*
 * Turns animation panel state into skeleton commands by comparing each update with the one before
 * it. A cave change plays the switch animation and then idle on the new skin. A new result plays
 * dig, idle, or the empty or win animation followed by idle. Commands and sounds go out on one
 * shared flow. A result stores the end it waits for, and the matching end callback emits
 * OnResultShown. init should run once the skeleton can take commands, and every state change
 * should reach handleEvent.
 */
package com.velravio.goldmine.ui.animationpanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.goldmine.TGConst
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.presentation.TGAnimationUIState
import com.velravio.goldmine.data.presentation.TGResultUIState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Drives the cave's skeleton from the panel's state: the cave's skin idling, digging while a bet is
 * on its way, then the dug slot's result; once the result has played through it tells the game
 * the result was shown.
 */
class TGAnimationViewModel(dataStore: PreferenceDataStore) : ViewModel() {

    /**
     * The buffer lets tryEmit succeed while a collector is slow. With no subscriber the command is
     * dropped, and once 16 commands are waiting tryEmit fails and the command is lost.
     */
    private val _action = MutableSharedFlow<TGAnimationAction>(extraBufferCapacity = 16)
    val action: SharedFlow<TGAnimationAction> = _action.asSharedFlow()

    /**
     * Starts at true, so sounds play until the data store reports otherwise; later changes to the
     * setting are tracked.
     */
    private val soundOn = dataStore.getBooleanByFlow(TGConst.TG_SOUND, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Stays null until the first update, so that update never plays a cave switch and never counts
     * as an unchanged result.
     */
    private var state: TGAnimationUIState? = null
    private var endCondition: EventEndCondition? = null

    /**
     * Cave index 0 maps to Cave1 and 1 maps to Cave2; any other index, or no state at all, falls
     * back to Cave1.
     */
    private val skin get() = TGAnimationSkin.entries.getOrElse(state?.caveIndex ?: 0) { TGAnimationSkin.Cave1 }

    /** The skeleton is ready: the current cave idles. */
    fun init() {
        // Before any update arrives, this idles on Cave1.
        play(TGAnimationItem(skin, TGAnimation.Idle, true))
    }

    fun handleEvent(event: TGAnimationUIEvent) {
        when (event) {
            is TGAnimationUIEvent.UpdateTGState -> update(event.state)
            is TGAnimationUIEvent.AnimationEnd -> animationEnd(event.animationName, event.type)
        }
    }

    /** A spine event named "dig" is the pick striking: its sound plays. */
    fun notifyDigging(eventName: String) {
        if (eventName == DIG_EVENT) playSound(TGCMSKey.soundDig)
    }

    private fun update(new: TGAnimationUIState) {
        val old = state
        state = new
        // state is already replaced at this point, so both the switch and the idle use the new
        // cave's skin.
        if (old != null && old.caveIndex != new.caveIndex) {
            play(TGAnimationItem(skin, TGAnimation.SwitchCave, false), TGAnimationItem(skin, TGAnimation.Idle, true))
        }
        // An equal result, compared with data class equality, returns here, so repeated updates
        // never restart a dig or replay a win.
        if (old?.result == new.result) return
        when (val result = new.result) {
            TGResultUIState.NoResult -> Unit
            TGResultUIState.Digging -> play(TGAnimationItem(skin, TGAnimation.Dig, true))
            TGResultUIState.CancelDigging -> play(TGAnimationItem(skin, TGAnimation.Idle, true))
            is TGResultUIState.Result -> {
                // Index 0 is the empty slot; any other index plays the win animation.
                val animation = if (result.index == 0) TGAnimation.Empty else TGAnimation.Win
                // Only one result waits at a time; a newer result replaces the pending condition.
                endCondition = EventEndCondition(TGEndCondition(animation, TGAnimationEndType.Complete))
                play(TGAnimationItem(skin, animation, false), TGAnimationItem(skin, TGAnimation.Idle, true))
                // Only a win plays a sound, sent right after the animation command.
                if (animation == TGAnimation.Win) playSound(TGCMSKey.soundWin)
            }
        }
    }

    private fun animationEnd(name: String, type: TGAnimationEndType) {
        // Without a pending result every end is ignored. Both the name and the type must match:
        // "result_win" ending with End, meaning cut off, does not count; only Complete does.
        val condition = endCondition?.condition ?: return
        if (condition.animation.animationName == name && condition.endType == type) {
            // The condition is cleared before emitting, so a second matching end cannot report the
            // result twice.
            endCondition = null
            _action.tryEmit(TGAnimationAction.OnResultShown)
        }
    }

    private fun play(vararg items: TGAnimationItem) {
        // One AssignAnimations command carries all the items in the order they were passed.
        _action.tryEmit(TGAnimationAction.AssignAnimations(items.toList()))
    }

    private fun playSound(res: com.velravio.seldaria.CMSRes) {
        // While sound is off, sounds are dropped rather than held for later.
        if (soundOn.value) _action.tryEmit(TGAnimationAction.PlaySound(res))
    }

    private companion object {
        const val DIG_EVENT = "dig"
    }
}
