package com.velravio.pingpong.utils

/**
 * Ping-pong's STOMP destinations: the topics it subscribes to, per country (and currency where one is given), and
 * the application destinations it sends bets and cash-outs to.
 */
object Topics {
    private const val GAME = "ping-pong"

    fun getTopics(name: String, country: String?, currency: String?): String =
        "/topic/${country.orEmpty()}/$GAME/$name" + (currency?.takeIf { it.isNotEmpty() }?.let { "/$it" } ?: "")

    fun sendPlaceBet() = "/app/$GAME/bet/place"

    fun sendPlaceRangeBet() = "/app/$GAME/bet/range/place"

    fun sendPlaceOverUnderBet() = "/app/$GAME/bet/over-under/place"

    fun sendCashOut() = "/app/$GAME/bet/cashout"
}
