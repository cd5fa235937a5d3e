/*
 * Gson-mapped counts of remaining and maximum sends for a two-factor code.
 */
package com.elnetia.android.data

import com.google.gson.annotations.SerializedName

data class Send2FACodeResponse(
        @SerializedName("remainSendTimes") val remainSendTimes: Int,
        @SerializedName("maxSendTimes") val maxSendTimes: Int
)
