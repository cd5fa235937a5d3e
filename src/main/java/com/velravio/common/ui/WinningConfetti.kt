/*
 * Shows a one-time burst of confetti from the left and right edges of a full-width KonfettiView,
 * triggered when `visible` turns true. Both bursts are remembered once and are fired together by
 * the effect that is keyed on `visible`. The hosting view reaches that effect through a remembered
 * state that the AndroidView factory fills in. A `start` flag keeps a burst from firing again
 * until `visible` has gone false.
 */
package com.velravio.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.viewinterop.AndroidView
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.PartyFactory
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.xml.KonfettiView

@Composable
fun WinningConfetti(visible : Boolean) {
    // The left-edge party starts 70% of the way down. It emits for 1 second at 200 per second,
    // which is about 200 particles, aimed at -45 degrees with a spread of 100.
    val confettiEmitter = remember {
        PartyFactory(
            Emitter(1L, TimeUnit.SECONDS).perSecond(200)
        ).angle(-45).spread(100).shapes(
            listOf(Shape.Square, Shape.Circle)
        ).colors(
            listOf(
                0xFFFFFF,
                0xFFD700,
                0xC0C0C0,
                0xFF6FBD
            )
        ).setSpeedBetween(10f, 50f).position(Position.Relative(0.0, 0.7)).build()
    }
    // The right-edge mirror of the party above, aimed at 225 degrees.
    val confettiEmitter1 = remember {
        PartyFactory(
            Emitter(1L, TimeUnit.SECONDS).perSecond(200)
        ).angle(225).spread(100).shapes(
            listOf(Shape.Square, Shape.Circle)
        ).colors(
            listOf(
                0xFFFFFF,
                0xFFD700,
                0xC0C0C0,
                0xFF6FBD
            )
        ).setSpeedBetween(10f, 50f).position(Position.Relative(1.0, 0.7)).build()
    }

    // The factory sets this once the view is created; until then, the safe call below does
    // nothing.
    val konfettiViewState = remember { mutableStateOf<KonfettiView?>(null) }

    var start by remember { mutableStateOf(false) }
    // The effect runs again only when `visible` changes value.
    LaunchedEffect(visible) {
        if (!start && visible) {
            start = true
            konfettiViewState.value?.start(confettiEmitter, confettiEmitter1)
        } else {
            // Any run where `visible` is false resets the flag, so the next true value fires
            // again.
            start = false
        }
    }

    // The view is hidden from accessibility by clearing its semantics.
    AndroidView(factory = {
        val confettiView = KonfettiView(it)
        konfettiViewState.value = confettiView
        confettiView
    }, modifier = Modifier
        .fillMaxWidth()
        .clearAndSetSemantics { })
}
