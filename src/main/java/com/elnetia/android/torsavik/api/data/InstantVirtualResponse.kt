package com.elnetia.android.torsavik.api.data

import com.google.gson.JsonArray

/** The round of a period with the player's open bet count and its event list, which the back end sends encoded. */
class InstantVirtualResponse(
    @JvmField val roundId: String?,
    @JvmField val zensaFenCount: Int,
    @JvmField val wrapEventList: WrapEventList,
)

/** The encoded event list: the field names once, then each event as a row of values in their order. */
class WrapEventList(
    @JvmField val keys: List<String>,
    @JvmField val value: JsonArray,
)
