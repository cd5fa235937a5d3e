package com.velravio.crash.domain.topic

import com.velravio.crash.domain.models.CrashTopicType

interface ITopicDestinationProvider {
    /**
     * Builds the destination string for a topic type; lobby-wide topics take the lobby's country
     * and currency.
     */
    fun provideTopicDestination(
        topic: CrashTopicType,
        lobbyCountry: String = "",
        lobbyCurrency: String = ""
    ): String
}
