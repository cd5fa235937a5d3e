/*
 * Spinner state for one event: its list position, its specifier options and the last selected
 * position.
 */
package com.elnetia.plugin.elmelio.live.data

import com.elnetia.plugin.elmelio.data.Event

data class LiveSpinnerMeta(
    val lastSelectedPos: Int,
    val event: Event,
    val eventPos: Int,
    val specifierList: List<String>
)
