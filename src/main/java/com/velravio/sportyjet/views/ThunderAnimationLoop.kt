/*
 * Plays lightning flashes by animating a brightness value. When inactive, the value snaps to 1.
 * Otherwise it repeats a double flash while rain is active. Each cycle runs 100+150+100+300 = 650
 * ms of animation plus a 3000 ms wait.
 */
package com.velravio.sportyjet.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import com.velravio.crash.viewmodel.ThunderViewModel
import kotlinx.coroutines.delay

internal suspend fun thunderAnimationLoop(
    viewModel: ThunderViewModel,
    anim: Animatable<Float, AnimationVector1D>,
    brightVal1: Float,
    normalBrightness: Float,
    brightVal2: Float,
    isActive: State<Boolean>,
) {
    // isActive is read only once at the start, so a later change has no effect on a loop that is
    // already running.
    if (!isActive.value) {
        anim.snapTo(1f)
    } else {
        // The rain flag is checked only between cycles, so the current cycle finishes and ends at
        // normal brightness.
        while (viewModel.isRainActive.value) {
            // Bright blink sequence 1
            anim.animateTo(brightVal1, tween(100))
            anim.animateTo(normalBrightness, tween(150))

            // Bright blink sequence 2
            anim.animateTo(brightVal2, tween(100))
            anim.animateTo(normalBrightness, tween(300))

            // Wait before next thunder blink
            delay(3000)
        }
    }
}
