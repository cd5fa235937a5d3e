package com.velravio.brimetix.presentation.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A speech bubble [Shape] with a rounded rectangle body and a triangular bottom bubble tail.
 *
 * @param cornerRadius The radius of the rounded corners on all four corners of the rectangular body.
 *     Defaults to ``5dp``.
 * @param arrowWidth The width of the base of the bubble tail. Defaults to ``9dp``.
 * @param arrowHeight The height of the bubble tail (from arrow base to the tail tip). Defaults to ``6dp``.
 * @param arrowHorizontalBias Controls the horizontal position of the bubble tail's center  as a
 *     fraction of the total shape width. Must be in the range ``0.0..1.0``, where ``0.0`` places
 *     the tail at the left edge and ``1.0`` places it at the right edge. The tail center is
 *     clamped so that the entire arrow base always stays within the width of the shape.
 *     Defaults to ``0.5`` (centered).
 */
class SpeechBubbleShape(
  private val cornerRadius: Dp = 5.dp,
  private val arrowWidth: Dp = 9.dp,
  private val arrowHeight: Dp = 6.dp,
  private val arrowHorizontalBias: Float = 0.5f,
) : Shape {

  /**
   * The outline fills the whole size. The bottom arrowHeight strip is left to the tail, so content
   * should leave matching bottom room.
   */
  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density,
  ): Outline {
    val width = size.width
    val height = size.height
    // Dp values are converted with the density passed in, so the shape scales with the screen.
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    val arrowWidthPx = with(density) { arrowWidth.toPx() }
    val arrowHeightPx = with(density) { arrowHeight.toPx() }

    // Corner radius is limited to half of the smaller side
    val length = minOf(cornerRadiusPx, minOf(width, height) / 2f)
    // Bias 0 puts the raw tail center on the left edge and 1 on the right edge, before clamping.
    val lengthOfArrow = width * arrowHorizontalBias
    // Clamp the tail center so the arrow base stays within the width
    val arrowCenter = lengthOfArrow.coerceIn(arrowWidthPx / 2f, width - arrowWidthPx / 2f)

    // Everything below this y belongs to the tail only. The body corners are measured from here,
    // not from the full height.
    val imageTotalHeight = height - arrowHeightPx // y of the rect bottom edge
    // Arcs use a bounding square twice the radius wide.
    val cornerSize = length * 2
    val path =
      Path().apply {
        // Top-left corner start
        moveTo(length, 0f)
        // Top edge
        lineTo(width - length, 0f)

        // Top-right arc
        arcTo(
          rect = Rect(left = width - cornerSize, top = 0f, right = width, bottom = cornerSize),
          startAngleDegrees = -90f,
          sweepAngleDegrees = 90f,
          forceMoveTo = false,
        )

        // Right edge
        lineTo(width, imageTotalHeight - length)

        // Right-bottom rounded arc
        arcTo(
          rect =
            Rect(
              left = width - cornerSize,
              top = imageTotalHeight - cornerSize,
              right = width,
              bottom = imageTotalHeight,
            ),
          startAngleDegrees = 0f,
          sweepAngleDegrees = 90f,
          forceMoveTo = false,
        )

        // Bottom edge right
        lineTo(arrowCenter + arrowWidthPx / 2f, imageTotalHeight)

        // Bottom-right arrow line
        lineTo(x = arrowCenter, y = height)

        // Bottom-left arrow line
        lineTo(x = arrowCenter - arrowWidthPx / 2f, y = imageTotalHeight)

        // Bottom edge left
        lineTo(length, imageTotalHeight)

        // Bottom-left rounded arc
        arcTo(
          rect =
            Rect(
              left = 0f,
              top = imageTotalHeight - cornerSize,
              right = cornerSize,
              bottom = imageTotalHeight,
            ),
          startAngleDegrees = 90f,
          sweepAngleDegrees = 90f,
          forceMoveTo = false,
        )

        // Left edge
        lineTo(0f, length)

        // Top-left arc
        arcTo(
          rect = Rect(left = 0f, top = 0f, right = cornerSize, bottom = cornerSize),
          startAngleDegrees = 180f,
          sweepAngleDegrees = 90f,
          forceMoveTo = false,
        )
        // The path runs clockwise from the top-left. Angles are in y-down coordinates, where 0
        // degrees points right and 90 points down.
        close()
      }

    // A generic outline is needed because the tail makes the path more than a rounded rectangle.
    return Outline.Generic(path)
  }
}
