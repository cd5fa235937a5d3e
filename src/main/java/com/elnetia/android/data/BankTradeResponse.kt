package com.elnetia.android.data

import android.os.Parcelable
import com.elnetia.android.globalpay.data.BankTradeCryptoData
import kotlinx.parcelize.Parcelize

/** The answer to a withdrawal or deposit request: amounts in minor units (10000 = 1). */
@Parcelize
data class BankTradeResponse(
    val tradeId: String? = null,
    val status: Int = 0,
    val initAmount: Double = 0.0,
    val gatewayResponse: String? = null,
    val acceptTime: Long = 0,
    val crypto: BankTradeCryptoData? = null,
) : Parcelable
