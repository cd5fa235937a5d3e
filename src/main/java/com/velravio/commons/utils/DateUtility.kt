/*
 * Converts timestamps in the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, which carries a numeric zone
 * offset, into display dates, clock times and countdown labels, and compares them with the current
 * moment. The comparison methods get "now" by formatting the current Date through
 * getCurrentDateAndTime and parsing it back with the same pattern. They then subtract epoch
 * milliseconds as target minus now. Each call builds its own SimpleDateFormat instances, so no
 * formatter is shared between calls. Parse failures are caught, printed and turned into a fallback
 * value such as "", "00:00" or false rather than thrown.
 */
package com.velravio.commons.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtility {
    @SuppressLint("SimpleDateFormat")
    fun getDate(datetime: String): String {
        // The source pattern's Z reads an offset such as +0530. Output uses the device's default
        // time zone, so the shown day can differ from the input's own day.
        val simpleDateFormatSource = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val simpleDateFormatDestination = SimpleDateFormat("dd/MM/yy")
        try {
            val yournewdate: Date? = simpleDateFormatSource.parse(datetime)
            // The !! sits inside the try, so a null result also falls through to the empty-string
            // return.
            return simpleDateFormatDestination.format(yournewdate!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("SimpleDateFormat")
    fun getTime(datetime: String): String {
        val simpleDateFormatSource = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        // The parse is the same as in getDate, but only the 24-hour clock time in the default zone
        // is kept, for example 09:05.
        val simpleDateFormatDestination = SimpleDateFormat("HH:mm")
        try {
            val yournewdate: Date? = simpleDateFormatSource.parse(datetime)
            return simpleDateFormatDestination.format(yournewdate!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Subtracts presentTime from passedTime, so the result is positive only when passedTime is
     * later. TimeUnit conversion truncates, so 90,000 ms as "minutes" gives 1. Unit names must
     * match exactly, and any other string gives 0.
     */
    fun getTimeDifference(passedTime: Long, presentTime: Long, unit: String): Long {
        return when (unit) {
            "seconds" -> {
                val difference = passedTime - presentTime
                TimeUnit.MILLISECONDS.toSeconds(difference)
            }
            "minutes" -> {
                val differenceInMinutes = passedTime - presentTime
                TimeUnit.MILLISECONDS.toMinutes(differenceInMinutes)
            }
            "hours" -> {
                val differenceInHours = passedTime - presentTime
                TimeUnit.MILLISECONDS.toHours(differenceInHours)
            }
            "days" -> {
                val differenceInDays = passedTime - presentTime
                TimeUnit.MILLISECONDS.toDays(differenceInDays)
            }
            else -> 0
        }
    }

    fun getStartTimeDiffInDayOrHourOrMin(inputTime: String): String {
        try {
            if (inputTime.isEmpty()) {
                return ""
            }
            val simpleDateFormatSource =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val date = simpleDateFormatSource.parse(inputTime)
            // Now is taken as a string and reparsed, so both instants go through the same pattern
            // and zone handling.
            val currentTime = simpleDateFormatSource.parse(getCurrentDateAndTime())

            val startTime: Long = date?.time ?: 0
            val curTime: Long = currentTime?.time ?: 0

            val timeDifference = startTime.minus(curTime)
            // A target that has already passed gives an empty label.
            if (timeDifference < 0) {
                return ""
            }

            // The constant products stay within Int range (86,400,000 for a day) and are widened
            // when they divide the Long.
            val days = timeDifference / (1000 * 60 * 60 * 24)
            val hours = (timeDifference / (1000 * 60 * 60)) % 24
            val mins = (timeDifference / (1000 * 60)) % 60
            val seconds = (timeDifference / 1000) % 60

            // Only the largest nonzero unit is reported, with no plural. 3,725,000 ms has 0 days
            // and 1 hour, so it reads "1 hour". A zero difference reads "0 second".
            if (days > 0) {
                return "$days day"
            } else if (hours > 0) {
                return "$hours hour"
            } else if (mins > 0) {
                return "$mins minute"
            } else {
                return "$seconds second"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("SimpleDateFormat")
    fun getTimeDifferenceInSec(inputTime: String?): String {
        try {
            if (inputTime == null || inputTime.isEmpty()) return ""

            val simpleDateFormatSource =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val date = simpleDateFormatSource.parse(inputTime)
            val currentTime = simpleDateFormatSource.parse(getCurrentDateAndTime())

            val startTime: Long = date?.time ?: 0
            val curTime: Long = currentTime?.time ?: 0

            val timeDifference = startTime.minus(curTime)

            // Hours are not reduced modulo 24, so any difference of a minute or more, however
            // large, reaches the cap below.
            val hours = (timeDifference / (1000 * 60 * 60))
            val mins = (timeDifference / (1000 * 60)) % 60
            val seconds = (timeDifference / 1000) % 60

            // A minute or more remaining returns "60". Otherwise the seconds part is returned as
            // text, so 42,000 ms gives "42".
            if (mins > 0 || hours > 0) {
                return "60"
            } else {
                return seconds.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getUtcIsoTimestamp(): String {
        // Forcing UTC makes the literal 'Z' match the printed time. Locale.US keeps the digits
        // ASCII whatever the device locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    @SuppressLint("SimpleDateFormat")
    fun getRemainingTimeInHHMMSS(inputTime: String): String {
        try {
            if (inputTime.isEmpty()) {
                return ""
            }
            val simpleDateFormatSource =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val date = simpleDateFormatSource.parse(inputTime)
            val currentTime = simpleDateFormatSource.parse(getCurrentDateAndTime())
            val startTime: Long = date?.time ?: 0
            val curTime: Long = currentTime?.time ?: 0

            val timeDifference = startTime.minus(curTime)
            // A past target clamps to "00:00" rather than producing a negative countdown.
            if (timeDifference < 0) {
                return "00:00"
            }

            // Only minutes within the hour and seconds are shown. 3,725,000 ms gives 2 and 5,
            // printed "02:05", so whole hours are dropped.
            val min = (timeDifference / (1000 * 60)) % 60
            val sec = (timeDifference / 1000) % 60

            return String.format(Locale.getDefault(), "%02d:%02d", min, sec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("SimpleDateFormat")
    fun getRemainingTimeInHHMMSSV2(inputTime: String): String {
        try {
            if (inputTime.isEmpty()) {
                return ""
            }
            val simpleDateFormatSource =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val date = simpleDateFormatSource.parse(inputTime)
            val currentTime = simpleDateFormatSource.parse(getCurrentDateAndTime())
            val startTime: Long = date?.time ?: 0
            val curTime: Long = currentTime?.time ?: 0

            val timeDifference = startTime.minus(curTime)
            // The past case returns two fields, unlike the four-field output below.
            if (timeDifference < 0) {
                return "00:00"
            }
            // Four zero-padded fields are shown as days:hours:minutes:seconds. 90,061,000 ms gives
            // 1 day, 1 hour, 1 minute and 1 second, printed "01:01:01:01".
            val days = timeDifference / (1000 * 60 * 60 * 24)
            val hr = (timeDifference / (1000 * 60 * 60)) % 24
            val min = (timeDifference / (1000 * 60)) % 60
            val sec = (timeDifference / 1000) % 60

            return String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", days, hr, min, sec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("SimpleDateFormat")
    fun getRemainingTimeInHHMMSSV3(inputTime: String): String {
        try {
            if (inputTime.isEmpty()) {
                return ""
            }
            val simpleDateFormatSource =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val date = simpleDateFormatSource.parse(inputTime)
            val currentTime = simpleDateFormatSource.parse(getCurrentDateAndTime())
            val startTime: Long = date?.time ?: 0
            val curTime: Long = currentTime?.time ?: 0

            val timeDifference = startTime.minus(curTime)
            // Zero as well as past differences fall through to "00:00".
            if (timeDifference > 0) {
                val days = timeDifference / (1000 * 60 * 60 * 24)
                val hr = (timeDifference / (1000 * 60 * 60)) % 24
                val min = (timeDifference / (1000 * 60)) % 60
                val sec = (timeDifference / 1000) % 60

                // The field set shrinks as the target nears: days:hours:minutes while days remain,
                // then hours:minutes:seconds, then minutes:seconds. For example, 125,000 ms gives
                // "02:05". These format calls use the default locale.
                if (days > 0) {
                    return String.format("%02d:%02d:%02d", days, hr, min)
                } else if (hr > 0) {
                    return String.format("%02d:%02d:%02d", hr, min, sec)
                } else {
                    return String.format("%02d:%02d", min, sec)
                }
            } else {
                return "00:00"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unlike the other countdowns, a parse failure here also yields "00:00" instead of an
        // empty string.
        return "00:00"
    }

    /**
     * Formats the current instant in the default time zone and locale with the shared source
     * pattern. The comparison methods parse this back as their reference for now.
     */
    fun getCurrentDateAndTime(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
    }

    @SuppressLint("SimpleDateFormat")
    fun checkStartTimeDiff(inputTime: String): Boolean {
        // Starts false, so empty input and parse failures report the time as not yet reached.
        var diff = false
        try {
            if (inputTime.isEmpty()) {
                return diff
            }
            val simpleDateFormatSource =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val date = simpleDateFormatSource.parse(inputTime)
            val currentTime = simpleDateFormatSource.parse(getCurrentDateAndTime())
            var startTime: Long = date?.time ?: 0
            var curTime: Long = currentTime?.time ?: 0
            // True when the input instant is now or already past.
            diff = startTime.minus(curTime) <= 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return diff
    }

    @SuppressLint("SimpleDateFormat")
    fun getDateComplete(datetime: String): String {
        val simpleDateFormatSource = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        // Same as getDate, but with a four-digit year.
        val simpleDateFormatDestination = SimpleDateFormat("dd/MM/yyyy")
        try {
            val yournewdate: Date? = simpleDateFormatSource.parse(datetime)
            return simpleDateFormatDestination.format(yournewdate!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("SimpleDateFormat")
    fun getDateComplete(datetime: String, format: String) : String {
        val simpleDateFormatSource = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        // The caller's pattern is compiled before the try, so an invalid pattern throws
        // IllegalArgumentException to the caller. Only parse and format failures return the empty
        // string.
        val simpleDateFormatDestination = SimpleDateFormat(format)

        try {
            val yournewdate: Date? = simpleDateFormatSource.parse(datetime)
            return simpleDateFormatDestination.format(yournewdate!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
