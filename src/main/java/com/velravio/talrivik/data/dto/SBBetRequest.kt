package com.velravio.talrivik.data.dto

/**
 * One bet: the cards, the stake of each card, the gift that pays it (if any), and the pay table
 * version ([updatedAt]) the player saw.
 */
data class SBBetRequest(
    val userSelection: SBUserSelectionDTO,
    val amount: Double,
    val giftAmount: Double? = null,
    val giftId: String? = null,
    val updatedAt: Long,
)
