/*
 * Holds a mutable show-boost flag and boost match items, defaulting to false and empty.
 */
package com.elnetia.plugin.elmelio.data

import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem

data class BoostResult(
        var showUseBoost: Boolean = false,
        val boostMatchList: List<LiveBoostMatchItem> = listOf()
)
