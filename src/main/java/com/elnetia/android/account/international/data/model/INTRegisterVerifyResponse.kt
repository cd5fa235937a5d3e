package com.elnetia.android.account.international.data.model

/** The answer to a right sign-up code: the new account's session and settings. */
data class INTRegisterVerifyResponse(
    val accessToken: String = "",
    val refreshToken: String = "",
    val userId: String = "",
    val countryCode: String = "",
    val currency: String = "",
    val language: String = "",
    val phoneCountryCode: Int = 0,
)
