/*
 * Adapter for the history list, built on DraveNorAdapterBase. It creates either an entry row or a
 * "view more" row for each view type and binds it. Entries are read with getItem and cast to
 * FHDraveNorTypeItem, and the activity given to the constructor is passed to every entry bind.
 */
package com.velravio.quamera.views.dravenor

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem

/**
 * These ids must match the view types reported for each position; 0 and 2 both create the same
 * more-row holder.
 */
private const val ITEM_VIEW_TYPE_ITEM = 7
private const val ITEM_VIEW_TYPE_MORE = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2

class FHuntDraveNorListAdapter(private val context: Activity) :
    DraveNorAdapterBase() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FHuntDraveNorItemViewHolder -> {
                // The cast throws if an entry-row position holds another DataItem type.
                val item = getItem(position) as DataItem.FHDraveNorTypeItem
                holder.bind(context,item.draveNorItem)
            }
            is FHuntDraveNorMoreViewHolder -> {
                // The button is re-enabled on every bind because a recycled more row may still be
                // dimmed from an earlier click.
                holder.binding.viewmore.isEnabled = true
                holder.binding.viewmore.alpha = 1.0f
                holder.binding.viewmore.isClickable = true
                CMSUpdate.updateTextView(listOf(holder.binding.viewmore), null)

                // After callViewMore the button is dimmed to half alpha and disabled, so repeated
                // taps do nothing until the row is bound again.
                holder.binding.viewmore.setOnClickListener {
                    callViewMore()
                    holder.binding.viewmore.alpha = 0.5f
                    holder.binding.viewmore.isClickable = false
                    holder.binding.viewmore.isEnabled = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_MORE -> {
                FHuntDraveNorMoreViewHolder.from(
                    parent
                )
            }
            ITEM_VIEW_TYPE_MORE_ARCHIVE -> {
                FHuntDraveNorMoreViewHolder.from(
                    parent
                )
            }
            ITEM_VIEW_TYPE_ITEM -> {
                FHuntDraveNorItemViewHolder.from(
                    parent
                )
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
