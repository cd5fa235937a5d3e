/*
 * Returns the default time zone's current offset text, recomputed on each call so daylight-saving
 * changes show.
 */
package com.dorrimex.android.sportytv.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object TimeZoneOffsetFormatter : () -> String {
    override fun invoke(): String {
        val format = "ZZZZZ"
        return SimpleDateFormat(format, Locale.getDefault()).format(Date())
    }
}
