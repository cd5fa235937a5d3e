/*
 * Display-ready selector state, with min and max already formatted as text and an immutable chip
 * list.
 */
package com.velravio.component.chip.chipselector

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class InternalChipsSelectorState(
    val hasGift: Boolean = false,
    val min: String = "",
    val max: String = "",
    val list: ImmutableList<ChipsItem> = persistentListOf(),
)
