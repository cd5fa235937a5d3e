/*
 * Builds a shape that fills the whole area except for rounded holes at the given rectangles,
 * giving an overlay with cutouts.
 */
package com.velravio.crash.utils

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class OverlayCutoutShape(
    private val cutoutRects: List<Rect>,
    private val cornerRadius: Float
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        // EvenOdd turns each rounded rect inside the full rect into an unfilled hole; where two
        // cutouts overlap, that region is filled again.
        path.fillType = PathFillType.EvenOdd

        path.addRect(size.toRect())

        // Every cutout gets the same radius on all four corners.
        cutoutRects.forEach { rect ->
            path.addRoundRect(RoundRect(rect.left, rect.top, rect.right, rect.bottom,
                CornerRadius(cornerRadius)))
        }

        return Outline.Generic(path)
    }
}
