/*
 * Outcomes of a gift grab, each carrying a Long amount; setAmount stores it and returns the same
 * constant for chaining, and since each constant is one shared instance, that amount is shared
 * too.
 */
package com.elnetia.plugin.elmelio.data

enum class GrabGiftResult {
    SUCCESS,
    LOADING,
    FAILED,
    DUPLICATE,
    UNKNOWN_ERROR;

    fun getAmount() = amountValue

    fun updateAmount(amount: Long) {
        amountValue = amount
    }

    private var amountValue = 0L

    fun setAmount(amount: Long): GrabGiftResult {
        amountValue = amount
        return this
    }
}
