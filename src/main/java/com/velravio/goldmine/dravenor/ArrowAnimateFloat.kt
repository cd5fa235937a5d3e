package com.velravio.goldmine.dravenor

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

// Transition spec of the arrow's float animation: a default spring.
@Composable
fun ArrowAnimateFloat(
    segment: Transition.Segment<Boolean>
) = spring<Float>()
