package com.elnetia.android.data

/** The phone an OTP session is opened for: its dialling code and number. */
data class PhoneOTPSessionData(val phoneCountryCode: String, val phone: String)
