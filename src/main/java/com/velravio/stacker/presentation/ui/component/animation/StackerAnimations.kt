package com.velravio.stacker.presentation.ui.component.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.esotericsoftware.spine.android.SpineController
import com.velravio.stacker.presentation.model.VeldaViaStatus

/**
 * Plays the artwork's animation for the game's status on track 0 of the spine: idle until a game
 * is set up, then the status's own animation (the win ones loop).
 */
@Composable
fun StackerAnimations(
    spineController: () -> SpineController,
    gameStatus: VeldaViaStatus,
) {
    LaunchedEffect(gameStatus) {
        val controller = spineController()
        if (!controller.isInitialized) return@LaunchedEffect
        val (animation, loop) = when (gameStatus) {
            VeldaViaStatus.GAME_OVER -> "GameOver" to false
            VeldaViaStatus.PERFECT_STACK -> "PerfectStack" to false
            VeldaViaStatus.GAME_WON_PARTIALLY, VeldaViaStatus.GAME_WON_COMPLETELY, VeldaViaStatus.PRIZE_READY_TO_CLAIM -> "Win" to true
            else -> "Idel" to false
        }
        controller.animationState.setAnimation(0, animation, loop)
    }
}
