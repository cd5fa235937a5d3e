package com.elnetia.android.data

/** A web page's request to start the OTP check (the name-mismatch verification). */
class LaunchOTP
