/*
 * Shows a full-screen confetti overlay that fires two one-second bursts from opposite sides when a
 * result first appears. AndroidView builds the KonfettiView and stores it in a remembered holder,
 * and a LaunchedEffect reads that holder to start both bursts. The overlay is removed from the
 * accessibility tree.
 */
package com.velravio.common.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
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
public fun WinningConfetti(currentHasResult: Boolean): Unit {
  val colors = listOf(16777215, 16766720, 12632256, 16740285)
  val rightPartyFactory = remember {
    // Emits for one second at 200 per second, so about 200 particles, from the left edge at 70% of
    // the height. The left configuration mirrors it from the right edge at angle 225.
    PartyFactory(Emitter(1L, TimeUnit.SECONDS).perSecond(200))
      .angle(-45).spread(100).shapes(listOf(Shape.Square, Shape.Circle)).colors(colors)
      .setSpeedBetween(10f, 50f).position(Position.Relative(0.0, 0.7)).build()
  }

  val leftPartyFactory = remember {
    PartyFactory(Emitter(1L, TimeUnit.SECONDS).perSecond(200))
      .angle(225).spread(100).shapes(listOf(Shape.Square, Shape.Circle)).colors(colors)
      .setSpeedBetween(10f, 50f).position(Position.Relative(1.0, 0.7)).build()
  }

  val konfettiViewRef = remember { mutableStateOf<KonfettiView?>(null) }

  var previousHasResult by remember { mutableStateOf(false) }

  // Fire both bursts only when a result newly appears.
  LaunchedEffect(currentHasResult) {
    // Only a false-to-true change fires. A true-to-false change just records the flag, and
    // recomposing with the same value does not rerun the effect.
    if (!previousHasResult && currentHasResult) {
      val view = konfettiViewRef.value
      // If the view has not been created yet, this burst is skipped and never retried.
      if (view != null) {
        view.start(rightPartyFactory, leftPartyFactory)
      }
    }

    previousHasResult = currentHasResult
  }

  AndroidView(
    { context ->
      val view = KonfettiView(context)
      // Stores the view so the effect can reach it.
      konfettiViewRef.value = view
      view
    },
    Modifier.fillMaxSize().clearAndSetSemantics { }
  )
}
