/*
 * OverlayCutoutShape produces an outline covering the full given size with rounded-rectangle holes
 * removed. The holes can be used to clip or draw an overlay around highlighted areas.
 * createOutline puts the outer rectangle and every hole into one path and relies on even-odd
 * filling.
 */
package com.velravio.crashInitiated.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shape covering the whole size with rounded-rect "holes" cut out.
 */
class OverlayCutoutShape(
    private val holes: List<Rect>,
    private val cornerRadiusPx: Float
) : Shape {
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        val base = Path().apply {
            addRect(Rect(0f, 0f, size.width, size.height))
            // Holes are taken in this shape's pixel coordinates, and the same radius is used on
            // both axes. Where two holes overlap, even-odd fills the shared area again.
            holes.forEach { hole ->
                addRoundRect(RoundRect(hole, CornerRadius(cornerRadiusPx, cornerRadiusPx)))
            }
            // Even-odd fill leaves the holes empty
            fillType = PathFillType.EvenOdd
        }
        return Outline.Generic(base)
    }
}
