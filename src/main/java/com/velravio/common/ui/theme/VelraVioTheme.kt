/*
 * Supplies the app's Compose theme, which gives all content inside it a white ripple at 0.4 alpha
 * in every state and a density-based VelraVioTypography. The typography local has a fixed-size
 * static default, and VelraVioTheme overrides it with getTypography() for its content, so styles
 * read in that content follow the screen density.
 */
package com.velravio.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

import com.velravio.common.ui.typography.VelraVioTypography
import com.velravio.common.ui.typography.getDefaultTypography
import com.velravio.common.ui.typography.getTypography

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/**
 * Static default, so content read outside VelraVioTheme still gets the fixed-size typography
 * instead of failing.
 */
internal val LocalVelraVioTypography: ProvidableCompositionLocal<VelraVioTypography> =
    staticCompositionLocalOf { getDefaultTypography() }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VelraVioTheme(content: @Composable () -> Unit) {
    // remember keeps one RippleConfiguration across recompositions instead of building a new one
    // each time the theme recomposes.
    val rippleConfiguration = remember {
        RippleConfiguration(
            Color.White,
            RippleAlpha(0.4f, 0.4f, 0.4f, 0.4f),
        )
    }
    // getTypography() caches its styles per density itself, so calling it on each recomposition is
    // cheap.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration,
        LocalVelraVioTypography provides getTypography(),
    ) {
        content()
    }
}
