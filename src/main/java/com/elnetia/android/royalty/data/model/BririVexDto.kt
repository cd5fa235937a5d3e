/*
 * @Keep stops code shrinking from removing or renaming this class and its properties.
 */
package com.elnetia.android.royalty.data.model

import androidx.annotation.Keep

@Keep
data class BririVexDto(
    val id: String,
    val name: String,
    val from: Long,
    val to: Long,
    val status: Int,
    val potentialReward: Long,
    val actualReward: Long,
    val claimExpiredOn: Long
)
