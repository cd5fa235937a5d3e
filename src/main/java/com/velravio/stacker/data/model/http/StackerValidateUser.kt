/*
 * Gson model that pairs a numeric user id with a country-code string.
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class StackerValidateUser(
    @SerializedName("id")
    val id: Long,
    @SerializedName("countryCode")
    val countryCode: String
)
