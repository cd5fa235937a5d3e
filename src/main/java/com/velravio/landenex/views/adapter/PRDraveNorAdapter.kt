/*
 * Shows bet history rows and two kinds of "view more" buttons in a RecyclerView.
 * onCreateViewHolder picks a view holder from the view type, and onBindViewHolder binds by holder
 * class. Item rows pass the activity, botId and roomId to three fill calls on their holder. Each
 * button row is re-enabled on every bind. A tap calls the inherited load method, then dims and
 * disables the button.
 */
package com.velravio.landenex.views.adapter

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.commons.views.adapters.DataItem
import com.velravio.commons.views.adapters.viewholders.DraveNorArchiveMoreButtonViewHolder
import com.velravio.commons.views.adapters.viewholders.DraveNorMoreButtonViewHolder
import com.velravio.landenex.views.adapter.viewholder.DraveNorItemViewHolder

/**
 * Highlights:
 * - It is responsible for the display of bet history items according to their viewType.
 * - Handles the "view more" and "archive view more" button clicks of the bet history screen.
 */
class PRDraveNorAdapter constructor(
    private var context: Activity,
    private var botId: String,
    private var roomId: String,
) : DraveNorAdapterBase() {

    override fun onBindViewHolder(holderMain: RecyclerView.ViewHolder, position: Int) {

        when (holderMain) {
            is DraveNorItemViewHolder -> {
                // The cast assumes that any position shown by a DraveNorItemViewHolder holds a
                // DraveNorRocketTypeItem; any other item type throws ClassCastException here.
                val item = getItem(position) as DataItem.DraveNorRocketTypeItem
                holderMain.bind(item.draveNorItem,context,botId,roomId)
                holderMain.fillListDetail(context, item.draveNorItem, roomId)
                holderMain.fillDetails(item.draveNorItem, context,botId, roomId)
            }
            is DraveNorMoreButtonViewHolder -> {

                // Holders are recycled, so a button disabled by an earlier tap would stay dimmed
                // when rebound; this resets it to enabled at full opacity.
                holderMain.binding.viewmore.isEnabled = true
                holderMain.binding.viewmore.alpha = 1f
                holderMain.binding.viewmore.isClickable = true

                CMSUpdate.updateTextView(listOf(holderMain.binding.viewmore), null)

                // After one tap the button is dimmed to 0.5 and made unclickable, so further taps
                // cannot call callViewMore again until the row is bound anew.
                holderMain.binding.viewmore.setOnClickListener {
                    callViewMore()
                    holderMain.binding.viewmore.alpha = 0.5f;
                    holderMain.binding.viewmore.isClickable = false
                    holderMain.binding.viewmore.isEnabled = false

                }
            }
            is DraveNorArchiveMoreButtonViewHolder -> {

                holderMain.binding.archiveViewmore.isEnabled = true
                holderMain.binding.archiveViewmore.alpha = 1f
                holderMain.binding.archiveViewmore.isClickable = true
                CMSUpdate.updateTextView(listOf(holderMain.binding.archiveViewmoreBtn), null)
                // The card colour is reapplied on every bind, so a recycled holder always shows
                // the blue button colour.
                holderMain.binding.archiveViewmore.setCardBackgroundColor(context.getColor(R.color.button_blue))

                holderMain.binding.archiveViewmore.setOnClickListener {
                    callArchiveViewMore()
                    holderMain.binding.archiveViewmore.alpha = 0.5f;
                    holderMain.binding.archiveViewmore.isClickable = false
                    holderMain.binding.archiveViewmore.isEnabled = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The view type codes come from PRDraveNorAdapterKt; any other code throws
        // ClassCastException instead of returning a holder.
        return when (viewType) {

            ITEM_VIEW_TYPE_ITEM -> {
                DraveNorItemViewHolder.from(parent)
            }

            ITEM_VIEW_TYPE_MORE -> {
                DraveNorMoreButtonViewHolder.from(parent)
            }

            ITEM_VIEW_TYPE_MORE_ARCHIVE -> {
                DraveNorArchiveMoreButtonViewHolder.from(parent)
            }

            else -> throw ClassCastException("Unknown viewType ${viewType.toString()}")
        }
    }
}
