/*
 * Describes one snow image layer: its source, width share, height and alignment.
 */
package com.velravio.sportyjet.components

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

data class SnowItem(
    val resId: String,
    val widthFraction: Float,
    val height: Dp,
    val alignment: Alignment
)
