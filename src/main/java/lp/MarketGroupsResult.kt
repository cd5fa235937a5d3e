package lp

import com.elnetia.plugin.elmelio.belvador.data.MarketGroupData

/** An event's market groups (the detail's market tabs), for the sport they were asked for. */
data class MarketGroupsResult(
    @JvmField val sportId: Int,
    @JvmField val groups: List<MarketGroupData>,
)
