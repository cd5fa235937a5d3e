package com.velravio.crazyrider.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.util.lerp
import com.esotericsoftware.spine.android.SpineController
import com.velravio.crazyrider.utils.BackgroundConfig
import kotlinx.coroutines.delay
import androidx.compose.animation.core.FastOutSlowInEasing

suspend fun jumpAnimation(
    characterOffsetX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float,
    componentHeightPx: Float,
    config: BackgroundConfig,
    characterOffsetY: Animatable<Float, AnimationVector1D>,
    controller: SpineController,
    isJumpInProgress: MutableState<Boolean>
) {
    // Start jump
    setIsJumpInProgress(isJumpInProgress, true)

    // First move character 2% to the right
    characterOffsetX.animateTo(
        characterOffsetX.value + (screenWidthPx * 0.02f),
        animationSpec = tween(
            durationMillis = 1600,
            easing =  FastOutSlowInEasing
        )
    )

    // Store the starting position after horizontal move
    val startX = characterOffsetX.value
    // This is an absolute screen fraction, not relative to startX, so the arc can also move left.
    val targetX = screenWidthPx * 0.08f
    val startY = 0f // 0 relative to base position

    // Calculate target Y from config
    val targetY = config.bikeJumpYFinalPoint * -componentHeightPx

    // Arc peak lies 50px above the target
    val controlY = targetY - 50f

    val startTime = System.currentTimeMillis()
    val animDuration = 400 // ms
    var boostTriggered = false

    // Animate along a parabolic arc
    while (true) {
        // Elapsed time is capped at 400 ms, so t never exceeds 1 even after a late frame.
        val elapsed = (System.currentTimeMillis() - startTime).coerceAtMost(animDuration.toLong()).toFloat()
        val t = elapsed / animDuration

        // Apply easing to the horizontal movement
        val easedT = FastOutSlowInEasing.transform(t)
        val x = lerp(startX, targetX, easedT)

        // Linear blend between start and target, lifted by a parabola peaking at t = 0.5
        val oneMinusT = 1 - t
        // Quadratic arc: 4·(1−t)·t is 0 at both ends and 1 at t = 0.5. Example: targetY −200,
        // controlY −250 gives y −150 at mid-jump, 50 px above the straight line.
        val y = t * targetY + oneMinusT * startY - (targetY - controlY) * (4 * oneMinusT * t)
        characterOffsetX.snapTo(x)
        characterOffsetY.snapTo(y)
        // Trigger boost at 25%
        if (!boostTriggered && t >= 0.25f) {
            // The boost flag makes this animation start once per jump, even though t stays at 0.25
            // or above on every later frame.
            controller.animationState.setAnimation(0,"3. Fly",true)
            boostTriggered = true
        }
        if (elapsed >= animDuration) break
        delay(1)
    }

    // Snaps to the exact end point so the character ends on target whatever the last frame's
    // timing was.
    characterOffsetX.snapTo(targetX)
    characterOffsetY.snapTo(targetY)

    // End jump
    setIsJumpInProgress(isJumpInProgress, false)
}
