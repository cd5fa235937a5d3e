package com.velravio.sportyherov2.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov2.remote.models.TopWinResponse
import com.velravio.sportyherov2.views.adapter.viewholder.TopWinsCashoutViewHolder

/**
 * The list is read by position but never changed here, so any outside change to it needs a
 * matching notify call.
 */
class TopWinsCashoutAdapter(
    private val roundStatsList: MutableList<TopWinResponse>,
    private val context: Context,
    private var roomId: String,
    private val itemClickListener: ItemClickListener,
    private val shareClickListener: ShareClickListener
) :
    RecyclerView.Adapter<TopWinsCashoutViewHolder>() {
    override fun getItemCount(): Int {
        return roundStatsList.size
    }
    override fun onBindViewHolder(holder: TopWinsCashoutViewHolder, position: Int) {
        holder.fillDetails(roundStatsList[position], roomId, itemClickListener)
         holder.binding.chatLayout.setOnClickListener {
             // adapterPosition is read when the click happens, not when the row is bound, so the
             // shared item still matches after rows move. It is -1 if the holder was already
             // removed, in which case the click is ignored.
             val clickedPosition = holder.adapterPosition
             if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
             shareClickListener.onShareItemClick(roundStatsList[clickedPosition])
         }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopWinsCashoutViewHolder {
        return TopWinsCashoutViewHolder.from(parent, context)
    }

    fun interface ItemClickListener {
        fun onItemClick(itemId: String)
    }

    interface ShareClickListener {
        fun onShareItemClick(item: TopWinResponse)
    }


}
