package com.velravio.component.chip.chipselector

import com.velravio.common.framework.StableBigDecimal
import com.velravio.seldaria.CMSRes

/** One chip: whether adding it keeps the stake within the maximum, its image, its label and value. */
data class ChipsItem(
    val isInRange: Boolean,
    val chipsImg: CMSRes?,
    val text: String,
    val value: StableBigDecimal,
)
