package com.elnetia.android.data

/** A reactivated account's new session. */
data class ReactivateAccountResult(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val userId: String? = null,
    val userCert: Int? = null,
)
