/*
 * Holds captcha settings that Gson maps from the JSON keys; only siteKey may be null.
 */
package com.elnetia.android.data

import com.google.gson.annotations.SerializedName

data class CaptchaConfigInfo(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("providerId") val providerId: Int,
    @SerializedName("providerName") val providerName: String,
    @SerializedName("siteKey") val siteKey: String?,
    @SerializedName("captchaUuid") val captchaUuid: String
)
