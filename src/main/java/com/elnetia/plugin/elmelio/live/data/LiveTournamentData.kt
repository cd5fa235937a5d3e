/*
 * Tournament list item whose collapsed flag can be changed in place, unlike its other fields.
 */
package com.elnetia.plugin.elmelio.live.data

import com.elnetia.plugin.elmelio.data.Tournament

data class LiveTournamentData(
    override val viewType: LiveViewType,
    val tournament: Tournament,
    var collapsed: Boolean,
    val showBoostSign: Boolean
) : AlnoNiaData
