/*
 * Extension helpers on a MutableSharedFlow of AnimationInternalEvent. Each one passes its
 * argument, the flow and this helper to the matching AnimationEventHelperDefaults function and
 * returns that function's result.
 */
package com.velravio.beldanix.presentation.ui.animation

import com.velravio.beldanix.domain.data.RCPlayer
import com.velravio.beldanix.presentation.RCSpineState
import kotlinx.coroutines.flow.MutableSharedFlow

internal interface AnimationEventHelper {
    /**
     * this@AnimationEventHelper is the implementing helper and this is the receiver flow; both
     * must be named because the extension has two receivers.
     */
    fun MutableSharedFlow<AnimationInternalEvent,>.emitInit(
        player: RCPlayer
    ) = AnimationEventHelperDefaults.emitInit(
        eventHelper = this@AnimationEventHelper,
        emitter = this,
        player = player,
    )

    fun MutableSharedFlow<AnimationInternalEvent,>.emitBetResult(
        result: RCSpineState.BetResult
    ) = AnimationEventHelperDefaults.emitBetResult(
        eventHelper = this@AnimationEventHelper,
        emitter = this,
        result = result,
    )

    fun MutableSharedFlow<AnimationInternalEvent,>.emitPlaceBet(
        player: RCPlayer
    ) = AnimationEventHelperDefaults.emitPlaceBet(
        eventHelper = this@AnimationEventHelper,
        emitter = this,
        player = player,
    )
}
