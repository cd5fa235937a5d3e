package util

import java.util.Locale

/** Formats a countdown as hours, minutes and seconds ("01:02:03"). */
object TimeFormatter {
    @JvmStatic
    fun format(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
