/*
 * Composable function whose whole body is a single call to showGradientBG.
 */
package com.velravio.solvozo.views

import androidx.compose.runtime.Composable
import com.velravio.solvozo.showGradientBG

@Composable
fun content() {
    showGradientBG()
}
