package com.elnetia.android.data

/** An opened OTP session: the token its code is checked and its step completed under. */
data class OTPSessionResult(val token: String? = null)
