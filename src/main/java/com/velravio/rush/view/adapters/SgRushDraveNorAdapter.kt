/*
 * Binds a Rush history list that mixes result rows with two kinds of "more" buttons, each using
 * its own view holder. onCreateViewHolder maps view-type values to holders, and onBindViewHolder
 * picks its branch by holder class. Result rows get their item from getItem and fill summary and
 * expandable detail. The button branches call callViewMore or callArchiveViewMore once, then dim
 * and disable themselves until rebound.
 */
package com.velravio.rush.view.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem
import com.velravio.rush.view.adapters.viewholders.DraveNorItemViewHolder
import com.velravio.rush.view.adapters.viewholders.RushDraveNorArchiveMoreButtonViewHolder
import com.velravio.rush.view.adapters.viewholders.RushDraveNorMoreButtonViewHolder

/**
 * onCreateViewHolder accepts only 0, 2 and 6; any other view type throws.
 */
private const val ITEM_VIEW_TYPE_MORE = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2
private const val ITEM_VIEW_TYPE_ITEM = 6

class SgRushDraveNorAdapter(private var context : Context) : DraveNorAdapterBase() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RushDraveNorMoreButtonViewHolder -> {
                // Recycled holders may still be dimmed and disabled from an earlier tap, so every
                // bind restores them first.
                holder.binding.viewmore.isEnabled = true
                holder.binding.viewmore.alpha = 1f
                holder.binding.viewmore.isClickable = true
                holder.binding.viewmore.text = CMSUpdate.findValue(context.getString(R.string.more_cms), context.getString(R.string.more))
                // After a tap, the button is dimmed to alpha 0.5 and disabled, so further taps do
                // nothing until the holder is bound again.
                holder.binding.viewmore.setOnClickListener {
                    callViewMore()
                    holder.binding.viewmore.alpha = 0.5f
                    holder.binding.viewmore.isClickable = false
                    holder.binding.viewmore.isEnabled = false
                }
            }
            is RushDraveNorArchiveMoreButtonViewHolder -> {
                holder.binding.archiveViewmore.isEnabled = true
                holder.binding.archiveViewmore.alpha = 1f
                holder.binding.archiveViewmore.isClickable = true
                // The label goes on archiveViewmoreBtn, while the enable state and click listener
                // are set on archiveViewmore.
                holder.binding.archiveViewmoreBtn.text = CMSUpdate.findValue(
                    context.getString(R.string.more_cms),
                    context.getString(R.string.more)
                )
                holder.binding.archiveViewmore.setOnClickListener {
                    callArchiveViewMore()
                    holder.binding.archiveViewmore.alpha = 0.5f
                    holder.binding.archiveViewmore.isClickable = false
                    holder.binding.archiveViewmore.isEnabled = false
                }
            }
            is DraveNorItemViewHolder -> {
                // Assumes every position bound to this holder holds a DraveNorRushTypeItem. Any
                // other item type throws ClassCastException.
                val itemDetail = getItem(position) as DataItem.DraveNorRushTypeItem
                // bind stores the item and wires the toggle, fillListDetail fills the summary row,
                // and fillDetails applies the current expanded state. All three run on every
                // rebind.
                holder.bind(itemDetail.draveNorItem, context)
                holder.fillListDetail(itemDetail.draveNorItem)
                holder.fillDetails( itemDetail.draveNorItem, context)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_MORE -> RushDraveNorMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE_ARCHIVE -> RushDraveNorArchiveMoreButtonViewHolder.from(parent)
            // For example, a view type of 1 falls to the else branch and throws
            // ClassCastException.
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }
}
