/*
 * Builds and binds a RecyclerView of bet rows plus two kinds of "view more" button rows.
 * onCreateViewHolder turns a view type number into a holder class, and onBindViewHolder picks its
 * work by the holder's class. A button row restores its enabled look on each bind. A tap then
 * calls the base class's callViewMore or callArchiveViewMore and dims the button.
 */
package com.velravio.pelnobex.views.adapter

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem
import com.velravio.commons.views.adapters.viewholders.DraveNorArchiveMoreButtonViewHolder
import com.velravio.commons.views.adapters.viewholders.DraveNorMoreButtonViewHolder
import com.velravio.pelnobex.views.adapter.viewholders.DraveNorItemViewHolder

/**
 * Binds three row kinds for the spin-da-bottle bet history list; which kind sits at each position comes
 * from DraveNorAdapterBase, and view type numbers must match the constants below.
 */
class DraveNorAdapter(private val context: Activity) : DraveNorAdapterBase() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DraveNorItemViewHolder -> {
                // The cast assumes that every position with an item view type holds a
                // DraveNorBottleTypeItem. Any other DataItem at that position throws
                // ClassCastException.
                val draveNorItemData = getItem(position) as DataItem.DraveNorBottleTypeItem
                holder.bind(draveNorItemData.draveNorItem, context)
                holder.fillListDetail(draveNorItemData.draveNorItem)
                holder.fillDetails(draveNorItemData.draveNorItem, context)
            }
            is DraveNorMoreButtonViewHolder -> {
                // A recycled holder may still be dimmed and disabled from an earlier tap, so each
                // bind restores it before it gets a new listener.
                holder.binding.viewmore.isEnabled = true
                holder.binding.viewmore.alpha = 1f
                holder.binding.viewmore.isClickable = true
                CMSUpdate.updateTextView(arrayListOf(holder.binding.viewmore), null)
                holder.binding.viewmore.setOnClickListener {
                    callViewMore()
                    // Disabling the button right after the request keeps a second tap from asking
                    // for the same page until the row is bound again.
                    holder.binding.viewmore.alpha = .5f
                    holder.binding.viewmore.isClickable = false
                    holder.binding.viewmore.isEnabled = false
                }
            }
            is DraveNorArchiveMoreButtonViewHolder -> {
                holder.binding.archiveViewmore.isEnabled = true
                holder.binding.archiveViewmore.alpha = 1f
                holder.binding.archiveViewmore.isClickable = true
                // The CMS text update targets archiveViewmoreBtn, while the enabling and the
                // listener act on archiveViewmore.
                CMSUpdate.updateTextView(arrayListOf(holder.binding.archiveViewmoreBtn), null)
                holder.binding.archiveViewmore.setOnClickListener {
                    callArchiveViewMore()
                    holder.binding.archiveViewmore.alpha = .5f
                    holder.binding.archiveViewmore.isClickable = false
                    holder.binding.archiveViewmore.isEnabled = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE -> DraveNorMoreButtonViewHolder.from(parent)
            // Any view type without a match throws, so a new row kind needs a branch here.
            ITEM_VIEW_TYPE_MORE_ARCHIVE -> DraveNorArchiveMoreButtonViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}

private const val ITEM_VIEW_TYPE_MORE = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2
private const val ITEM_VIEW_TYPE_ITEM = 4
