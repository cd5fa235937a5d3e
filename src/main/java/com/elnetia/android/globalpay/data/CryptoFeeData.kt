/*
 * Parcelable fee entry; amount is text, and feeType and expectedTime default to null.
 */
package com.elnetia.android.globalpay.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CryptoFeeData(
    val currency: String?,
    val amount: String,
    val feeType: String? = null,
    val expectedTime: Int? = null
) : Parcelable
