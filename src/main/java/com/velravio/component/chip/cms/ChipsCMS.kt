package com.velravio.component.chip.cms

import com.velravio.common.framework.StableBigDecimal
import com.velravio.seldaria.CMSRes
import kotlinx.collections.immutable.ImmutableList

interface ChipsCMS {
    val chipsMax: CMSRes

    val chipsMin: CMSRes

    val chipsBet: CMSRes

    val chipsNoMoneyError: CMSRes

    /**
     * Chip values paired with their images, in ascending order of value; lookups return the first
     * pair whose value is equal.
     */
    val chipsImageList: ImmutableList<Pair<StableBigDecimal, CMSRes>>

    // Image of the chip whose value matches the given amount, if there is one.
    fun getChipsImg(amount: StableBigDecimal): CMSRes? =
        chipsImageList.find { (value, _) -> value == amount }?.second
}
