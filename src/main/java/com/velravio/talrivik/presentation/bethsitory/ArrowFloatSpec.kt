package com.velravio.talrivik.presentation.bethsitory

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

// Transition spec for the arrow's float animation: a spring with default parameters.
private object ArrowFloatSpec {
    /**
     * The segment parameter is ignored, so every Boolean state change uses the same spring in both
     * directions.
     */
    @Composable
    operator fun invoke(segment: Transition.Segment<Boolean>) = spring<Float>()
}
