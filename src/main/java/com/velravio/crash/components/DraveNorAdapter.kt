/*
 * Binds the rows of a RecyclerView list built on DraveNorAdapterBase. Item rows get their data,
 * ids and a fairness callback, while the two load-more button rows are re-enabled on every bind
 * and disable themselves after one tap. onCreateViewHolder picks the holder from the view type
 * constants, and onBindViewHolder branches on the holder's class, so the two must stay in step.
 */
package com.velravio.crash.components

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
import com.velravio.crash.design.BaseColors
import com.velravio.crash.viewmodel.CoefficientViewModel

/**
 * The ids, names and colors are only passed through to the item holder, and onFairnessClick
 * receives whatever String the holder reports.
 */
class DraveNorAdapter(
    private var context: Activity,
    private val coefficientViewModel: CoefficientViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private var botId: String,
    private var roomId: String,
    private var gameName: String,
    private var colorsGameName: String,
    private var gameColors: BaseColors,
    private var onFairnessClick: ((String) -> Unit),
) : DraveNorAdapterBase() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DraveNorItemViewHolder) {
            // A holder of this type is assumed to sit at a position holding a
            // DraveNorCrashTypeItem, and any other item there makes this cast throw a
            // ClassCastException.
            val item = getItem(position) as DataItem.DraveNorCrashTypeItem
            // bind and fillDetails get the same forwarding lambda, and fillListDetail is the only
            // call that uses gameColors.
            holder.bind(item.draveNorItem, context, botId, roomId, gameName, colorsGameName) {
                onFairnessClick(it)
            }
            holder.fillListDetail(context, item.draveNorItem, roomId, gameColors, colorsGameName)
            holder.fillDetails(item.draveNorItem, context, botId, roomId, gameName, colorsGameName) {
                onFairnessClick(it)
            }
        } else if (holder is DraveNorMoreButtonViewHolder) {
            // A recycled holder may still be dimmed and disabled from an earlier tap, so the
            // button is restored before a new listener is attached.
            holder.binding.viewmore.isEnabled = true
            holder.binding.viewmore.alpha = 1F
            holder.binding.viewmore.isClickable = true
            CMSUpdate.updateTextView(listOf(holder.binding.viewmore), null)
            // After more rows are requested, the button drops to half alpha and is disabled, which
            // blocks repeat taps until the row is bound again.
            holder.binding.viewmore.setOnClickListener {
                callViewMore()
                holder.binding.viewmore.alpha = .5F
                holder.binding.viewmore.isClickable = false
                holder.binding.viewmore.isEnabled = false
            }
        } else if(holder is DraveNorArchiveMoreButtonViewHolder) {
            holder.binding.archiveViewmore.isEnabled = true
            holder.binding.archiveViewmore.alpha = 1F
            holder.binding.archiveViewmore.isClickable = true
            CMSUpdate.updateTextView(listOf(holder.binding.archiveViewmoreBtn), null)
            // Only the archive button has its card color reset to button_blue on each bind.
            holder.binding.archiveViewmore.setCardBackgroundColor(context.getColor(R.color.button_blue))
            holder.binding.archiveViewmore.setOnClickListener {
                callArchiveViewMore()
                holder.binding.archiveViewmore.alpha = .5F
                holder.binding.archiveViewmore.isClickable = false
                holder.binding.archiveViewmore.isEnabled = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_MORE -> DraveNorMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE_ARCHIVE -> DraveNorArchiveMoreButtonViewHolder.from(parent)
            // Any view type other than these three constants throws.
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
