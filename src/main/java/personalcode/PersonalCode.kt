package personalcode

/** A selection of a personal booking code as the back end answers it: the match, the market, the pick, its odds. */
data class PersonalCode(
    val eventId: String,
    val eventName: String,
    val market: String,
    val outcome: String,
    val odds: String,
)
