/*
 * Lists instant-virtual tickets in a BaseQuickAdapter, inflating drave_nor_item for each row.
 */
package com.elnetia.android.torsavik.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnetia.android.R
import com.elnetia.android.torsavik.widget.viewholder.DraveNorViewHolder
import tr.TicketItem

/** The instant-virtual ticket list: one [DraveNorViewHolder] row per ticket. */
class DraveNorAdapter(data: List<TicketItem>? = null) :
    BaseQuickAdapter<TicketItem, DraveNorViewHolder>(R.layout.drave_nor_item, data) {

    /**
     * Makes the library build DraveNorViewHolder rather than its default holder, so convert
     * receives that type.
     */
    override fun createBaseViewHolder(view: View) = DraveNorViewHolder(view)

    override fun convert(helper: DraveNorViewHolder, item: TicketItem) = helper.setData(item)
}
