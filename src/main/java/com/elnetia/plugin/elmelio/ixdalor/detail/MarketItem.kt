package com.elnetia.plugin.elmelio.ixdalor.detail

import com.elnetia.plugin.elmelio.data.Market

/** One market of the outright detail's list. */
data class MarketItem(val market: Market)
