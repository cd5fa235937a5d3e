/*
 * Describes one video source by width and height, with a type and url that may be null.
 */
package com.dorrimex.android.sportynews.data

import androidx.annotation.Keep

@Keep
data class VideoSourceData(
    val width: Long,
    val height: Long,
    val type: String?,
    val url: String?,
)
