/*
 * Describes one scheduled program, and isLive reads its numeric stream type.
 */
package com.dorrimex.android.sportytv.data

data class Program(
    val id: String,
    val description: String?,
    val duration: Long,
    val eventId: String?,
    val sportsType: String?,
    val startTime: Long,
    val streamType: Int,
    val title: String?,
    val isFavorite: Boolean
) {
    /**
     * True only when streamType equals 1, the value of LIVE.
     */
    fun isLive(): Boolean {
        return streamType == StreamType.LIVE.value
    }
}
