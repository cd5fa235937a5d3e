package com.velravio.quamera.views.chips

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The stake strip as drawn: enabled, opened, the selected chip's index, the title and the chips.
 */
data class QuameRaChipUIState(
    val enabled: Boolean = false,
    val isOpened: Boolean = false,
    val selectedIndex: Int = 0,
    val title: String = "",
    val chips: ImmutableList<QuameRaChipItemState> = persistentListOf(),
)
