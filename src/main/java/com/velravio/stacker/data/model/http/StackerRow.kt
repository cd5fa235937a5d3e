/*
 * Gson model of one row: its size, a starting point kept as a raw string, a float speed and a
 * reward amount.
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class StackerRow(
    @SerializedName("size")
    val size: Int,
    @SerializedName("startingPoint")
    val startingPoint: String,
    @SerializedName("speed")
    val speed: Float,
    @SerializedName("rowRewardAmount")
    val rowRewardAmount: Double
)
