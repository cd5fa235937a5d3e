package com.elnetia.android.cashout

import com.elnetia.model.mivorio.CashOutData

/** What the cash-out page shows: the page loaded last, and whether a load is running or failed. */
data class CashOutPageState(
    val data: CashOutData,
    val isLoading: Boolean,
    val hasError: Boolean,
) {
    companion object {
        fun initial() = CashOutPageState(CashOutData(), isLoading = false, hasError = false)
    }
}
