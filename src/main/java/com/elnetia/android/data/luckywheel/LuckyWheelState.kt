package com.elnetia.android.data.luckywheel

/** The lucky wheel's screen state: loading, failed, and the wheel's data. */
data class LuckyWheelState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val dataState: LuckyWheelData = LuckyWheelData(),
)

/** The running wheel and the user's tickets for it. */
data class LuckyWheelData(
    val activityId: String = "",
    val ticketType: Int = 0,
    val ticketNum: Int = 0,
    val hasAvailableActivity: Boolean = false,
    val hasTicket: Boolean = false,
)
