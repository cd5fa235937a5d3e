/*
 * Gson model that pairs a gift's string id with its numeric value.
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class StackerGift(
  @SerializedName("giftId")
  val giftId: String,
  @SerializedName("giftValue")
  val giftValue: Double
)
