/*
 * Adapter for a RecyclerView list of DraveNor entries that mixes item rows with two kinds of
 * paging button. onCreateViewHolder turns each viewType code into a holder, and onBindViewHolder
 * dispatches on the holder's class. Item rows are filled through three DraveNorItemViewHolder
 * calls, while each button calls the base class's callViewMore or callArchiveViewMore and then
 * disables itself. The Context passed to the constructor serves every string, colour and CMS
 * lookup during binding.
 */
package com.velravio.ralmevan.views.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem
import com.velravio.ralmevan.views.adapters.viewholders.DraveNorItemViewHolder
import com.velravio.rush.view.adapters.viewholders.RushDraveNorArchiveMoreButtonViewHolder as MatchDraveNorArchiveMoreButtonViewHolder
import com.velravio.rush.view.adapters.viewholders.RushDraveNorMoreButtonViewHolder as MatchDraveNorMoreButtonViewHolder

/**
 * These are the viewType codes onCreateViewHolder recognises; any other value makes it throw
 * ClassCastException.
 */
private const val ITEM_VIEW_TYPE_ITEM = 8

private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2

private const val ITEM_VIEW_TYPE_MORE = 0

class SgRalmeVanDraveNorAdapter(private var context: Context): DraveNorAdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_MORE -> MatchDraveNorMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE_ARCHIVE ->  MatchDraveNorArchiveMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DraveNorItemViewHolder) {
            // A row bound to this holder must hold a DraveNorRalmeVanTypeItem; any other
            // DataItem here throws ClassCastException.
            val item = getItem(position) as DataItem.DraveNorRalmeVanTypeItem
            // bind must run first, because it stores the item that the details click listener
            // later toggles; fillListDetail then fills the summary row, and fillDetails draws the
            // expanded or collapsed panel from the item's isExpanded flag.
            holder.bind(item.draveNorItem, context)
            holder.fillListDetail(item.draveNorItem, context)
            holder.fillDetails(item.draveNorItem, context)
        }
        else if(holder is MatchDraveNorMoreButtonViewHolder) {
            // The enabled state, alpha and clickability are reset on every bind because
            // RecyclerView reuses holders, and a button greyed out by an earlier click would
            // otherwise stay disabled.
            holder.binding.viewmore.isEnabled = true
            holder.binding.viewmore.alpha = 1f
            holder.binding.viewmore.isClickable = true
            holder.binding.viewmore.text = CMSUpdate.findValue(context.getString(R.string.more_cms), context.getString(R.string.more))
            holder.binding.viewmore.setOnClickListener {
                callViewMore()
                // Disable the button until the next page has been bound
                holder.binding.viewmore.alpha = 0.5f
                holder.binding.viewmore.isClickable = false
                holder.binding.viewmore.isEnabled = false
            }
        }
        else if(holder is MatchDraveNorArchiveMoreButtonViewHolder) {
            holder.binding.archiveViewmore.isEnabled = true
            holder.binding.archiveViewmore.alpha = 1f
            holder.binding.archiveViewmore.isClickable = true
            // Unlike the plain button, the label here goes on archiveViewmoreBtn, while enabling,
            // alpha and the click listener go on archiveViewmore.
            holder.binding.archiveViewmoreBtn.text = CMSUpdate.findValue(context.getString(R.string.more_cms), context.getString(R.string.more))
            holder.binding.archiveViewmore.setOnClickListener {
                callArchiveViewMore()
                holder.binding.archiveViewmore.alpha = 0.5f
                holder.binding.archiveViewmore.isClickable = false
                holder.binding.archiveViewmore.isEnabled = false
            }
        }
    }

}
