/*
 * Cross-fades the current image layer out and the next one in over 50 ms, then moves both indices
 * forward through imageUrls.
 */
package com.velravio.solvozo.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

    // Fade transition
    suspend fun CoroutineScope.speedLinesAnimationBlock(
        nextAlpha: Animatable<Float, AnimationVector1D>,
        currentAlpha: Animatable<Float, AnimationVector1D>,
        imageUrls: List<String>,
        nextIndex: MutableIntState,
        currentIndex: MutableIntState
    ) {
        // Snapping first makes each transition start from fixed opacities, whatever the previous
        // run left behind.
        nextAlpha.snapTo(0f)
        currentAlpha.snapTo(1f)
        // Both fades are children of the receiver scope, so they run in parallel.
        launch {
            currentAlpha.animateTo(0f, animationSpec = tween(50))
        }
        launch {
            nextAlpha.animateTo(1f, animationSpec = tween(50))
        }
        // The wait matches the tween length, so the indices swap as the fade finishes.
        delay(50)
        currentIndex.value = nextIndex.value
        // Example: with 3 URLs, next 2 wraps to 0. An empty list makes the modulo throw
        // ArithmeticException.
        nextIndex.value = (nextIndex.value + 1) % imageUrls.size
    }
