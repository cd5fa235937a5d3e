/*
 * Events the animation panel handles: one carries a new TGAnimationUIState, and one reports which
 * named animation ended and its end type.
 */
package com.velravio.goldmine.ui.animationpanel

import com.velravio.goldmine.data.presentation.TGAnimationUIState

sealed interface TGAnimationUIEvent {
    data class UpdateTGState(
        val state: TGAnimationUIState,
    ): TGAnimationUIEvent

    data class AnimationEnd(
        val animationName: String,
        val type: TGAnimationEndType,
    ): TGAnimationUIEvent
}
