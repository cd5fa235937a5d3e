/*
 * Immutable snapshot of user, device, app and endpoint values; only deviceId and the three base
 * URLs are non-null. Keep stops shrinking from removing it.
 */
package com.velravio.compose.chat.data.core

import androidx.annotation.Keep
import account.UserAccount

@Keep
data class EnvSnapshot(
    val user: UserAccount?,
    val userId: String?,
    val userImage: String?,
    val nickName: String?,
    val deviceId: String,
    val countryCode: String?,
    val screenName: String?,
    val patronId: String?,
    val appVersion: String?,
    val basePrefixUrl: String,
    val baseUrlChat: String,
    val baseUrl: String,
    val country: String?,
    val environment: String?
)
