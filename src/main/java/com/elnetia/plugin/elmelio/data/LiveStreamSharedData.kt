package com.elnetia.plugin.elmelio.data

/** The stream the event page plays, kept for the live stream agent page (the web player) to read. */
class LiveStreamSharedData private constructor() {
    @Volatile
    var liveStreamData: LiveStreamData? = null

    companion object {
        private val instance = LiveStreamSharedData()

        @JvmStatic
        fun getInstance(): LiveStreamSharedData = instance
    }
}
