/*
 * Binds a mixed list of DraveNor ping-pong items and two kinds of view-more buttons, choosing the
 * holder class from the view type and then filling it. Item rows receive the activity, coefficient
 * view model, lifecycle owner, bot id and room id given at construction. Each button re-enables
 * itself on bind. When tapped, it calls callViewMore or callArchiveViewMore, then dims and
 * disables itself until the holder is bound again.
 */
package com.velravio.pingpong.views.adapter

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
import com.velravio.pingpong.viewmodels.PpCoefficientViewModel
import com.velravio.pingpong.views.adapter.viewholder.DraveNorItemViewHolder

/**
 * View type codes matched in onCreateViewHolder; any other code reaching it raises an exception.
 */
private const val ITEM_VIEW_TYPE_ITEM = 11
private const val ITEM_VIEW_TYPE_MORE = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2

class DraveNorAdapter(
  private var context: Activity,
  private val coefficientViewModel: PpCoefficientViewModel,
  private val viewLifecycleOwner: LifecycleOwner,
  private var botId: String,
  private var roomId: String) :
  DraveNorAdapterBase() {
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if(holder is DraveNorItemViewHolder) {
      // The cast assumes every item-type position holds a DraveNorPingPongTypeItem; any other
      // DataItem here throws ClassCastException.
      val item = getItem(position) as DataItem.DraveNorPingPongTypeItem
      // The three holder calls run in this order on every bind, each with the same item and room
      // id.
      holder.bind(item.draveNorItem, context, coefficientViewModel, viewLifecycleOwner, botId, roomId)
      holder.fillListDetail(context, item.draveNorItem, roomId)
        holder.fillDetails(
        item.draveNorItem,
        context,
        coefficientViewModel,
        viewLifecycleOwner,
        botId,
        roomId
      )
    } else if (holder is DraveNorMoreButtonViewHolder) {
      // Holders are recycled, so a button disabled by an earlier tap is reset to full opacity and
      // clickable here before its new listener is set.
      holder.binding.viewmore.isEnabled = true
      holder.binding.viewmore.alpha = 1f
      holder.binding.viewmore.isClickable = true
      CMSUpdate.updateTextView(listOf(holder.binding.viewmore), null)
      holder.binding.viewmore.setOnClickListener {
        callViewMore()
        // After the call the button drops to half opacity and stops taking taps, so further taps
        // cannot repeat callViewMore before the holder is rebound.
        holder.binding.viewmore.alpha = 0.5f
        holder.binding.viewmore.isClickable = false
        holder.binding.viewmore.isEnabled = false
      }
    } else if (holder is DraveNorArchiveMoreButtonViewHolder){
      holder.binding.archiveViewmore.isEnabled = true
      holder.binding.archiveViewmore.alpha = 1f
      holder.binding.archiveViewmore.isClickable = true
      // Text is refreshed on archiveViewmoreBtn, while enablement, opacity and background colour
      // are set on archiveViewmore.
      CMSUpdate.updateTextView(listOf(holder.binding.archiveViewmoreBtn), null)
      holder.binding.archiveViewmore.setCardBackgroundColor(context.getColor(R.color.button_blue))
      holder.binding.archiveViewmore.setOnClickListener {
        callArchiveViewMore()
        holder.binding.archiveViewmore.alpha = 0.5f
        holder.binding.archiveViewmore.isClickable = false
        holder.binding.archiveViewmore.isEnabled = false
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when (viewType) {
      ITEM_VIEW_TYPE_ITEM -> return DraveNorItemViewHolder.from(parent)
      ITEM_VIEW_TYPE_MORE -> return DraveNorMoreButtonViewHolder.from(parent)
      ITEM_VIEW_TYPE_MORE_ARCHIVE -> return DraveNorArchiveMoreButtonViewHolder.from(parent)
    }
    // Reached only when viewType is none of 11, 0 or 2.
    throw ClassCastException("Unknown viewType $viewType")
  }

}
