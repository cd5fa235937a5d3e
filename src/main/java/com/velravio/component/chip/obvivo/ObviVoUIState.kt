package com.velravio.component.chip.obvivo

import com.velravio.seldaria.CMSRes

/**
 * The slider as drawn: enabled (not for a gift stake), its end labels, the thumb's position and the
 * positions' range and step count, and the chip image on the thumb.
 */
internal data class ObviVoUIState(
    val enabled: Boolean = true,
    val min: String = "",
    val max: String = "",
    val value: Float = 0f,
    val valueRange: Pair<Float, Float> = 0f to 0f,
    val steps: Int = 0,
    val imgRes: CMSRes? = null,
)
