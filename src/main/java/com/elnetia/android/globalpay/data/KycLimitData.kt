package com.elnetia.android.globalpay.data

/** The amount limit of the user's KYC level, in the wallet's minor units. */
data class KycLimitData(val kycLevel: Int, val limitAmount: Long)
