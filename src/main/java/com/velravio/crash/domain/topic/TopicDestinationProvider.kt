package com.velravio.crash.domain.topic

import com.velravio.crash.domain.models.CrashTopicType

/**
 * The STOMP destinations of the game socket (the socket's own path names the game): the round's
 * topics under /topic (lobby-wide ones with the lobby's country and currency), the player's own
 * answers under /user/queue, and the frames the player sends under /app.
 */
class TopicDestinationProvider : ITopicDestinationProvider {
    override fun provideTopicDestination(topic: CrashTopicType, lobbyCountry: String, lobbyCurrency: String): String {
        val lobby = listOf(lobbyCountry, lobbyCurrency).filter { it.isNotEmpty() }.joinToString("") { "/$it" }
        return when (topic) {
            CrashTopicType.MULTIPLIER -> "/topic/multiplier"
            CrashTopicType.ROOM1_INFO -> "/topic$lobby/room1_info"
            CrashTopicType.ROUND_BET -> "/topic$lobby/round_bet"
            CrashTopicType.LAST_ROUND_MULTIPLIER -> "/topic/lastRoundMultiplier"
            CrashTopicType.ROUND_INFO -> "/topic/round_info"
            CrashTopicType.EXCEPTION -> "/user/queue/exception"
            CrashTopicType.RAIN_CLAIM_RESPONSE -> "/topic$lobby/rain_claim_response"
            CrashTopicType.CASHOUT -> "/app/cashout"
            CrashTopicType.BET -> "/app/bet"
            CrashTopicType.RAIN_CLAIM -> "/app/rain/claim"
        }
    }
}
