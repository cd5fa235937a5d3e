package com.elnetia.android.account.international.data.model

import com.elnetia.android.data.ElroRo

/** The answer to a log-in: the session and the account's settings, or the token of a pending check. */
data class LoginResponse(
    val accessToken: String = "",
    val refreshToken: String = "",
    val userId: String = "",
    val countryCode: String = "",
    val currency: String = "",
    val language: String = "",
    val phoneCountryCode: Int = 0,
    val elroRo: ElroRo = ElroRo(0L),
    val userCert: Int = 0,
    val token: String = "",
)
