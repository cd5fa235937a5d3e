package com.velravio.sportyherov2.utils

/**
 * The hero game's STOMP destinations: the topics it subscribes to, per country (and currency where
 * one is given), and the application destinations it sends bets, cash-outs and rain claims to.
 */
object Topics {
    private const val GAME = "sporty-hero"

    fun getTopics(name: String, country: String?, currency: String?): String =
        "/topic/${country.orEmpty()}/$GAME/$name" + (currency?.takeIf { it.isNotEmpty() }?.let { "/$it" } ?: "")

    fun sendPlaceBet() = "/app/$GAME/bet/place"

    fun sendPlaceRangeBet() = "/app/$GAME/bet/range/place"

    fun sendPlaceOverUnderBet() = "/app/$GAME/bet/over-under/place"

    fun sendCashOut() = "/app/$GAME/bet/cashout"

    fun sendRangeCashOut() = "/app/$GAME/bet/range/cashout"

    fun sendOverUnderCashOut() = "/app/$GAME/bet/over-under/cashout"

    fun sendClaimRain() = "/app/$GAME/rain/claim"

    fun sendLostBets() = "/app/$GAME/bet/lost"
}
