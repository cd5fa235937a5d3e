package com.velravio.crash.domain.topic

import com.velravio.crash.domain.models.CrashTopicType

internal interface ITopicDestinationProvider {
    /**
     * Builds the destination string for a topic type from the token and user id.
     */
    fun provideTopicDestination(
        topicType: CrashTopicType,
        token: String,
        userId: String
    ): String
}
