package com.elnetia.android.globalpay.data

/** One transaction as the server reports it; crypto holds its on-chain details. */
data class TransactionDetailData(val tradeId: String?, val status: Int, val crypto: DetailCryptoData?)
