package com.elnetia.android.data

/** A code sent: the token it is checked under. */
data class GenerateOtpCodeResultV2(val otpToken: String? = null)
