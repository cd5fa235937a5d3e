/*
 * Supplies the animation spec for a float animated by a Boolean transition, matching the (segment,
 * composer, changed) lambda shape Compose uses.
 */
package com.velravio.pelritix.dravenor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer

// Default spring spec for the arrow's float transition
private object WDDraveNorArrowAnimateFloat : Function3<Transition.Segment<Boolean>, Composer, Int, FiniteAnimationSpec<Float>> {
    override fun invoke(segment: Transition.Segment<Boolean>, composer: Composer, changed: Int): FiniteAnimationSpec<Float> {
        // The segment is ignored, so both directions use the same default spring.
        return spring()
    }
}
