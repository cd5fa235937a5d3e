/*
 * Supplies the float animation spec for a Boolean transition, giving every segment a default
 * spring.
 */
package com.velravio.beldanix.conponent.bethsitory

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring

object ArrowFloatSpec {
    operator fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> = spring()
}
