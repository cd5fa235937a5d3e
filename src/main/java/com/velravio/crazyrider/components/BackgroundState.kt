/*
 * Holds a background as one solid color or gradient color list.
 */
package com.velravio.crazyrider.components

import androidx.compose.ui.graphics.Color

sealed class BackgroundState {
    data class SolidColor(val color: Color) : BackgroundState()
    data class Gradient(val colors: List<Color>) : BackgroundState()
}
