package com.velravio.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

import com.velravio.common.ui.typography.VelraVioTypography
import com.velravio.common.ui.typography.getDefaultTypography
import com.velravio.common.ui.typography.getTypography

import y0.c_2

import y1.d1_2

import z0.k4_2
import z0.n4_2

/**
 * Static default, so content read outside VelraVioTheme still gets the fixed-size typography
 * instead of failing.
 */
internal val LocalVelraVioTypography: ProvidableCompositionLocal<VelraVioTypography> =
    staticCompositionLocalOf { getDefaultTypography() }

@Composable
fun VelraVioTheme(content: @Composable () -> Unit) {
    // Remembered so the same configuration instance is provided on every recomposition and readers
    // are not invalidated needlessly.
    val rippleConfiguration = remember {
        k4_2(
            d1_2.f,
            c_2(0.4f, 0.4f, 0.4f, 0.4f),
        )
    }
    // Both values are visible only inside content; the typography follows the current density.
    CompositionLocalProvider(
        n4_2.a provides rippleConfiguration,
        LocalVelraVioTypography provides getTypography(),
    ) {
        content()
    }
}
