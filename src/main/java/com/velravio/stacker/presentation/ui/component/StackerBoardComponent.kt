/*
 * Lays the stacker grid over a fixed area of the spine image. OverlayComponent scales that area,
 * and its dp size and the highlighted row are handed to StackerGridComponent.
 */
package com.velravio.stacker.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.velravio.stacker.presentation.model.VeldaViaBoardState
import com.velravio.stacker.presentation.model.StackerOverlayConfiguration
import com.velravio.stacker.presentation.ui.component.grid.StackerGridComponent

@Composable
fun StackerBoardComponent(
    gridHorizontalPosition: Int,
    veldaViaBoardState: VeldaViaBoardState,
    spineImageSize: IntSize,
    globallyPositionedSpineImageSize: IntSize
) {
    // With no row configuration nothing is drawn, not even the overlay box.
    if (veldaViaBoardState.rowsConfiguration.isNotEmpty()) {
        OverlayComponent(
            stackerOverlayConfiguration = StackerOverlayConfiguration(
                BOARD_LEFT_MARGIN,
                BOARD_TOP_MARGIN,
                BOARD_HEIGHT,
                BOARD_WIDTH,
                globallyPositionedSpineImageSize.width,
                globallyPositionedSpineImageSize.height,
                spineImageSize.width,
                spineImageSize.height
            )
        ) { width, height ->
            if (width != 0.dp && height != 0.dp) {
                // The grid is skipped while either side is 0 dp. This happens when a displayed
                // image size of 0 makes the scale, and so the overlay size, 0.
                StackerGridComponent(
                    highlightedRow = gridHorizontalPosition,
                    veldaViaBoardState = veldaViaBoardState,
                    height = height,
                    width = width
                )
            }
        }
    }
}

/**
 * The grid area is in the spine image's own pixels, and OverlayComponent scales it.
 */
private const val BOARD_LEFT_MARGIN = 34f
private const val BOARD_TOP_MARGIN = 140f
private const val BOARD_WIDTH = 270f
private const val BOARD_HEIGHT = 402f
