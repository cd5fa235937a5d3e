/*
 * Runs a staged tier-up transition in which each stage launches animations as children of the
 * receiver scope, and a fixed delay, not their completion, decides when the next stage starts. The
 * two MutableState flags are set between stages, and the function returns once the last pair is
 * launched while that pair keeps running.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Plays the tier-up animation in timed steps, with paired animations running in parallel.
suspend fun CoroutineScope.runCampaignTierSequence(
    showProgressBar: MutableState<Boolean>,
    showTick: MutableState<Boolean>,
    tickScale: Animatable<Float, AnimationVector1D>,

    progressBarOffsetX: Animatable<Float, AnimationVector1D>,
    progressBarAlpha: Animatable<Float, AnimationVector1D>,
    currentTierOffsetX: Animatable<Float, AnimationVector1D>,
    currentTierAlpha: Animatable<Float, AnimationVector1D>,
    boxOffsetX: Animatable<Float, AnimationVector1D>,
    boxAlpha: Animatable<Float, AnimationVector1D>,
    nextTierOffsetX: Animatable<Float, AnimationVector1D>,
    nextTierAlpha: Animatable<Float, AnimationVector1D>,
    boxNextOffsetX: Animatable<Float, AnimationVector1D>,
    boxNextAlpha: Animatable<Float, AnimationVector1D>,
    nextProgressBarOffsetX: Animatable<Float, AnimationVector1D>,
    nextProgressBarAlpha: Animatable<Float, AnimationVector1D>
) {
    delay(500)
    launch { animateProgressBarOffsetX(progressBarOffsetX) }
    launch { fadeOutProgressBarAlpha(progressBarAlpha) }
    delay(1000)

    showProgressBar.value = false

    launch { resetCurrentTierOffsetX(currentTierOffsetX) }
    launch { fadeInCurrentTierAlpha(currentTierAlpha) }
    delay(1200)

    showTick.value = true
    // Awaited rather than launched, so its 300 ms adds to the timeline: the last pair starts
    // 500+1000+1200+300+800+1000+1200+1200 = 7200 ms after the call.
    tickScale.animateTo(0.8f, animationSpec = tween(300))
    delay(800)
    launch { animateBoxOffsetX(boxOffsetX) }
    launch { fadeOutBoxAlpha(boxAlpha) }
    delay(1000)

    launch { animateNextTierOffsetX(nextTierOffsetX) }
    launch { animateNextTierAlpha(nextTierAlpha) }
    // Outlasts animateNextTierOffsetX (1000 ms) and animateNextTierAlpha (300 ms), so both finish
    // before the next pair starts.
    delay(1200)

    launch { animateBoxNextOffsetX(boxNextOffsetX) }
    launch { animateBoxNextAlpha(boxNextAlpha) }
    delay(1200)

    launch { resetNextProgressBarOffsetX(nextProgressBarOffsetX) }
    launch { fadeInNextProgressBarAlpha(nextProgressBarAlpha) }
}
