/*
 * Gson model of a round: board size in rows and columns, an expiry value, an id, and the settings
 * for each row.
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class StackerRoundStart(
    @SerializedName("id")
    val id: Long,
    @SerializedName("rowsCount")
    val rowsCount: Int,
    @SerializedName("columnsCount")
    val columnsCount: Int,
    @SerializedName("expiresAt")
    val expiresAt: Long,
    @SerializedName("rows")
    val rows: List<StackerRow>
)
