/*
 * Converts Dp to pixels through a density, and to sp without font scaling.
 */
package com.velravio.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

@Composable
fun Dp.toPx(): Float = toPx(LocalDensity.current)

/**
 * Inside with(density) the call resolves to Density's own conversion: 8.dp at density 2.5 gives
 * 20f.
 */
fun Dp.toPx(density: Density): Float = with(density) { this@toPx.toPx() }

@Composable
fun Dp.toSp(): TextUnit = with(LocalConfiguration.current) { TextUnit(this@toSp.value / fontScale, TextUnitType.Sp) }
