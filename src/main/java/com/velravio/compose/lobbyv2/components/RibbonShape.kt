/*
 * Produces a ribbon outline: a rectangle whose bottom edge rises in a V to a point at the
 * horizontal center.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class RibbonShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width, size.height)
            // The notch tip sits a quarter of the height up, so width 100 and height 40 give (50,
            // 30).
            lineTo(size.width / 2, size.height - size.height / 4)
            lineTo(0f, size.height)
            close()
        }
        return Outline.Generic(path)
    }
}
