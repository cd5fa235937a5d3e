/*
 * Pairs a reward id with a Long amount, and @Keep preserves it under shrinking.
 */
package com.elnetia.android.royalty.data.model

import androidx.annotation.Keep

@Keep
data class DrawResult(
    val rewardId: String,
    val finalRewardAmount: Long
)
