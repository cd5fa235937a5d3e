package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/**
 * A tournament with its events, as the live and pre-match lists group them.
 */
data class Tournament(
    @SerializedName("id") @JvmField var id: String = "",
    @SerializedName("name") @JvmField var name: String? = null,
    @SerializedName("events") @JvmField var events: List<Event> = listOf()
)
