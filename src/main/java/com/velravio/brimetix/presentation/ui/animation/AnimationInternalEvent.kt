package com.velravio.brimetix.presentation.ui.animation

import com.velravio.brimetix.presentation.NNDEvent
import kotlinx.collections.immutable.ImmutableList

/**
 * One step of the scene: the animations for the day-night track and the result track (the first of
 * each replaces what plays, the rest queue), the animations whose end closes the step, and the event
 * the game is told then.
 */
internal data class AnimationInternalEvent(
    val nightDayChannel: ImmutableList<SpineAnimation>,
    val resultChannel: ImmutableList<SpineAnimation>,
    val endAnimations: List<String>,
    val endAction: NNDEvent?,
)
