package com.elnetia.plugin.elmelio.data.radio

/** The stream URL of an event's radio, or why there is none. */
sealed class RadioStreamResult {
    data class Success(val url: String) : RadioStreamResult()

    data class Failure(val message: String?) : RadioStreamResult()
}
