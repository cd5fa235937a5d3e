/*
 * Pairs a channel and user with whether a first deposit exists.
 */
package com.elnetia.android.globalpay.data

data class FirstDepositData(val channelId: String, val userId: String, val hasFirstDeposit: Boolean)
