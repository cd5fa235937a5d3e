/*
 * Draws the stacker board as a fixed-size column of rows, each sized as if the board had twelve
 * rows. Rows are drawn from the last configuration index down to 0, and unused height becomes top
 * padding.
 */
package com.velravio.stacker.presentation.ui.component.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.velravio.seldaria.cmsString
import com.velravio.stacker.presentation.cms.StackerCmsKey
import com.velravio.stacker.presentation.model.VeldaViaBoardState
import com.velravio.stacker.presentation.ui.component.row.StackerRow

@Composable
fun StackerGridComponent(
    highlightedRow: Int,
    veldaViaBoardState: VeldaViaBoardState,
    height: Dp,
    width: Dp
) {
    // Counts down per reward row, top to bottom, so three reward rows get 3, 2, 1 (gold, silver,
    // bronze).
    var chipUrlIndex = veldaViaBoardState.rowsConfiguration.count { it.reward.isNotEmpty() }

    // Twelve rows share the height minus eleven 1.dp gaps, e.g. 400.dp gives (400-11)/12 ≈
    // 32.4.dp.
    val rowHeight = (height - (FIGMA_ROWS_COUNT - 1).dp) / FIGMA_ROWS_COUNT
    // Subtracts one dp per row, clamped at zero, so boards with fewer rows sit at the bottom.
    var gap = height - (veldaViaBoardState.rowsConfiguration.size * rowHeight) -
            veldaViaBoardState.rowsConfiguration.size.dp
    if (gap < 0.dp) gap = 0.dp

    Column(
        modifier = Modifier
            .size(width, height)
            .padding(top = gap),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        veldaViaBoardState.rowsConfiguration.indices.reversed().forEach {
            val row = veldaViaBoardState.rowsConfiguration[it]
            StackerRow(
                modifier = Modifier.weight(1f),
                it == highlightedRow,
                width,
                rowHeight,
                getChipUrl(chipUrlIndex),
                row.reward,
                row.stackerRefreshRate,
                row.blockStates
            )
            if (row.reward.isNotEmpty()) {
                chipUrlIndex--
            }
        }
    }
}

@Composable
private fun getChipUrl(index: Int): String {
    // Non-reward rows below the last reward row get index 0, which maps to diamond.
    val chipUrl = when (index % 4) {
        1 -> cmsString(StackerCmsKey.bronzeChip)
        2 -> cmsString(StackerCmsKey.silverChip)
        3 -> cmsString(StackerCmsKey.goldChip)
        else -> cmsString(StackerCmsKey.diamondChip)
    }
    return chipUrl
}

private const val FIGMA_ROWS_COUNT = 12
