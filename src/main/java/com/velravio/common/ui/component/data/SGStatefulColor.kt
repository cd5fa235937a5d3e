package com.velravio.common.ui.component.data

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** A control's colour when enabled and when disabled (by default the enabled colour, half faded). */
@Immutable
class SGStatefulColor(
    enabled: Color,
    disabled: Color = enabled.copy(alpha = 0.5f),
) {
    val defaultColor: Color = enabled
    val disabledColor: Color = disabled
}
