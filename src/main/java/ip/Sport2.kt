package ip

/**
 * A sport's market rules for the event detail: which of its markets show as a combo, as a correct-score grid, or as
 * one row with the markets that share a multi key (by market id), and which take the combo title.
 */
class Sport2 @JvmOverloads constructor(
    @JvmField val id: String,
    private val comboMarkets: Set<String> = emptySet(),
    private val correctScoreMarkets: Set<String> = emptySet(),
    private val comboTitleMarkets: Set<String> = emptySet(),
    @JvmField val multiMarkets: Set<String> = emptySet(),
) {
    fun isComboMarket(marketId: String): Boolean = marketId in comboMarkets

    fun isCorrectScoreMarket(marketId: String): Boolean = marketId in correctScoreMarkets

    fun usesComboTitle(marketId: String): Boolean = marketId in comboTitleMarkets
}
