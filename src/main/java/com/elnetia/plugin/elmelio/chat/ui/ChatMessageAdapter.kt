/*
 * Binds paged chat messages into rows of nickname and text. Taps and long taps on the nickname go
 * to one listener that can be set or cleared at any time. Diffing matches rows by message number,
 * so a reloaded page keeps existing rows in place and rebinds only those whose fields changed.
 */
package com.elnetia.plugin.elmelio.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.plugin.elmelio.chat.ChatMessageItem
import com.renvato.app.android.R

/** The room's messages, newest first: the chatter's name (a tap or long tap opens their profile) over the text. */
class ChatMessageAdapter : PagingDataAdapter<ChatMessageItem, ChatMessageAdapter.Holder>(DIFF) {

    interface UsernameClickListener {
        fun onUsernameClick(username: String)
        fun onUsernameLongClick(username: String)
    }

    private var usernameClickListener: UsernameClickListener? = null

    fun setUsernameClickListener(listener: UsernameClickListener?) {
        usernameClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_event_chat_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem gives null for a placeholder; the row then keeps whatever it showed before.
        val item = getItem(position) ?: return
        holder.nickname.text = item.nickname
        holder.text.text = item.text
        // The listener is read on each tap, so one set after binding still applies; with none,
        // taps do nothing.
        holder.nickname.setOnClickListener { usernameClickListener?.onUsernameClick(item.nickname) }
        holder.nickname.setOnLongClickListener {
            usernameClickListener?.onUsernameLongClick(item.nickname)
            // Returning true consumes the long press, so the plain click handler does not also
            // run.
            true
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val nickname: TextView = view.requireViewById<TextView>(R.id.chat_nickname)
        val text: TextView = view.requireViewById<TextView>(R.id.chat_text)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ChatMessageItem>() {
            // Rows are the same message when their numbers match; contents compare all five fields
            // by data-class equality.
            override fun areItemsTheSame(oldItem: ChatMessageItem, newItem: ChatMessageItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatMessageItem, newItem: ChatMessageItem) = oldItem == newItem
        }
    }
}
