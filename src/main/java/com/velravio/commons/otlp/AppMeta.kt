/*
 * App descriptor built by LogBodyFactory; Gson writes countryCode under the JSON key "country".
 */
package com.velravio.commons.otlp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppMeta(
    val name: String,
    val version: String,
    @SerializedName("country")
    val countryCode: String,
    val platform: String,
    val environment: String
)
