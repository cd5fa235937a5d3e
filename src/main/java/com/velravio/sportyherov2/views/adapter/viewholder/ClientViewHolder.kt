/*
 * Binds one row of a seed list, showing a player label, a player name and a client seed. A caller
 * creates the holder through from, then calls fillDetails for each position. The label text comes
 * from CMSUpdate.findValue, keyed by the label view's tag plus a game-name string, with a
 * formatted player-count string as the default. A positive index fills the label with that number
 * and shows the item's name and seed, while zero or a negative index leaves the index blank and
 * shows the NA string in both fields.
 */
package com.velravio.sportyherov2.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.sglibrary.databinding.ClientSeedItemBinding
import com.velravio.sportyherov2.remote.models.FairnessResponse

class ClientViewHolder(val context: Context, val binding: ClientSeedItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * The layout is inflated with the parent's context, but the holder keeps the passed
         * context for every string lookup in fillDetails.
         */
        fun from(parent: ViewGroup, context: Context): ClientViewHolder {
            // Inflate the layout using the ViewBinding class
            val binding = ClientSeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ClientViewHolder(context, binding)
        }
    }

    fun fillDetails(index: Int, item: FairnessResponse.ClientSeed?) {
        // For example, index 3 puts "3" under the index key and formats the player-count default
        // with "3". Index 0 uses "" for both.
        if (index > 0) {

            val paramMap =
                HashMap<String, String>().apply {
                    put(context.getString(R.string.index_cms), "$index")
                }

            binding.player.text = CMSUpdate.findValue("${binding.player.tag}:${context.getString(R.string.sg_game_name_cms)}", context.getString(R.string.player_count, index.toString()), paramMap)

            // A null item or a null field falls back to the NA string.
            binding.playerName.text = item?.name ?: context.getString(R.string.na)
            binding.seedName.text = item?.clientSeed ?: context.getString(R.string.na)
        } else {
            val paramMap =
                HashMap<String, String>().apply {
                    put(context.getString(R.string.index_cms), "")
                }
            binding.player.text = CMSUpdate.findValue("${binding.player.tag}:${context.getString(R.string.sg_game_name_cms)}", context.getString(R.string.player_count, ""), paramMap)
            binding.playerName.text = context.getString(R.string.na)
            binding.seedName.text = context.getString(R.string.na)
        }
        CMSUpdate.updateTextView(listOf(binding.seed), null)
        // The comparison ignores case, so "Server Generated" also matches.
        if (binding.playerName.text.toString().equals("server generated", true)) {
            CMSUpdate.updateTextView(listOf(binding.playerName), null)
        }
    }
}
