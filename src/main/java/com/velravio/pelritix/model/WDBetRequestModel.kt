package com.velravio.pelritix.model

/**
 * One bet: the stake on a risk level; ticketId and giftAmount are sent only when a gift pays part of it.
 */
data class WDBetRequestModel(
    val risk: String,
    val position: Int,
    val stakeAmount: Double,
    val timestamp: Long,
    val ticketId: String? = null,
    val giftAmount: Double? = null,
)
