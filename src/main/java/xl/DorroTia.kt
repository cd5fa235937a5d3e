package xl

import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Market
import com.elnetia.plugin.elmelio.data.Outcome

/**
 * A selection of the bet slip or of a booking code: one outcome of an event's market, with the event and market it
 * belongs to. Its id is the outcome's place (event, market, line, outcome).
 */
data class DorroTia(
    @JvmField val event: Event,
    @JvmField val market: Market,
    @JvmField val outcome: Outcome,
) {
    fun getId(): String = "${event.eventId}_${market.id}_${market.specifier.orEmpty()}_${outcome.id}"

    fun getKey(): String = getId()

    /** The sport of the selection's event. */
    val sportId: String? get() = event.sportId

    /** The picked outcome's name. */
    val outcomeDesc: String? get() = outcome.desc

    /** The picked outcome's odds, as sent. */
    val odds: String? get() = outcome.odds

    /** Whether the selection is a banker: every combination of a system bet holds it. */
    @JvmField
    var banker: Boolean = false

    /** Where the selection was picked (sent with a bet). */
    @JvmField
    var source: jj.SelectionSource = jj.SelectionSource.DEFAULT
}

/** The booking-code spelling of the same selection. */
typealias DorroTia2 = DorroTia
