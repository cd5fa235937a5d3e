package com.elnetia.android.service

/** The signed-in user's wallet: the balance in minor units (10000 = 1) and the KYC audit status. */
data class AssetsInfo(val balance: Long = 0, val auditStatus: Int = 0)
