package com.elnetia.plugin.elmelio.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * A market of an [Event] (id, line specifier, name) with its outcomes.
 */
data class Market(
    @SerializedName("id") @JvmField var id: String = "",
    @SerializedName("specifier") @JvmField var specifier: String? = null,
    @SerializedName("desc") @JvmField var desc: String? = null,
    @SerializedName("status") @JvmField var status: Int = 0,
    @SerializedName("outcomes") @JvmField var outcomes: List<Outcome> = listOf(),
    /** The product it belongs to ([MarketProduct]: 1 live, 3 pre-match). */
    @SerializedName("product") @JvmField var product: Int = 0,
    /** How the event detail shows it ("slider": a slider over its [parameters]). */
    @SerializedName("mode") @JvmField var mode: String = "",
    @SerializedName("parameters") @JvmField var parameters: List<String> = listOf()
) {
    /** Whether this is the market [marketId] with the line [specifier]. */
    fun match(marketId: String, specifier: String): Boolean = id == marketId && this.specifier.orEmpty() == specifier

    /** Takes the outcomes as a live message sends them. */
    fun update(outcomes: JsonArray) {
        this.outcomes = Gson().fromJson(outcomes, Array<Outcome>::class.java).toList()
    }
}
