/*
 * Wraps a list of BririVexDto entries with two summary values, also kept by @Keep.
 */
package com.elnetia.android.royalty.data.model

import androidx.annotation.Keep

@Keep
data class BririVexListDto(
    val kycLevel: Int,
    val totalReward: Long,
    val rewards: List<BririVexDto>
)
