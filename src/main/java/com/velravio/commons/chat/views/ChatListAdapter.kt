/*
 * Binds each message of the shared list into a row chosen by chatUi, which is the single view type
 * for every row. A bot message shows the bot's name, a player's message shows the player's name,
 * and the body appears as text, a GIF or a cash-out card parsed from JSON. Pocket-rockets rows
 * also load a rocket image in a coroutine, taken from the message's json field when present,
 * otherwise from the parsed body.
 */
package com.velravio.commons.chat.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.chat.Constants.ChatConstant
import com.velravio.chat.views.adapter.ChatListViewHolder
import com.velravio.commons.chat.remote.models.ChatListResponse
import com.velravio.sglibrary.databinding.ChatIemPocketrocketsBinding
import com.velravio.sglibrary.databinding.ChatItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The chat room's messages: the bot's and the players' text, GIFs and shared cash-out cards
 * (JSON), in the row layout of the game's chat UI (CHAT_UI_SH or CHAT_UI_POCKET_ROCKETS).
 */
class ChatListAdapter(
    val context: Context,
    private val dataSource: List<ChatListResponse>,
    private val botId: String,
    private val chatUi: Int,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the views of one pocket-rockets row, taken once from its binding when the row is
     * created.
     */
    class LandeNexChatListViewHolder(binding: ChatIemPocketrocketsBinding) : RecyclerView.ViewHolder(binding.root) {
        val rocketImage = binding.rocketImage
        val name = binding.name
        val botName = binding.botName
        val botMessage = binding.botMessage
        val gif = binding.gifItem
        val jsonLayout = binding.jsonLayout
        val coefficient = binding.coefficient
        val winAmount = binding.winAmount
        val round = binding.round
        val betAmount = binding.betAmount
    }

    override fun getItemCount(): Int = dataSource.size

    /**
     * Every row gets the same type, so only the chat UI chosen in the activity decides the layout.
     */
    override fun getItemViewType(position: Int): Int = chatUi

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CHAT_UI_POCKET_ROCKETS) {
            LandeNexChatListViewHolder(ChatIemPocketrocketsBinding.inflate(inflater, parent, false))
        } else {
            // Any view type other than CHAT_UI_POCKET_ROCKETS gets the plain chat row.
            ChatListViewHolder(ChatItemBinding.inflate(inflater, parent, false).root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSource[position]
        // A JSON body is parsed once per bind; a body that cannot be parsed gives null, and the
        // card's fields are then left blank.
        val json = if (item.messageType == ChatConstant.MSG_TYPE_JSON) runCatching { JSONObject(item.message ?: "") }.getOrNull() else null
        if (holder is LandeNexChatListViewHolder) {
            bindRow(item, json, holder.name, holder.botName, holder.botMessage, holder.gif, holder.jsonLayout,
                holder.coefficient, holder.winAmount, holder.round, holder.betAmount)
            // The message's own json field wins over the parsed body as the rocket image's source;
            // a row with neither gets no image call.
            if (item.json != null) {
                scope.launch { bindRocketImageFromChatListJson(item.json, holder) }
            } else if (json != null) {
                scope.launch { bindRocketImageFromJsonObject(json, holder) }
            }
        } else if (holder is ChatListViewHolder) {
            bindRow(item, json, holder.name, holder.botName, holder.botMessage, holder.gif, holder.jsonLayout,
                holder.coefficient, holder.winAmount, holder.round, holder.betAmount)
        }
    }

    private fun bindRow(
        item: ChatListResponse,
        json: JSONObject?,
        name: android.widget.TextView,
        botName: android.widget.TextView,
        message: android.widget.TextView,
        gif: android.widget.ImageView,
        jsonLayout: View,
        coefficient: android.widget.TextView,
        winAmount: android.widget.TextView,
        round: android.widget.TextView,
        betAmount: android.widget.TextView
    ) {
        // A row counts as the bot's when its userId equals botId.
        val fromBot = item.userId == botId
        botName.visibility = if (fromBot) View.VISIBLE else View.GONE
        name.visibility = if (fromBot) View.GONE else View.VISIBLE
        botName.text = item.nickname
        name.text = item.nickname
        // All three body views are hidden first because rows are recycled; only the one matching
        // the type is shown again.
        message.visibility = View.GONE
        gif.visibility = View.GONE
        jsonLayout.visibility = View.GONE
        when (item.messageType) {
            ChatConstant.MSG_TYPE_GIF -> {
                gif.visibility = View.VISIBLE
                // For a GIF message the body is the image URL, loaded with a placeholder until it
                // arrives.
                SgGlide.with(context).asGif().load(item.message).placeholder(R.drawable.gif_placeholder).into(gif)
            }
            ChatConstant.MSG_TYPE_JSON -> {
                jsonLayout.visibility = View.VISIBLE
                // optString gives an empty string for a missing key; with no parsed JSON the
                // fields get null.
                coefficient.text = json?.optString("coefficient")
                winAmount.text = json?.optString("winAmount")
                round.text = json?.optString("roundId")
                betAmount.text = json?.optString("betAmount")
            }
            else -> {
                // Text, and any type other than GIF or JSON, is shown as plain text.
                message.visibility = View.VISIBLE
                message.text = item.message
            }
        }
    }
}
