package com.elnetia.plugin.elmelio.data.radio

/** An event's radio stream as the back end answers: the platform and its own data (JSON text). */
data class RadioStreamData(
    val platform: String? = null,
    val data: String? = null,
)
