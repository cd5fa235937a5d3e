package lp

import com.google.gson.JsonObject

/**
 * What a home-page broadcast group shows: [state] 1 with the [infos] fetched from the back end, 2 when the group is to
 * be refreshed, 3 when it is to be cleared (those two carry no infos).
 */
data class BroadcastState(
    @JvmField val state: Int,
    @JvmField val infos: List<JsonObject>? = null,
)
