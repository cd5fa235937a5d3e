/*
 * Draws the left and right cave arrows under the animation, pushed to the row's ends, with padding
 * multiplied by scale. When cave switching is off, both arrows turn grey and ignore taps. On the
 * first cave (caveIndex 0) the left arrow also ignores taps but stays white.
 */
package com.velravio.goldmine.ui.animationpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId
import com.velravio.goldmine.ui.TGLeftRightSelectionLeft
import com.velravio.goldmine.ui.TGLeftRightSelectionRight

/** The arrows under the cave: the previous cave on the left, the next on the right. */
@Composable
fun TGAnimationBottomInfo(
    modifier: Modifier,
    scale: Float,
    caveIndex: Int,
    caveSwitchEnable: Boolean,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
) {
    // The colour depends only on caveSwitchEnable and not on the cave index.
    val color = if (caveSwitchEnable) Color.White else Color(0xFF50545F)
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = (8 * scale).dp, vertical = (4 * scale).dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.resourceId("cave_previous").clickable(caveSwitchEnable && caveIndex > 0, onClick = onPrevious)) {
            TGLeftRightSelectionLeft(color)
        }
        // The right arrow checks no upper index; onNext gets every tap while switching is on.
        Box(Modifier.resourceId("cave_next").clickable(caveSwitchEnable, onClick = onNext)) {
            TGLeftRightSelectionRight(color)
        }
    }
}
