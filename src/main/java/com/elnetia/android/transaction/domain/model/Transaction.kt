package com.elnetia.android.transaction.domain.model

/**
 * One row of the transaction history: [type] 1 a deposit, 2 a withdrawal; amounts in minor units
 * (10000 = 1); [cursor] is where the next page starts.
 */
data class Transaction(
    val tradeId: String,
    val type: Int,
    val status: Int,
    val channel: String?,
    val payAmount: Long,
    val balance: Long,
    val acceptTime: Long,
    val cursor: String?,
)

/** A page of the history and whether there are rows before and after it. */
data class TxPage(val items: List<Transaction>, val hasPrevious: Boolean, val hasNext: Boolean)
