/*
 * Gson maps the same-named JSON keys into these fields; absent keys stay null.
 */
package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

data class LiveVirtualEventMessage(
        @SerializedName("fixtureSportName")
        val fixtureSportName: String?,
        @SerializedName("fixtureStartTime")
        val fixtureStartTime: Long?,
)
