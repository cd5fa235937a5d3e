package tierdisplay

import java.util.concurrent.TimeUnit
import tierinfo.TierSystemInfo

/** The currency the guide's amounts are shown in. */
data class CurrencyInfo(val code: String) {
    companion object {
        fun from(user: TierSystemInfo.LoggedInUser) = CurrencyInfo(user.currency)
    }
}

/** The days the user's tier still holds (0 on its last day or after). */
data class DayInfo(val daysLeft: Long) {
    companion object {
        fun from(user: TierSystemInfo.LoggedInUser, now: Long = System.currentTimeMillis()) =
            DayInfo(TimeUnit.MILLISECONDS.toDays(user.validUntil - now).coerceAtLeast(0))
    }
}
