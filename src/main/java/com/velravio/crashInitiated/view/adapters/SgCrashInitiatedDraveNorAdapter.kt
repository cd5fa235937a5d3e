/*
 * Turns the items held by DraveNorAdapterBase into RecyclerView rows. onCreateViewHolder maps each
 * view type to one of three holders, and onBindViewHolder fills each holder according to its
 * class. Item rows go through three holder calls in a fixed order. The two "more" rows call the
 * base class's load callbacks and lock themselves after one tap. The Context passed in is used by
 * every binding for resources and CMS text.
 */
package com.velravio.crashInitiated.view.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem
import com.velravio.crashInitiated.view.adapters.viewholders.DraveNorItemViewHolder
import com.velravio.crashInitiated.view.adapters.viewholders.CrashInitiatedDraveNorArchiveMoreButtonViewHolder
import com.velravio.crashInitiated.view.adapters.viewholders.CrashInitiatedDraveNorMoreButtonViewHolder

/**
 * These ids must match the view types DraveNorAdapterBase reports for each row, or
 * onCreateViewHolder throws for an unknown type.
 */
private const val ITEM_VIEW_TYPE_MORE = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2
private const val ITEM_VIEW_TYPE_ITEM = 13

/**
 * Adds crash-initiated bindings for item rows and the two "more" buttons; list contents and paging
 * callbacks come from DraveNorAdapterBase.
 */
class SgCrashInitiatedDraveNorAdapter(private var context: Context) : DraveNorAdapterBase() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DraveNorItemViewHolder -> {
                // The cast assumes that every position bound to a DraveNorItemViewHolder holds a
                // DataItem.DraveNorCrashInitiatedTypeItem; any other item throws
                // ClassCastException here.
                val item = getItem(position)
                val dataItem = item as DataItem.DraveNorCrashInitiatedTypeItem
                // bind must run first, because it stores the item and wires the details toggle.
                // fillListDetail then draws the summary, and fillDetails applies the item's saved
                // expanded state.
                holder.bind(dataItem.draveNorItem, context)
                holder.fillListDetail(dataItem.draveNorItem)
                holder.fillDetails(dataItem.draveNorItem, context)
            }
            is CrashInitiatedDraveNorMoreButtonViewHolder -> {
                // Holders are recycled, so a button dimmed and disabled by an earlier tap is
                // restored to enabled, full alpha and clickable on every bind.
                holder.binding.viewmore.isEnabled = true
                holder.binding.viewmore.alpha = 1f
                holder.binding.viewmore.isClickable = true
                holder.binding.viewmore.text = CMSUpdate.findValue(context.getString(R.string.more_cms), context.getString(R.string.more))
                holder.binding.viewmore.setOnClickListener {
                    // After the callback, the button drops to half alpha and stops taking clicks,
                    // so one tap triggers one load until the row is bound again.
                    callViewMore()
                    holder.binding.viewmore.alpha = 0.5f
                    holder.binding.viewmore.isClickable = false
                    holder.binding.viewmore.isEnabled = false
                }
            }
            is CrashInitiatedDraveNorArchiveMoreButtonViewHolder -> {
                holder.binding.archiveViewmore.isEnabled = true
                holder.binding.archiveViewmore.alpha = 1f
                holder.binding.archiveViewmore.isClickable = true
                // The label goes on archiveViewmoreBtn, while the enabled state, alpha and click
                // listener stay on archiveViewmore.
                holder.binding.archiveViewmoreBtn.text = CMSUpdate.findValue(context.getString(R.string.more_cms), context.getString(R.string.more))
                holder.binding.archiveViewmore.setOnClickListener {
                    callArchiveViewMore()
                    holder.binding.archiveViewmore.alpha = 0.5f
                    holder.binding.archiveViewmore.isClickable = false
                    holder.binding.archiveViewmore.isEnabled = false
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_MORE -> CrashInitiatedDraveNorMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE_ARCHIVE -> CrashInitiatedDraveNorArchiveMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
