package com.elnetia.android.torsavik.adapter.ticket.round

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elnetia.android.R
import com.elnetia.android.torsavik.api.data.Ticket
import com.elnetia.android.torsavik.widget.viewholder.round.RoundTicketBetDetailViewHolder
import com.elnetia.android.torsavik.widget.viewholder.ticket.TicketTitleViewHolder
import model.TicketTitleItem
import java.math.BigDecimal

/**
 * A round's tickets: each ticket's header (won or missed, its number; a tap expands or collapses it) and, while
 * expanded, its bet lines: the first with the ticket's stake and return ([RoundBetItem]), the others its further picks.
 */
class RoundTicketAdapter(data: List<MultiItemEntity>? = null) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(TicketTitleItem.TYPE, R.layout.item_ticket_title)
        addItemType(RoundOutcomeItem.TYPE, R.layout.item_round_ticket_bet_detail)
        setOnItemClickListener { adapter, _, position ->
            val title = getItem(position) as? TicketTitleItem ?: return@setOnItemClickListener
            val at = position + adapter.headerLayoutCount
            if (title.isExpanded) collapse(at) else expand(at)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = super.onCreateDefViewHolder(parent, viewType).itemView
        return if (viewType == TicketTitleItem.TYPE) TicketTitleViewHolder(view) else RoundTicketBetDetailViewHolder(view)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) = when (helper) {
        is TicketTitleViewHolder -> helper.setData(item)
        else -> (helper as RoundTicketBetDetailViewHolder).setData(item)
    }

    companion object {
        /** The rows of these tickets, each collapsed under its header. */
        @JvmStatic
        fun itemsOf(context: Context, tickets: List<Ticket>): MutableList<MultiItemEntity> = tickets.mapTo(ArrayList()) { t ->
            TicketTitleItem(t.isHit(), context.getString(R.string.ticket_number, t.ticketNumber)).apply {
                t.bets.forEachIndexed { i, bet ->
                    addSubItem(if (i == 0) RoundBetItem(bet, t.totalStake.toBigDecimal(), t.totalReturn.toBigDecimal()) else RoundOutcomeItem(bet))
                }
            }
        }
    }
}
