/*
 * Models one click report for a stacker session in a form Gson can serialize.
 */
package com.velravio.stacker.data.model.socket

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes a JSON key, so renaming a property keeps the wire format.
 */
data class ClickEvent(
    @SerializedName("sessionId")
    val sessionId: Long,
    @SerializedName("rowNumber")
    val rowNumber: Int,
    @SerializedName("click")
    val click: Long,
    @SerializedName("edgeOffset")
    val edgeOffset: Int,
    @SerializedName("stackerColumns")
    val stackerColumns: Int
)
