package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/**
 * An outcome of a [Market] with its odds (a decimal string, as sent).
 */
data class Outcome(
    @SerializedName("id") @JvmField var id: String = "",
    @SerializedName("desc") @JvmField var desc: String? = null,
    @SerializedName("odds") @JvmField var odds: String? = null,
    @SerializedName("probability") @JvmField var probability: String? = null,
    @SerializedName("isActive") @JvmField var isActive: Int = 1
)
