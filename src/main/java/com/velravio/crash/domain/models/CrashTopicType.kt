/*
 * Lists the topic kinds that tag crash web socket subscriptions, sends and messages.
 */
package com.velravio.crash.domain.models

enum class CrashTopicType {
    MULTIPLIER,
    ROOM1_INFO,
    ROUND_BET,
    LAST_ROUND_MULTIPLIER,
    ROUND_INFO,
    EXCEPTION,
    RAIN_CLAIM_RESPONSE,
    CASHOUT,
    BET,
    RAIN_CLAIM
}
