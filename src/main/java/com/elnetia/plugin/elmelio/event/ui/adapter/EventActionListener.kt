package com.elnetia.plugin.elmelio.event.ui.adapter

import xl.DorroTia

/** What the event detail's market list hands to its page: a market tap, an outcome's link, a selection in or out. */
interface EventActionListener {
    fun onMarketClick(market: com.elnetia.plugin.elmelio.data.Market)

    fun onOutcomeClick(url: String)

    fun onDorroTia(inOrOut: Boolean, selection: DorroTia)
}
