package com.elnetia.android.torsavik.adapter.ticket.round

import android.content.Context
import com.chad.library.adapter.base.entity.MultiItemEntity
import model.BetInfoItem
import java.math.BigDecimal

/** A further pick of a round's ticket (after its first, [RoundBetItem]): one bet of the ticket as the back end gives it. */
open class RoundOutcomeItem(bet: Map<String, Any?>) : BetInfoItem, MultiItemEntity {
    override val eventName: String = bet["eventId"]?.toString().orEmpty()
    override val market: String = bet["market"]?.toString().orEmpty()
    override val outcome: String = bet["outcome"]?.toString().orEmpty()
    override val odds: String = bet["odds"]?.toString().orEmpty()
    private val status: String? = bet["status"]?.toString()

    /** Settled: won or lost, no longer running. */
    val isSettled: Boolean get() = status == "WON" || status == "LOST"

    override fun getResult(context: Context) = BetInfoItem.Result(status == "WON", odds.toBigDecimalOrNull() ?: BigDecimal.ZERO)

    override fun getItemType(): Int = TYPE

    companion object {
        const val TYPE = 1
    }
}
