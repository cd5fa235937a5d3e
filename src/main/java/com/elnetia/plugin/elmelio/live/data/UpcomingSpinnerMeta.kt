/*
 * Upcoming spinner entry pairing a ShortcutItem with a market id and a position.
 */
package com.elnetia.plugin.elmelio.live.data

import dp.ShortcutItem

data class UpcomingSpinnerMeta(
    val data: ShortcutItem,
    val marketId: String,
    val position: Int
)
