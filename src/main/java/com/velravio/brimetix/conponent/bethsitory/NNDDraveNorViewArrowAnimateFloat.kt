/*
 * Gives the arrow's float animation a spring; the transition segment is ignored, so every change
 * between states uses the same default spring.
 */
package com.velravio.brimetix.conponent.bethsitory

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

// Default transition spec of the arrow's float animation
@Composable
private fun NNDDraveNorViewArrowAnimateFloat(
    transition: Transition.Segment<Boolean>
): FiniteAnimationSpec<Float> {
    return spring()
}
