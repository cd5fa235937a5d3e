/*
 * Plays the character's parachute entrance. It places the character at a spawn point, starts the
 * Spine parachute animations, and then moves the two offsets in two phases. Each coroutineScope
 * waits for all of its launched animations, so the bounce phase starts only after both 800 ms
 * falls have finished.
 */
package com.velravio.crazyrider.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import com.esotericsoftware.spine.android.SpineController
import com.velravio.crazyrider.utils.BackgroundConfig
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun runCharacterSequence(
    componentHeightPx: Float,
    config: BackgroundConfig,
    screenWidthPx: Float,
    characterOffsetY: Animatable<Float, AnimationVector1D>,
    characterOffsetX: Animatable<Float, AnimationVector1D>,
    controller: SpineController?,
    stage: GameStage
) {
    // Calculate the starting Y offset based on the component height
    val initialOffsetY = config.bikeJumpYFinalPoint * -componentHeightPx
    // This is 8 percent of the width; for example, 86.4 on a 1080 px screen.
    val customSpawnOffsetX = screenWidthPx * 0.08f
    // Set initial values immediately
    if (characterOffsetY.value == 0f) {
        // Positions are set only when Y is exactly zero, as after resetCharacterOffsets; otherwise
        // the sequence continues from the current offsets.
        characterOffsetX.snapTo(customSpawnOffsetX)
        characterOffsetY.snapTo(initialOffsetY)
    }

    // Start parachute animation if available
    controller?.apply {
        // Every stage other than STAGE_1 and STAGE_2 uses the headlight variant.
        val trackName = if (stage != GameStage.STAGE_1 && stage != GameStage.STAGE_2) "4. parachute_open with Headlight" else "4. parachute_open"
        animationState.setAnimation(0, trackName, false)
        // The looping idle is queued on track 0, so it plays after the opening animation ends.
        animationState.addAnimation(0, "5. parachute_Idel", true, 0f)
    }
    // The landing point is read after the snap, so in the example X is 86.4 + 270 = 356.4 and Y is
    // 0.4 × -500 = -200.
    val landingPointX = (characterOffsetX.value + screenWidthPx * 0.25f)
    val startOffsetY = characterOffsetY.value
    val landingPointY = (startOffsetY * 0.4f)
    coroutineScope {
        // Fall down towards the landing point
        launch { characterOffsetX.fallDownX(landingPointX) }
        launch { characterOffsetY.fallDownY(landingPointY) }
    }
    coroutineScope {
        // Bounce back from the landing point
        launch {
            // The character moves back by 8 percent of the width, so X goes from 356.4 to 270.
            val offsetBack =screenWidthPx*0.08f

            characterOffsetX.animateTo(
                targetValue = (landingPointX)-offsetBack,
                animationSpec = tween(durationMillis = 800, easing = LinearEasing)
            )
        }

        launch {
            // Y heads toward 80 percent of the start value, which is -400 in the example.
            characterOffsetY.animateTo(
                targetValue = (0.80f*startOffsetY),
                animationSpec = tween(durationMillis = 800, easing = LinearEasing)
            )
        }

        launch {
            // Launch slow animation with delay

            delay(650)
            // After 650 ms, this second animateTo on the same Animatable cancels the 800 ms one
            // above. Y then eases to 5 percent of the height over parachuteFallTime.
            characterOffsetY.animateTo(
                targetValue = componentHeightPx * 0.05f,
                animationSpec = tween(durationMillis = config.parachuteFallTime, easing = FastOutSlowInEasing)
            )

        }
    }
}

/**
 * This linear 800 ms move runs alongside fallDownX, so both axes land together.
 */
private suspend fun Animatable<Float, AnimationVector1D>.fallDownY(targetY:Float){
    animateTo(
        targetValue = (targetY),
        animationSpec = tween(durationMillis = 800, easing = LinearEasing)
    )
}

private suspend fun Animatable<Float, AnimationVector1D>.fallDownX(targetX:Float){
    animateTo(
        targetValue = (targetX),
        animationSpec = tween(durationMillis = 800, easing = LinearEasing)
    )
}
