/*
 * Holds a rounded cutout's top-left offset, size and corner radius, which defaults to 16 dp.
 */
package com.velravio.commons.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CutoutData(
    val offset: Offset,
    val size: Size,
    val cornerRadius: Dp = 16.dp
) {
    /**
     * The resulting rectangle drops the corner radius.
     */
    fun toRect(): Rect = Rect(offset, size)
}
