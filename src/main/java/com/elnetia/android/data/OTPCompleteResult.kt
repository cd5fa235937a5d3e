package com.elnetia.android.data

/** The answer to a completed OTP sign-up: the session, the KYC token and the registration status (10, 20 or 30). */
data class OTPCompleteResult(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val userId: String? = null,
    val simpleToken: String? = null,
    val registrationStatus: Int = 0,
    val needKycAfterRegistration: Boolean = false,
    val userCert: Int = 0,
)
