/*
 * Gson model holding a single flag read from the JSON field isAvailable.
 */
package com.velravio.stacker.data.model.http

import com.google.gson.annotations.SerializedName

data class VeldaViaAvailability(
  @SerializedName("isAvailable")
  val isAvailable: Boolean
)
