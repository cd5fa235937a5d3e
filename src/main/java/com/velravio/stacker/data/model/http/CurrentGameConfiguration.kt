package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

/** The game under way in a round/status answer: its board, its rows and the rows stacked, and what it won. */
data class CurrentGameConfiguration(
    @SerializedName("sessionId")
    val sessionId: Long,
    @SerializedName("rowsCount")
    val rowsCount: Int,
    @SerializedName("columnsCount")
    val columnsCount: Int,
    @SerializedName("rows")
    val rows: List<StackerRow>,
    @SerializedName("stackedRows")
    val stackedRows: List<StackedRow>,
    @SerializedName("totalReward")
    val totalReward: Double? = null,
)
