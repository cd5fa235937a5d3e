/*
 * Live list item pairing an Event with its view type and boost-sign flag.
 */
package com.elnetia.plugin.elmelio.live.data

import com.elnetia.plugin.elmelio.data.Event

data class LiveEventData(
    override val viewType: LiveViewType,
    val event: Event,
    val showBoostSign: Boolean
) : AlnoNiaData
