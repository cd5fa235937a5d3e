package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/**
 * An extended market entry of a quick-market list item (`me` of [BelvaDorListBatchItemVO]).
 */
data class MarketExtendVOS(
    @SerializedName("i") val marketId: String? = null,
    @SerializedName("s") val specifier: String? = null,
    @SerializedName("n") val name: String? = null
)
