/*
 * Wraps content so that Material3 ripples reading LocalRippleConfiguration are drawn in white,
 * with 0.4 alpha for the dragged, focused, hovered and pressed states alike.
 */
package com.velravio.pelritix.ui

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
    // remember keeps the same configuration instance across recompositions, so the provided value
    // does not change each time.
    val rippleConfiguration = remember {
        RippleConfiguration(Color.White, RippleAlpha(0.4f, 0.4f, 0.4f, 0.4f))
    }
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration
    ) {
        content()
    }
}
