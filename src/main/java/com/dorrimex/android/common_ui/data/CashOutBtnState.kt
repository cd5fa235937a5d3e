/*
 * Maps integer codes to cash-out button states, and get falls back to UNKNOWN for unmatched codes.
 */
package com.dorrimex.android.common_ui.data

enum class CashOutBtnState(val state: Int) {

    UNKNOWN(0),
    ABLE_TO_CASH_OUT(1),
    CONFIRM(2),
    CASH_OUT_PROCESSING(3);

    companion object {
        private val map = values().associateBy(CashOutBtnState::state)
        fun get(key: Int) = map[key] ?: UNKNOWN
    }
}
