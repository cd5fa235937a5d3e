package model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The header row of a ticket in a round: won or missed, its title; expanding it shows its bet lines below. */
class TicketTitleItem(val isWon: Boolean, val title: String) : AbstractExpandableItem<MultiItemEntity>(), MultiItemEntity {
    override fun getItemType(): Int = TYPE

    override fun getLevel(): Int = 0

    companion object {
        const val TYPE = 0
    }
}
