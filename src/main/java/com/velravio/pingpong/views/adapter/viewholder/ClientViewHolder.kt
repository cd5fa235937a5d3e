/*
 * Fills one row of the fairness list of client seeds: a player label, the player's name and their
 * seed. The label comes from CMSUpdate.findValue, keyed by the label view's tag and the game-name
 * string, with the row's index passed in as a value. The name and seed fall back to the "na"
 * string. An adapter builds a holder with from and then calls fillDetails for each bound row.
 */
package com.velravio.pingpong.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.pingpong.remote.models.FairnessResponse
import com.velravio.sglibrary.databinding.PpClientSeedItemBinding

class ClientViewHolder(val context: Context, val binding: PpClientSeedItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun fillDetails(index: Int, item: FairnessResponse.ClientSeed?) {
        // Rows with index 0 or below ignore item. Their label gets an empty index, and both fields
        // show "na".
        if (index > 0) {
            val hashMap = HashMap<String, String>().apply {
                put(context.getString(R.string.index_cms), "$index")
            }
            // For index 2, the fallback text is player_count formatted with "2", and index_cms
            // maps to "2".
            binding.player.text = CMSUpdate.findValue("${binding.player.tag}:${context.getString(R.string.sg_game_name_cms)}",context.getString(R.string.player_count,"$index"),hashMap)
            binding.playerName.text = item?.name ?: context.getString(R.string.na)
            binding.seedName.text = item?.clientSeed ?: context.getString(R.string.na)
        } else {
            val hashMap = HashMap<String, String>().apply {
                put(context.getString(R.string.index_cms), "")
            }
            binding.player.text = CMSUpdate.findValue("${binding.player.tag}:${context.getString(R.string.sg_game_name_cms)}",context.getString(R.string.player_count,""),hashMap)
            binding.playerName.text = context.getString(R.string.na)
            binding.seedName.text = context.getString(R.string.na)
        }

        CMSUpdate.updateTextView(listOf(binding.seed), null)
        // Only a name equal to "server generated", in any letter case, is also passed to
        // CMSUpdate.updateTextView.
        if (binding.playerName.text.toString().equals("server generated", ignoreCase = true)) {
            CMSUpdate.updateTextView(listOf(binding.playerName), null)
        }
    }

    companion object {
        /**
         * The row is inflated with attachToRoot false, so the RecyclerView can attach it itself.
         */
        fun from(parent: ViewGroup, context: Context): ClientViewHolder {
            return ClientViewHolder(
                context,
                PpClientSeedItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
