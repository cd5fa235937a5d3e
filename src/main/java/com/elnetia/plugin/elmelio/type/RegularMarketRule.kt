package com.elnetia.plugin.elmelio.type

/**
 * A quick market that a list shows beside its events: the market (and line) by its data key "marketId" or
 * "marketId|specifier", with its display name.
 */
data class RegularMarketRule(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val marketId: String,
    @JvmField val specifier: String? = null,
) {
    fun getDataKey(): String = if (specifier.isNullOrEmpty()) marketId else "$marketId|$specifier"

    /** A line market's title names its line, which moves during play: the live panel redraws it on each tick. */
    fun isTitleDynamic(): Boolean = !specifier.isNullOrEmpty()

    companion object {
        /** The rule a data key names when no list setting names it: the market (and line) itself. */
        @JvmStatic
        fun fromDataKey(dataKey: String): RegularMarketRule {
            val parts = dataKey.split("|", limit = 2)
            return RegularMarketRule(dataKey, parts[0], parts[0], parts.getOrNull(1))
        }
    }
}
