package com.elnetia.android.service

import android.accounts.Account

/** The signed-in user's wallet: the balance in minor units (10000 = 1) and the KYC audit status. */
data class AssetsInfo(@JvmField val balance: Long = 0, val auditStatus: Int = 0) {
    /** The account these assets belong to (set when they are kept for it). */
    @JvmField
    var account: Account? = null
}
