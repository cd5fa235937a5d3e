package com.elnetia.android.data.galvovio

/** One option of a multi-select filter: whether it can be picked, and whether it is. */
data class MultiSelectFilterItem(
    val name: String,
    val isEnable: Boolean,
    val isSelected: Boolean,
)
