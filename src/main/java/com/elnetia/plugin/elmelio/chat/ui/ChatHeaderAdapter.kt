/*
 * Holds at most one row offering older messages. show sets or replaces the row's target, and hide
 * removes it. A tap hides the row before reporting the target to the listener, so the same offer
 * cannot fire twice until show is called again.
 */
package com.elnetia.plugin.elmelio.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R

/** The row after the oldest message that offers the room's older messages ([show]), from [LoadMoreItem.serviceId] back. */
class ChatHeaderAdapter : RecyclerView.Adapter<ChatHeaderAdapter.Holder>() {

    data class LoadMoreItem(val chatRoomId: String, val serviceId: Int)

    interface Listener {
        fun onLoadMore(chatRoomId: String, serviceId: Int)
    }

    private var item: LoadMoreItem? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun show(item: LoadMoreItem) {
        val shown = this.item != null
        this.item = item
        // An existing row is changed rather than inserted again, so the notified count always
        // matches getItemCount's zero or one.
        if (shown) notifyItemChanged(0) else notifyItemInserted(0)
    }

    fun hide() {
        if (item == null) return
        item = null
        notifyItemRemoved(0)
    }

    override fun getItemCount() = if (item == null) 0 else 1

    override fun getItemViewType(position: Int) = VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_event_chat_load_more, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.setOnClickListener {
            // The target is read at tap time, not bind time, so a later show takes effect without
            // a rebind.
            val item = item ?: return@setOnClickListener
            hide()
            listener?.onLoadMore(item.chatRoomId, item.serviceId)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val VIEW_TYPE = 11
    }
}
