/*
 * Wraps a list of fee entries, which may be null.
 */
package com.elnetia.android.globalpay.data

data class CryptoFeeListData(
    val fees: List<CryptoFeeData>?
)
