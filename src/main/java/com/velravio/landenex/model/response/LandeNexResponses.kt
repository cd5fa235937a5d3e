package com.velravio.landenex.model.response

/**
 * Pocket rockets' server models (REST answers and socket payloads). Three rockets (RED, PURPLE, BLUE) fly in one
 * round; each stops at its own multiplier, and a bet on a rocket is cashed out before it stops or is lost.
 */

/** The game's limits for one rocket. */
data class DetailResponse(
    val rocketType: String? = null,
    val minStake: Double = 0.0,
    val maxStake: Double = 0.0,
    val defaultStake: Double = 0.0,
    val minAutoCashout: Double = 1.01,
    val maxAutoCashout: Double = 1000.0,
    val maxPayout: Double = 0.0,
    val currency: String? = null,
    val chips: List<Double>? = null,
)

data class UserValidateResponse(
    val isAllowedToPlay: Boolean = false,
    val insufficientBalanceMessage: String? = null,
    val balance: Double? = null,
    val nickname: String? = null,
    val userId: String? = null,
)

data class WalletInfo(val balance: Double? = null, val currency: String? = null)

data class ActiveRoomResponse(val roomId: String? = null, val botId: String? = null, val isChatEnable: Boolean? = null)

/** The round bets are taken for now, and its phase (ROUND_WAITING, ROUND_ONGOING, ROUND_END_WAIT). */
data class CurrentWaitingResponse(val roundId: Long? = null, val status: String? = null, val hashedServerSeed: String? = null)

/** A bet on one rocket: the stake, where it was cashed out and what it paid. */
data class BetDetails(
    val betId: Long = 0,
    val roundId: Long? = null,
    val nickName: String? = null,
    val rocketType: String? = null,
    val stakeAmount: Double = 0.0,
    val giftAmount: Double = 0.0,
    val autoCashout: Double? = null,
    val cashoutCoefficient: Double = 0.0,
    val payoutAmount: Double = 0.0,
    var ticketStatus: String? = null,
    val requestId: Long? = null,
)

/** The multipliers the rockets stopped at in the last rounds, newest first. */
data class RecentRoundMultiplier(val coefficients: List<Coefficients>? = null) {
    data class Coefficients(
        val roundId: Long = 0,
        val redMultiplier: String? = null,
        val purpleMultiplier: String? = null,
        val blueMultiplier: String? = null,
        val createdAt: Long? = null,
    )
}

/** One ended round: where each rocket stopped, its bets and the biggest of them. */
data class RoundDetailResponse(
    val roundId: Long = 0,
    val createdAt: Long? = null,
    val redMultiplier: String? = null,
    val purpleMultiplier: String? = null,
    val blueMultiplier: String? = null,
    val totalBets: Int = 0,
    val redBets: Int = 0,
    val purpleBets: Int = 0,
    val blueBets: Int = 0,
    val highestStake: Double = 0.0,
    val highestCashoutCoefficient: Double = 0.0,
)

data class TopWinResponse(
    val nickName: String? = null,
    val rocketType: String? = null,
    val stakeAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val cashoutCoefficient: Double = 0.0,
    val createdAt: Long? = null,
)

/**
 * The player's own socket message (user_info topic) on a bet: taken (BET_PLACED), cashed out (CASHOUT) or lost
 * (LOST); a refusal comes with its bizCode and message.
 */
data class RoundBetResponse(
    val messageType: String? = null,
    val bet: BetDetails? = null,
    val balance: Double? = null,
    val bizCode: Int? = null,
    val message: String? = null,
)

/** The round's state on the multiplier topic: its phase, countdown, the multiplier and each rocket's state. */
data class MultiplierResponse(
    val messageType: String? = null,
    val roundId: Long? = null,
    val currentMultiplier: String? = null,
    val countdown: Long? = null,
    val redMultiplier: String? = null,
    val purpleMultiplier: String? = null,
    val blueMultiplier: String? = null,
)
