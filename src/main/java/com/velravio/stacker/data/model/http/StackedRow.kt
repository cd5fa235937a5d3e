package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

/**
 * Represents a stacked row result
 */
data class StackedRow(
  @SerializedName("resultLeft")
  val resultLeft: Int,
  @SerializedName("resultWidth")
  val resultWidth: Int,
)
