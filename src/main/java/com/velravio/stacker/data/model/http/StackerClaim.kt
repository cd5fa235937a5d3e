/*
 * Gson model of a stacker claim: the session and campaign tier, a free-bet count and value, and
 * the list of gifts.
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class StackerClaim(
  @SerializedName("sessionId")
  val sessionId: Long,
  @SerializedName("campaignTierId")
  val campaignTierId: Int,
  @SerializedName("freeBetCount")
  val freeBetCount: Int,
  @SerializedName("freeBetValue")
  val freeBetValue: Double,
  @SerializedName("gifts")
  val gifts: List<StackerGift>
)
