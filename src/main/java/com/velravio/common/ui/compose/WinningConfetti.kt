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
import nl.dionsegijn.konfetti.xml.KonfettiView

@Composable
public fun WinningConfetti(currentHasResult: Boolean): Unit {
  val colors = listOf(16777215, 16766720, 12632256, 16740285)
  // remember builds each burst configuration once and keeps it across recompositions instead of
  // rebuilding it on every call.
  val rightPartyFactory = remember {
    val factory = km0.c_2(lm0.b_2().a(200))
    factory.a(-45)
    factory.f()
    factory.e(listOf(mm0.a_2.d_2.a, mm0.a_2.a_3.a))
    factory.b(colors)
    factory.d(50.0f)
    factory.c(km0.f_2.b_2(0.0, 0.7))
    factory.a
  }

  val leftPartyFactory = remember {
    val factory = km0.c_2(lm0.b_2().a(200))
    factory.a(225)
    factory.f()
    factory.e(listOf(mm0.a_2.d_2.a, mm0.a_2.a_3.a))
    factory.b(colors)
    factory.d(50.0f)
    factory.c(km0.f_2.b_2(1.0, 0.7))
    factory.a
  }

  // Holds the view that AndroidView creates so the effect below can reach it.
  val konfettiViewRef = remember { mutableStateOf<KonfettiView?>(null) }

  var previousHasResult by remember { mutableStateOf(false) }

  // Fire both bursts only when a result newly appears.
  LaunchedEffect(currentHasResult) {
    // Fires only on a false-to-true change. A change from true to false just updates the stored
    // flag.
    if (!previousHasResult && currentHasResult) {
      val view = konfettiViewRef.value
      // If the view does not exist yet, the burst is skipped and not retried.
      if (view != null) {
        view.a(rightPartyFactory, leftPartyFactory)
      }
    }

    previousHasResult = currentHasResult
  }

  // Semantics are cleared, so accessibility services ignore the confetti view.
  AndroidView(
    { context ->
      val view = KonfettiView(context)
      konfettiViewRef.value = view
      view
    },
    Modifier.fillMaxSize().clearAndSetSemantics { }
  )
}
