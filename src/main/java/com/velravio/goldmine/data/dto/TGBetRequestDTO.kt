package com.velravio.goldmine.data.dto

/**
 * One dig: the cave ([id]), the stake, the pay table's version; [triggerType] and [usdAmount] only
 * when a gift pays it.
 */
data class TGBetRequestDTO(
    val id: Int,
    val amount: Double,
    val timestamp: Long,
    val triggerType: String? = null,
    val usdAmount: Double? = null,
)
