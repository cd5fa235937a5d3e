/*
 * DalneZo settings: feature switch, stake ceiling and minimum fold count.
 */
package com.elnetia.android.zensafen.data.model

import androidx.annotation.Keep

@Keep
data class DalneZoConfigDto(
    val featureEnable: Boolean,
    val maxStake: Long,
    val minFolds: Int
)
