/*
 * Immutable amount data; defaults are empty bet text, Normal error state, no gift and no icon.
 */
package com.velravio.component.chip.obvivo

import com.velravio.common.ui.component.icon.SGIconRes

internal data class ObviVoAmountState(
    val betAmount: String = "",
    val errorState: ObviVoErrorState = ObviVoErrorState.Normal,
    val isGift: Boolean = false,
    val icon: SGIconRes? = null,
)
