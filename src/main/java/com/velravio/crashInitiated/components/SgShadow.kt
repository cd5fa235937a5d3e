/*
 * Holds a shadow's x and y offsets and radius in Dp, and its color.
 */
package com.velravio.crashInitiated.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class SgShadow(
    val shadowXOffset: Dp,
    val shadowYOffset: Dp,
    val shadowColor: Color,
    val shadowRadius: Dp
)
