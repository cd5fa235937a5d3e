package com.elnetia.android.data

import android.os.Parcelable
import com.elnetia.android.globalpay.data.BankTradeCryptoData
import kotlinx.parcelize.Parcelize

/** A deposit trade as the pay pages pass it on: amounts in minor units (10000 = 1). */
@Parcelize
data class BankTradeData(
    val tradeId: String? = null,
    val status: Int = 0,
    val payAmount: Long = 0,
    val currency: String? = null,
    val acceptTime: Long = 0,
    val crypto: BankTradeCryptoData? = null,
    /** The other side of a Pix withdrawal (the account paid to). */
    val counterPart: String? = null,
    /** The phone number of the account the trade is for. */
    val phoneNo: String? = null,
) : Parcelable
