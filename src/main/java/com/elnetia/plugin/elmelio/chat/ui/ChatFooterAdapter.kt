package com.elnetia.plugin.elmelio.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R

/** The row at the list's end (the start of the room's conversation), shown once the oldest message is loaded. */
class ChatFooterAdapter : RecyclerView.Adapter<ChatFooterAdapter.Holder>() {
    private var visible = false

    fun setVisible(visible: Boolean) {
        if (this.visible == visible) return
        this.visible = visible
        if (visible) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount() = if (visible) 1 else 0

    /** No item spacing above or below it (the chat's spacing leaves this type out). */
    override fun getItemViewType(position: Int) = VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_event_chat_list_end, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = Unit

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val VIEW_TYPE = 10
    }
}
