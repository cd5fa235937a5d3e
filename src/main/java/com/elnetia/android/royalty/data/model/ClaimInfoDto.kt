/*
 * Amount and ratios are held as strings, and @Keep preserves the class under shrinking.
 */
package com.elnetia.android.royalty.data.model

import androidx.annotation.Keep

@Keep
data class ClaimInfoDto(
    val id: String,
    val rewardId: String,
    val displayGiftAmount: String,
    val selectedCardRatios: List<String>,
    val otherCardRatios: List<String>,
    val availableTime: Long
)
