/*
 * Single-field Gson model that holds a currency string under the JSON key "currency".
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class StackerRoundStartBody(
    @SerializedName("currency")
    val currency: String
)
