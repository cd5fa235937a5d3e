package com.elnetia.android.globalpay.cryptoPay

import android.os.Parcelable
import com.elnetia.android.globalpay.data.CryptoFeeData
import kotlinx.parcelize.Parcelize

/**
 * Represents a withdrawal speed option with fee information
 */
@Parcelize
data class WithdrawalSpeedOption(
    val type: WithdrawalSpeedOptionResources?,
    val estimatedTime: String?,
    val fee: String,
    val secondaryFee: String,
    val feeModel: CryptoFeeData
) : Parcelable
