package util

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/** Calendar days of dates, in the device's time zone. */
object DateUtils {
    @JvmStatic
    fun dayOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    @JvmStatic
    fun startOfDay(date: Date): Date = dayOf(date).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** The last millisecond of [date]'s day. */
    @JvmStatic
    fun endOfDay(date: Date): Date = Date(dayOf(startOfDay(date)).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis - 1)

    @JvmStatic
    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    /** The calendar days from [from]'s day to [to]'s day (01/01 to 07/01 is 6). */
    @JvmStatic
    fun daysBetween(to: Date, from: Date): Int =
        Math.round((startOfDay(to).time - startOfDay(from).time).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
}
