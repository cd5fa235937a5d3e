/*
 * Turns a list of data items into rows of three kinds: hero item rows, a "view more" button and an
 * archive "view more" button, with a holder built for each kind by its view type. Item rows are
 * filled through three holder calls that share the activity, the coefficient view model, the
 * lifecycle owner, botId and roomId. Both button kinds are re-enabled on each bind. A tap calls
 * callViewMore or callArchiveViewMore and then dims and disables that button.
 */
package com.velravio.sportyherov1.views.adapter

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
import com.velravio.sportyherov1.viewmodels.CoefficientViewModel
import com.velravio.sportyherov1.views.adapter.viewholder.DraveNorItemViewHolder

/**
 * onCreateViewHolder switches on these three values, so the view types given to rows must use
 * them.
 */
private const val ITEM_VIEW_TYPE_MORE     = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE     = 2
private const val ITEM_VIEW_TYPE_ITEM    = 5

class SHDraveNorAdapter(
    private var context: Activity,
    private val coefficientViewModel: CoefficientViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private var botId:String,
    private var roomId:String,
) : DraveNorAdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type that matches none of the constants throws ClassCastException instead of
        // falling back to a default holder.
        return when (viewType) {
            ITEM_VIEW_TYPE_ITEM -> DraveNorItemViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE ->  DraveNorMoreButtonViewHolder.from(parent)
            ITEM_VIEW_TYPE_MORE_ARCHIVE ->  DraveNorArchiveMoreButtonViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
                        }
    }

    /**
     * Item rows get the hero item cast, so a DraveNorItemViewHolder at a position holding
     * another item type would throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DraveNorItemViewHolder) {
            val item = getItem(position) as DataItem.DraveNorHeroTypeItem
            // The three calls take the same hero item, in the order bind, fillListDetail,
            // fillDetails. Bind and fillDetails also get the shared view model, lifecycle owner
            // and ids.
            holder.bind(item.draveNorItem,context,coefficientViewModel,viewLifecycleOwner,botId,roomId)
            holder.fillListDetail(context,item.draveNorItem,roomId)
            holder.fillDetails(item.draveNorItem,context,coefficientViewModel,viewLifecycleOwner,botId,roomId)
        }else if(holder is DraveNorMoreButtonViewHolder){
            // Holders are recycled, so a button disabled and dimmed by an earlier tap would come
            // back unusable unless its state is reset here on every bind.
            holder.binding.viewmore.isEnabled = true
            holder.binding.viewmore.alpha = 1f
            holder.binding.viewmore.isClickable = true
            val itemList = listOf(holder.binding.viewmore)
            CMSUpdate.updateTextView(itemList, null)
            // After one tap the button drops to alpha 0.5 and is disabled, so more taps do not
            // call callViewMore again. It becomes usable again only when a holder is bound anew.
            holder.binding.viewmore.setOnClickListener {
                callViewMore()
                holder.binding.viewmore.alpha = 0.5f
                holder.binding.viewmore.isClickable = false
                holder.binding.viewmore.isEnabled = false
            }
        }else if(holder is DraveNorArchiveMoreButtonViewHolder){
            holder.binding.archiveViewmore.isEnabled = true
            holder.binding.archiveViewmore.alpha = 1f
            holder.binding.archiveViewmore.isClickable = true
            // The text update is given the inner archiveViewmoreBtn view, while the enabled,
            // clickable and alpha state is set on the archiveViewmore card.
            val itemList = listOf(holder.binding.archiveViewmoreBtn)
            CMSUpdate.updateTextView(itemList, null)
            // The card colour is set to button_blue on every bind, along with the enabled state.
            holder.binding.archiveViewmore.setCardBackgroundColor(context.getColor(R.color.button_blue))
            holder.binding.archiveViewmore.setOnClickListener {
                callArchiveViewMore()
                holder.binding.archiveViewmore.alpha = 0.5f
                holder.binding.archiveViewmore.isClickable = false
                holder.binding.archiveViewmore.isEnabled = false
            }
        }
    }
}
