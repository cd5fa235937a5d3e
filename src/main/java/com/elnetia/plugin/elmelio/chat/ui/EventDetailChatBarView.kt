/*
 * Inflates its layout into itself as a horizontal row, looks up its child views once, and forwards
 * the three button taps to a single callback that can be swapped or cleared at any time. Setters
 * take values that are already formatted. The counts are put into string resources, the percent
 * text is shown as given, and the picture is loaded through the app's image service with the
 * default avatar drawable passed in.
 */
package com.elnetia.plugin.elmelio.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renvato.app.android.R
import di.AppRouter

/**
 * The bar over an event's live chat: the room's online and bet counts, the player's picture and gift-grab progress,
 * and its buttons (back, guideline, close); the back and guideline buttons show in the chat room's own mode.
 */
class EventDetailChatBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface Callback {
        fun onGuidelineClick()
        fun onCloseClick()
        fun onBackClick()
    }

    private val back: View
    private val guideline: View
    private val close: View
    private val onlineCount: TextView
    private val betCount: TextView
    private val jalnoRexPercent: TextView
    private val avatar: ImageView
    private var callback: Callback? = null

    init {
        orientation = HORIZONTAL
        // attachToRoot true makes the layout's views direct children of this LinearLayout, which
        // lays them out horizontally.
        LayoutInflater.from(context).inflate(R.layout.view_event_detail_chat_bar, this, true)
        // requireViewById throws if the layout lacks the id, so a missing view fails at
        // construction, not on a later update.
        back = requireViewById<View>(R.id.chat_bar_back)
        guideline = requireViewById<View>(R.id.chat_bar_guideline)
        close = requireViewById<View>(R.id.chat_bar_close)
        onlineCount = requireViewById<TextView>(R.id.chat_bar_online_count)
        betCount = requireViewById<TextView>(R.id.chat_bar_bet_count)
        jalnoRexPercent = requireViewById<TextView>(R.id.chat_bar_jalno_rex)
        avatar = requireViewById<ImageView>(R.id.chat_bar_avatar)
        // Each tap reads the current callback, so a callback set later still works and a cleared
        // one makes taps do nothing.
        back.setOnClickListener { callback?.onBackClick() }
        guideline.setOnClickListener { callback?.onGuidelineClick() }
        close.setOnClickListener { callback?.onCloseClick() }
        // The bar starts outside chat-room mode, with back and guideline hidden until
        // setChatroomMode(true) is called.
        setChatroomMode(false)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setChatroomMode(chatroom: Boolean) {
        // GONE rather than INVISIBLE, so hidden buttons also give up their space in the row.
        val visibility = if (chatroom) View.VISIBLE else View.GONE
        back.visibility = visibility
        guideline.visibility = visibility
    }

    fun setOnlineCount(count: String) {
        // The count fills the string resource's format argument; for example "12" is placed into
        // the online-count text.
        onlineCount.text = context.getString(R.string.chat__online_count, count)
    }

    fun setBetCount(count: String) {
        betCount.text = context.getString(R.string.chat__bet_count, count)
    }

    fun setProfile(avatarUrl: String?) {
        AppRouter.getImageService().loadImageInto(avatarUrl, avatar, R.drawable.default_avatar, R.drawable.default_avatar)
    }

    fun setJalnoRexPercent(percent: String) {
        jalnoRexPercent.text = percent
    }
}
