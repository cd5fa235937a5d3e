/*
 * Pairs a captcha uuid with a token that may be null.
 */
package com.elnetia.android.data

data class CaptchaHeader(
    val uuid: String,
    val token: String?
)
