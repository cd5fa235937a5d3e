/*
 * Binds a list that mixes entry rows with two kinds of load-more button rows, using the list and
 * paging calls inherited from DraveNorAdapterBase. onCreateViewHolder maps a view type number to
 * one of three holder classes, and onBindViewHolder picks its work by the holder's class. Each
 * button bind restores the button to enabled, full alpha and clickable. A click asks the base
 * class for more data, then dims and disables that button until it is bound again.
 */
package com.velravio.redblack.views.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem
import com.velravio.commons.views.adapters.viewholders.DraveNorArchiveMoreButtonViewHolder
import com.velravio.commons.views.adapters.viewholders.DraveNorMoreButtonViewHolder
import com.velravio.redblack.views.adapters.viewholders.DraveNorItemViewHolder

/**
 * These are the view type numbers onCreateViewHolder accepts; any other number makes it throw.
 */
private const val ITEM_VIEW_TYPE_MORE = 0
private const val ITEM_VIEW_TYPE_ITEM = 1
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2

class DraveNorAdapter(private var gameViewModel: SoundViewModel?, private var context: Activity) : DraveNorAdapterBase() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DraveNorItemViewHolder -> {
                // The cast expects an entry holder to be bound only at a position holding a
                // DraveNorRedBlackTypeItem; any other item type there throws ClassCastException.
                val draveNorItem = getItem(position) as DataItem.DraveNorRedBlackTypeItem
                holder.bind(draveNorItem.draveNorItem, context)
                holder.fillListDetail(draveNorItem.draveNorItem)
                holder.fillDetails(draveNorItem.draveNorItem, context)
            }

            is DraveNorMoreButtonViewHolder -> {
                // This reset runs on every bind because an earlier click left the button dimmed
                // and disabled, and a recycled holder keeps that state.
                holder.binding.viewmore.isEnabled = true
                holder.binding.viewmore.alpha = 1f
                holder.binding.viewmore.isClickable = true
                CMSUpdate.updateTextView(listOf(holder.binding.viewmore), null)
                holder.binding.viewmore.setOnClickListener {
                    handleViewMoreClick(holder, it)
                }
            }
            is DraveNorArchiveMoreButtonViewHolder -> {
                holder.binding.archiveViewmore.isEnabled = true
                holder.binding.archiveViewmore.alpha = 1f
                holder.binding.archiveViewmore.isClickable = true
                CMSUpdate.updateTextView(listOf(holder.binding.archiveViewmoreBtn), null)
                holder.binding.archiveViewmoreBtn.setBackgroundColor(
                    context.getColor(
                        R.color.button_blue
                    )
                )
                // The click asks for archive entries, then dims and disables the button so it
                // cannot be pressed again until the holder is rebound.
                holder.binding.archiveViewmore.setOnClickListener {
                    callArchiveViewMore()
                    holder.binding.archiveViewmore.alpha = 0.5f
                    holder.binding.archiveViewmore.isClickable = false
                    holder.binding.archiveViewmore.isEnabled = false
                }
            }
        }
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown view type fails at once with ClassCastException instead of returning a
        // holder.
        return when(viewType) {
            ITEM_VIEW_TYPE_MORE_ARCHIVE -> DraveNorArchiveMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE -> DraveNorMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Only reached from a DraveNorMoreButtonViewHolder bind, so the cast below always succeeds.
     */
    private fun handleViewMoreClick(holder: RecyclerView.ViewHolder, it: View?) {
        // The paging request goes to the base class before the button is dimmed and disabled, the
        // same order as the archive button's click.
        callViewMore()
        (holder as DraveNorMoreButtonViewHolder).binding.viewmore.alpha = 0.5f
        (holder).binding.viewmore.isClickable = false
        (holder).binding.viewmore.isEnabled = false
    }
}
