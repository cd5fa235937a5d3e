/*
 * Gson maps three JSON flags and an Int percentage here, and @JvmField exposes each as a public
 * Java field instead of a getter.
 */
package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

data class JalnoRexState(
    @SerializedName("grabAvailable") @JvmField val grabAvailable: Boolean,
    @SerializedName("hasUpdatePercentage") @JvmField val hasUpdatePercentage: Boolean,
    @SerializedName("percentage") @JvmField val percentage: Int,
    @SerializedName("jalnoRexActivityEnded") @JvmField val jalnoRexActivityEnded: Boolean
)
