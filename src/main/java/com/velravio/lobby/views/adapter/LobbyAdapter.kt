/*
 * Shows games from a paged list as tiles in a two-column grid, each tile as tall as half the
 * list's width. A heart click tells the FavouriteClickListener the game id and the wanted state.
 * The listener finds the tile with getGameIndex and answers through changeFavState or showError.
 * These mark the game and rebind its tile, so the tile shows its message once. A tap elsewhere on
 * the tile launches the game under the category name.
 */
package com.velravio.lobby.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velravio.aggregator.R
import com.velravio.commons.utils.GameLauncher
import com.velravio.lobby.interfaces.FavouriteClickListener
import com.velravio.lobby.interfaces.LobbyEventListener
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.SgLobbyItemsBinding

/**
 * The lobby's paged two-column grid of game tiles; [heartVisible] is the visibility of each tile's
 * favourite heart (shown only to a signed-in player).
 */
class LobbyAdapter(
    private val context: Context,
    private val heartVisible: Int,
    private val favouriteClickListener: FavouriteClickListener,
    private val lobbyEventListener: LobbyEventListener?,
    private val categoryName: String?,
    private val files: List<String>,
) : PagedListAdapter<GameDetails, LobbyAdapter.LobbyViewHolder>(DIFF) {

    /**
     * Mutates the game in the current list in place, so notifyItemChanged is what redraws the
     * tile; isFavouriteRun makes that one bind show the message.
     */
    fun changeFavState(position: Int, isFavourite: Boolean) {
        val game = getItem(position) ?: return
        game.isFavourite = isFavourite
        game.favouriteMessage = context.getString(if (isFavourite) R.string.sg_added_to_fav else R.string.sg_removed_from_fav)
        game.isFavouriteRun = true
        notifyItemChanged(position)
    }

    /** A favourite request failed: the tile gets back [isFavourite] and says so. */
    fun showError(position: Int, isFavourite: Boolean) {
        val game = getItem(position) ?: return
        game.isFavourite = isFavourite
        game.favouriteMessage = "Error! Please try again"
        game.isFavouriteRun = true
        notifyItemChanged(position)
    }

    fun getGameIndex(gameId: String): Int? {
        val list = currentList ?: return null
        // Ids are compared as text: id 42 matches "42". Returns the first match, or null when no
        // list is set or no game matches.
        list.forEachIndexed { index, game -> if ("${game.id}" == gameId) return index }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LobbyViewHolder {
        val binding = SgLobbyItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        // Half the parent's measured width makes tiles square in the two-column grid; the cast
        // assumes a GridLayoutManager.
        layoutParams.height = parent.measuredWidth / 2
        binding.root.layoutParams = layoutParams
        return LobbyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LobbyViewHolder, position: Int) {
        // A null item, one not yet loaded, leaves the holder showing whatever it was last bound
        // to.
        getItem(position)?.let {
            holder.bindPost(it, context, heartVisible, favouriteClickListener, lobbyEventListener, position, categoryName)
        }
    }

    class LobbyViewHolder(val binding: SgLobbyItemsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindPost(
            game: GameDetails,
            context: Context,
            heartVisible: Int,
            favouriteClickListener: FavouriteClickListener,
            lobbyEventListener: LobbyEventListener?,
            position: Int,
            categoryName: String?,
        ) {
            binding.gameName.text = game.displayName ?: game.name
            binding.onlineCount.text = game.onlineUserCount?.toString() ?: ""
            Glide.with(context).load(game.imageUrl).into(binding.gameImage)
            binding.favouriteIcon.visibility = heartVisible
            binding.favouriteIcon.isSelected = game.isFavourite == true
            // A toggled heart says what happened once, on the bind that follows the change.
            binding.favouriteMessage.visibility = if (game.isFavouriteRun == true) View.VISIBLE else View.GONE
            binding.favouriteMessage.text = game.favouriteMessage
            // Cleared right after use, so a later rebind, from scrolling for instance, hides the
            // message.
            game.isFavouriteRun = false
            binding.favouriteIcon.setOnClickListener {
                // The second argument is the wanted state: a favourite sends 0 to remove it, any
                // other game sends 1 to add it.
                favouriteClickListener.favouriteClick("${game.id}", if (game.isFavourite == true) 0 else 1, binding)
            }
            binding.root.setOnClickListener {
                GameLauncher().launchGame(game, context, null, 0, categoryName ?: "")
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GameDetails>() {
            // The same id means the same tile; contents compare every field, the favourite fields
            // included.
            override fun areItemsTheSame(oldItem: GameDetails, newItem: GameDetails) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GameDetails, newItem: GameDetails) = oldItem == newItem
        }
    }
}
