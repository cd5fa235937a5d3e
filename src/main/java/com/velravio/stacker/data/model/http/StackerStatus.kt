/*
 * Gson model of the game status and whether this is the first game; currentGame and maxReward are
 * nullable and default to null.
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class StackerStatus(
    @SerializedName("gameStatus")
    val gameStatus: VeldaViaStatus,
    @SerializedName("isFirstGame")
    val isFirstGame: Boolean,
    @SerializedName("currentGame")
    val currentGame: CurrentGameConfiguration? = null,
    @SerializedName("maxReward")
    val maxReward: Double? = null
)
