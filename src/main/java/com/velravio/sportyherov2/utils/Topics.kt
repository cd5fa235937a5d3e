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

    /**
     * The games-campaign socket's topics: /topic/{name} narrowed by country, currency and id, each
     * left out when empty (rain: /topic/rain/{country}/{currency}/{bizGameId}).
     */
    fun getCampaignTopics(name: String, country: String, currency: String, id: String): String =
        "/topic/" + listOf(name, country, currency, id).filter { it.isNotEmpty() }.joinToString("/")

    /** The tournament topics of the same socket; a tournament id of 0 is left out. */
    fun getTournamentTopics(name: String, country: String, tournamentId: Long, userId: String, gameBizId: String): String =
        getCampaignTopics(name, country, if (tournamentId > 0) tournamentId.toString() else "", listOf(userId, gameBizId).filter { it.isNotEmpty() }.joinToString("/"))

    fun sendUserRank() = "/app/tournament/rank"
}
