package com.elnetia.android.consts

/** A lucky-wheel ticket's status, by the number the server gives it: not yet spent, spent, or expired. */
enum class LuckyWheelTicketStatus(val status: Int) {
    UNUSED(0),
    USED(1),
    EXPIRED(2),
}
