/*
 * Shows a fixed list of TopWinResponse entries. Each row is filled by the holder's fillDetails
 * with roomId and the item click listener. A tap on the row's chatLayout passes that row's entry
 * to the share listener.
 */
package com.velravio.sportyherov1.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov1.views.adapter.viewholder.TopWinsCashoutViewHolder
import com.velravio.sportyherov2.remote.models.TopWinResponse

class TopWinsCashoutAdapter(
    private val roundStatsList: List<TopWinResponse>,
    private val context: Context,
    private var roomId:String,
    private val itemClickListener: ItemClickListener,
    private val shareClickListener: ShareClickListener
) : RecyclerView.Adapter<TopWinsCashoutViewHolder>() {

    /**
     * The list is fixed when the adapter is built, so the count changes only if the caller changes
     * that list.
     */
    override fun getItemCount(): Int = roundStatsList.size

    override fun onBindViewHolder(holder: TopWinsCashoutViewHolder, position: Int) {
        holder.fillDetails(roundStatsList[position], roomId, itemClickListener)
        // Each bind sets a new listener, which replaces the one from the holder's previous row.
        holder.binding.chatLayout.setOnClickListener{
            // Reads adapterPosition at click time rather than the bound position, so the shared
            // item follows the holder if rows move after binding; a removed holder's click is ignored.
            val clickedPosition = holder.adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            shareClickListener.onShareItemClick(roundStatsList[clickedPosition])
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopWinsCashoutViewHolder {
        return TopWinsCashoutViewHolder.from(parent, context)
    }

    /**
     * Given to the holder in fillDetails, and receives a String id rather than the whole entry.
     */
    interface ItemClickListener {
        fun onItemClick(id: String)
    }

    /**
     * Receives the complete TopWinResponse of the row whose chatLayout was tapped.
     */
    interface ShareClickListener {
        fun onShareItemClick(roundStats: TopWinResponse)
    }

}
