package com.elnetia.android.transaction.domain.model

/** The kinds of transaction the list shows; [id] is how a route's extra (`key_param_tx_category`) names one. */
enum class TransactionCategory(val id: Int) {
    ALL(0),
    DEPOSIT(1),
    WITHDRAW(2);

    companion object {
        @JvmStatic
        fun fromId(id: Int): TransactionCategory = entries.firstOrNull { it.id == id } ?: ALL
    }
}
