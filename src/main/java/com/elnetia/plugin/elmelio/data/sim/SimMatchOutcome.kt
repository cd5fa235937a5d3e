package com.elnetia.plugin.elmelio.data.sim

import com.google.gson.annotations.SerializedName

/**
 * An outcome of a simulated match market.
 */
data class SimMatchOutcome(
    @SerializedName("id") val id: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("odds") val odds: String? = null
)
