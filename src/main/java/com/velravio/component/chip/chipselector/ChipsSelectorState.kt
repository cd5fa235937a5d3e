package com.velravio.component.chip.chipselector

import com.velravio.common.framework.StableBigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The chip strip's input: the stake limits, the stake chosen, the chips; [enable] when a chip adds to
 * the stake (a gift stake has none), [hasGift] when the gift button shows.
 */
data class ChipsSelectorState(
    val min: StableBigDecimal = StableBigDecimal.ZERO,
    val max: StableBigDecimal = StableBigDecimal.ZERO,
    val value: StableBigDecimal = StableBigDecimal.ZERO,
    val enable: Boolean = true,
    val hasGift: Boolean = false,
    val chipsList: ImmutableList<StableBigDecimal> = persistentListOf(),
)
