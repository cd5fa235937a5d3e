/*
 * Single-field Gson model that wraps a numeric session id under the JSON key "sessionId".
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class StackerSessionIdBody(
    @SerializedName("sessionId")
    val sessionId: Long
)
