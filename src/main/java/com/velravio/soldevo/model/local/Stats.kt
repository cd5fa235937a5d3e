/*
 * Holds a bet's category, payout multiplier and title as plain strings.
 */
package com.velravio.soldevo.model.local

import androidx.annotation.Keep

@Keep
data class Stats(
    val betCategory: String,
    val payoutMultiplier: String,
    val betTitle: String
)
