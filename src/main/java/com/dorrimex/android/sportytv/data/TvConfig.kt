/*
 * Groups optional date strings, server time zone, server timestamp and stream URL.
 */
package com.dorrimex.android.sportytv.data

data class TvConfig(
    val dates: List<String>?,
    val serverTimeZone: String?,
    val serverTimestamp: String?,
    val streamUrl: String?
)
