/*
 * Maps each stream kind to the integer that Program.streamType stores.
 */
package com.dorrimex.android.sportytv.data

enum class StreamType(val value: Int) {
    NONE(0),
    LIVE(1),
    REPEAT(2),
    FIRST_AIRING(3)
}
