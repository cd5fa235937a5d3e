/*
 * Binds a RecyclerView list whose rows are either SoldeVo entries or one of two "more" buttons,
 * reading rows through the base adapter's getItem. onCreateViewHolder turns each view type code
 * into a holder. onBindViewHolder fills an entry through three holder calls, or wires a button to
 * its base-class callback. A button is re-enabled on every bind and then dimmed and disabled once
 * clicked, so a second tap does nothing until that row is bound again.
 */
package com.velravio.soldevo.view.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem
import com.velravio.soldevo.view.viewholders.DraveNorItemViewHolder
import com.velravio.soldevo.view.viewholders.SoldeVoDraveNorArchiveMoreButtonViewHolder
import com.velravio.soldevo.view.viewholders.SoldeVoDraveNorMoreButtonViewHolder

/**
 * These codes must match what getItemViewType returns for each row, because onCreateViewHolder
 * rejects any other code.
 */
private const val ITEM_VIEW_TYPE_MORE                   = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE           = 2
private const val ITEM_VIEW_TYPE_ITEM                   = 9


class SgSoldeVoDraveNorAdapter(
    private var context: Context,
) : DraveNorAdapterBase() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DraveNorItemViewHolder) {
            // Assumes item rows always hold a SoldeVo entry; any other DataItem here throws
            // ClassCastException.
            val item = getItem(position) as DataItem.DraveNorSoldeVoTypeItem
            holder.bind(item.draveNorItem, context)
            holder.fillListDetail(item.draveNorItem)
            holder.fillDetails(item.draveNorItem, context)
        } else if (holder is SoldeVoDraveNorMoreButtonViewHolder) {
            // Restore the enabled look first, because a recycled holder may still be dimmed and
            // disabled from an earlier click.
            holder.binding.viewmore.isEnabled = true
            holder.binding.viewmore.alpha = 1f
            holder.binding.viewmore.isClickable = true
            holder.binding.viewmore.text = CMSUpdate.findValue(context.getString(R.string.more_cms), context.getString(R.string.more))
            // After callViewMore the button drops to half opacity and stops taking clicks, so it
            // fires once per bind.
            holder.binding.viewmore.setOnClickListener {
                callViewMore()
                holder.binding.viewmore.alpha = 0.5f
                holder.binding.viewmore.isClickable = false
                holder.binding.viewmore.isEnabled = false
            }
        } else if (holder is SoldeVoDraveNorArchiveMoreButtonViewHolder) {
            // Same reset and single-use click handling as the more button, but it calls
            // callArchiveViewMore.
            holder.binding.archiveViewmoreBtn.isEnabled = true
            holder.binding.archiveViewmoreBtn.alpha = 1f
            holder.binding.archiveViewmoreBtn.isClickable = true
            holder.binding.archiveViewmoreBtn.text = CMSUpdate.findValue(context.getString(R.string.more_cms), context.getString(R.string.more))
            holder.binding.archiveViewmoreBtn.setOnClickListener {
                callArchiveViewMore()
                holder.binding.archiveViewmoreBtn.alpha = 0.5f
                holder.binding.archiveViewmoreBtn.isClickable = false
                holder.binding.archiveViewmoreBtn.isEnabled = false
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than the three constants throws ClassCastException.
        return when (viewType) {
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE -> SoldeVoDraveNorMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE_ARCHIVE -> SoldeVoDraveNorArchiveMoreButtonViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

}
