package com.velravio.landenex.util

/**
 * Pocket rockets' STOMP destinations: the topics it subscribes to, per country (and currency where one is given),
 * and where it sends bets and cash-outs.
 */
object Topics {
    private const val GAME = "pocket-rockets"

    fun getTopics(name: String, country: String?, currency: String?): String =
        "/topic/${country.orEmpty()}/$GAME/$name" + (currency?.takeIf { it.isNotEmpty() }?.let { "/$it" } ?: "")

    fun sendPlaceBet() = "/app/$GAME/bet/place"

    fun sendCashOut() = "/app/$GAME/bet/cashout"
}
