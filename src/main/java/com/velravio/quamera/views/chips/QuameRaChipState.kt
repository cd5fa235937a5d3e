package com.velravio.quamera.views.chips

import com.velravio.quamera.views.chips.adapter.BetChips

/**
 * What the screen gives the stake strip: its chips, the bet range they must fit, the selected amount and a title.
 */
data class QuameRaChipState(
    val chipList: List<BetChips> = emptyList(),
    val enabled: Boolean = false,
    val minBetAmount: Double = 0.0,
    val maxBetAmount: Double = 0.0,
    val selectedAmount: Double = 0.0,
    val title: String? = null,
)
