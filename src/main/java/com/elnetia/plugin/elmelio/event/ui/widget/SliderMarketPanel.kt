package com.elnetia.plugin.elmelio.event.ui.widget

import com.elnetia.plugin.elmelio.data.SliderRangeData

/** The slider market's panel: the range each slider market keeps comes from its [SliderDelegate]. */
class SliderMarketPanel {
    interface SliderDelegate {
        fun getRange(marketId: String): SliderRangeData

        fun putRange(marketId: String, range: SliderRangeData)
    }
}
