package com.velravio.component.vault.progress

import androidx.compose.ui.graphics.Color

/**
 * One segment of the vault's progress row: how far it fills (0..100), how long its fill runs and
 * after what delay, its colours and which of its ends are rounded.
 */
data class UnitOfProgressConfiguration(
    val animationDuration: Int,
    val progress: Float,
    val startDelayMillis: Long,
    val backgroundColor: Color,
    val progressColor: Color,
    val hasLeftCornerRadius: Boolean,
    val hasRightCornerRadius: Boolean,
)
