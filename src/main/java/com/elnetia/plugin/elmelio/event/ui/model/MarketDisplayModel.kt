package com.elnetia.plugin.elmelio.event.ui.model

import com.elnetia.plugin.elmelio.data.Market

/** How a correct-score market is shown: the mode, and the odds, line and handicap the user picked. */
class MarketDisplayModel(@JvmField val market: Market, @JvmField var mode: DisplayMode) {
    var odds: String? = null
    var specifier: String? = null
    var handicap: String? = null
    var line: String? = null

    enum class DisplayMode { LIST }
}
