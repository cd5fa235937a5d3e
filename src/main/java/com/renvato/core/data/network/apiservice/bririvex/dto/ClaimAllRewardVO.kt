/*
 * Holds one Long, finalRewardAmount, filled by Gson from the matching JSON key; @Keep stops
 * shrinking from removing or renaming it.
 */
package com.renvato.core.data.network.apiservice.bririvex.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal class ClaimAllRewardVO(
    @SerializedName("finalRewardAmount") val finalRewardAmount: Long,
)
