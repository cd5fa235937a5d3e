/*
 * Provides a ripple configuration to all content below it, so ripples that read the configuration
 * are white at 0.4 alpha in the pressed, focused, dragged and hovered states.
 */
package com.velravio.common.ui.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WDTheme(content: @Composable () -> Unit) {
    // The configuration is remembered so the same instance is provided on every recomposition,
    // which keeps the provided value stable for the content that reads it.
    val rippleConfiguration =
        remember {
            RippleConfiguration(
                Color.White,
                RippleAlpha(
                    pressedAlpha = 0.4f,
                    focusedAlpha = 0.4f,
                    draggedAlpha = 0.4f,
                    hoveredAlpha = 0.4f,
                ),
            )
        }
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration,
    ) {
        content()
    }
}
