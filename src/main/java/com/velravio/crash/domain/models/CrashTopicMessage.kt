/*
 * Pairs a topic type with its payload text and an error flag.
 */
package com.velravio.crash.domain.models

data class CrashTopicMessage(
    val crashTopicType: CrashTopicType,
    val payload: String = "",
    val errorOccurred: Boolean = false
)
