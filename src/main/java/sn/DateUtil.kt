package sn

import java.util.Calendar
import java.util.Date

/** Day arithmetic of the bet history's date range, in the device's time zone. */
object DateUtil {

    /** Whether the two times fall on the same day (0, no date, matches only 0). */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean {
        if (first == 0L || second == 0L) return first == second
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.DAY_OF_YEAR] == b[Calendar.DAY_OF_YEAR]
    }

    /** The first millisecond of [date]'s day. */
    @JvmStatic
    fun startOfDay(date: Date): Long =
        Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

    /** The first millisecond of the day after [date]'s (so the day's last millisecond is one less). */
    @JvmStatic
    fun dayNumber(date: Date): Long =
        Calendar.getInstance().apply {
            timeInMillis = startOfDay(date)
            add(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
}
