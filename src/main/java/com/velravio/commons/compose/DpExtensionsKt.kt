/*
 * Converts Dp for Compose. toSp divides by the font scale, so 16.dp at scale 1.5 gives about
 * 10.67.sp, which renders like 16dp. toPx uses the composition's density or one that is passed in.
 */
package com.velravio.commons.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
internal fun Dp.toSp(): TextUnit = (value / LocalConfiguration.current.fontScale).sp

@Composable
internal fun Dp.toPx(): Float = this.toPx(LocalDensity.current)

internal fun Dp.toPx(density: Density): Float {
    with(density) {
        return this@toPx.toPx()
    }
}
