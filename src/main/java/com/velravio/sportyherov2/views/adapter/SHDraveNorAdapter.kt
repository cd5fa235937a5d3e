/*
 * Adapts a list of DataItem entries, held by DraveNorAdapterBase, into three kinds of RecyclerView
 * rows: hero-type items, a "view more" button and an archive "view more" button.
 * onCreateViewHolder picks the holder class from the view type, and onBindViewHolder fills a
 * holder according to its class. Item rows pass the activity, CoefficientViewModel, lifecycle
 * owner, bot id and room id on to the holder's bind, fillListDetail and fillDetails calls. Each
 * button row calls the base class's callViewMore or callArchiveViewMore on tap and then locks
 * itself until it is bound again.
 */
package com.velravio.sportyherov2.views.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem
import com.velravio.commons.views.adapters.viewholders.DraveNorArchiveMoreButtonViewHolder
import com.velravio.commons.views.adapters.viewholders.DraveNorMoreButtonViewHolder
import com.velravio.sportyherov2.viewmodels.CoefficientViewModel
import com.velravio.sportyherov2.views.adapter.viewholder.DraveNorItemViewHolder

/**
 * These are the view-type ids that onCreateViewHolder recognises; any other value reaching it
 * throws.
 */
private const val ITEM_VIEW_TYPE_MORE = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2
private const val ITEM_VIEW_TYPE_ITEM = 5

class SHDraveNorAdapter(private var context : Activity,
                          private val coefficientViewModel: CoefficientViewModel,
                          private val viewLifecycleOwner: LifecycleOwner,
                          private var botId: String,
                          private var roomId: String,): DraveNorAdapterBase() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DraveNorItemViewHolder){
            // The cast assumes every position bound to an item holder holds a
            // DraveNorHeroTypeItem; any other DataItem there throws.
            val item = getItem(position) as DataItem.DraveNorHeroTypeItem
            holder.bind(item.draveNorItem, context, coefficientViewModel, viewLifecycleOwner, botId, roomId)
            holder.fillListDetail(context, item.draveNorItem, roomId)
            holder.fillDetails(item.draveNorItem, context, coefficientViewModel, viewLifecycleOwner, botId, roomId)
            return
        }
        else if(holder is DraveNorMoreButtonViewHolder) {
            // Holders are recycled, so a button that an earlier tap dimmed and disabled is
            // restored to enabled and full opacity on every bind.
            holder.binding.viewmore.isEnabled = true
            holder.binding.viewmore.alpha = 1f
            holder.binding.viewmore.isClickable = true
            CMSUpdate.updateTextView(
                listOf(holder.binding.viewmore),
                null
            )
            // After the first tap the button drops to half opacity and is disabled, so further
            // taps cannot call callViewMore again until the row is bound afresh.
            holder.binding.viewmore.setOnClickListener {
                callViewMore()
                holder.binding.viewmore.alpha = 0.5f
                holder.binding.viewmore.isClickable = false
                holder.binding.viewmore.isEnabled = false
            }
            return
        }
        else if (holder is DraveNorArchiveMoreButtonViewHolder) {
            // This applies the same reset as the plain "view more" button, for a recycled archive
            // button.
            holder.binding.archiveViewmore.isEnabled = true
            holder.binding.archiveViewmore.alpha = 1f
            holder.binding.archiveViewmore.isClickable = true
            CMSUpdate.updateTextView(
                listOf(holder.binding.archiveViewmoreBtn),
                null
            )
            holder.binding.archiveViewmore.setCardBackgroundColor(context.getColor(R.color.button_blue))
            // A tap calls callArchiveViewMore once, then dims and disables the card until the next
            // bind.
            holder.binding.archiveViewmore.setOnClickListener {
                callArchiveViewMore()
                holder.binding.archiveViewmore.alpha = 0.5f
                holder.binding.archiveViewmore.isClickable = false
                holder.binding.archiveViewmore.isEnabled = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_MORE -> DraveNorMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE_ARCHIVE -> DraveNorArchiveMoreButtonViewHolder.from(parent)
            // Any view type other than these three throws ClassCastException, so a new row type
            // needs its own case here.
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
