/*
 * Plain response holders for the crash-initiated game's REST calls, the types that
 * CrashInitiatedInterface returns. Every field has a default value (zero, false, null or an empty
 * list), so each type can also be built with no arguments.
 */
package com.velravio.crashInitiated.model.response

import com.velravio.commons.models.DraveNorBase

/** A settled bet: the round's coefficient against the player's. */
data class CrashInitiatedPlaceBetResponse(
    val ticketId: String? = null,
    val houseCoefficient: Double = 0.0,
    val userCoefficient: Double = 0.0,
    val stakeAmount: Double = 0.0,
    val giftAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val currency: String? = null,
)

/** One coefficient of the round history, cashed out or not. */
data class CrashInitiatedCoeffListResponse(
    val houseCoefficient: Double = 0.0,
    val isWon: Boolean = false,
    var isNew: Boolean = false,
)

/** The game's stake and coefficient limits. */
data class DetailResponse(
    val defaultAmount: Double = 0.0,
    val minAmount: Double = 0.0,
    val maxAmount: Double = 0.0,
    val maxPayout: Double = 0.0,
    val minUserCoefficient: Double = 0.0,
    val maxUserCoefficient: Double = 0.0,
    val desiredRTP: Double = 0.0,
    val defaultUserCoefficient: Double = 0.0,
    val zalnoTixChips: ArrayList<Double> = arrayListOf(),
)

/**
 * One bet of the player's history, returned by both the current and the archived history calls.
 * isExpanded is the only var, so it can be flipped on an item that is already held while the other
 * fields stay fixed.
 */
data class DraveNorItem(
    val id: Long = 0,
    val ticketId: String = "",
    val houseCoefficient: Double = 0.0,
    val userCoefficient: Double = 0.0,
    val stakeAmount: Double = 0.0,
    val giftAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val createTime: Long = 0,
    val createdAt: String? = null,
    val actualDebitedAmount: Double = 0.0,
    val actualCreditedAmount: Double = 0.0,
    var isExpanded: Boolean = false,
) : DraveNorBase

/**
 * The balance and its currency, as returned by wallet_info.
 */
data class WalletInfoResponse(
    val balance: Double = 0.0,
    val currency: String? = null,
)

/**
 * Whether bets are taken now; the default is false.
 */
data class GameAvailableResponse(
    val isGameAvailable: Boolean = false,
)

/**
 * The answer of the validate call: whether the player may play, a message for a short balance, and
 * the balance.
 */
data class UserValidateResponse(
    val isAllowedToPlay: Boolean = false,
    val insufficientBalanceMessage: String? = null,
    val balance: Double = 0.0,
)
