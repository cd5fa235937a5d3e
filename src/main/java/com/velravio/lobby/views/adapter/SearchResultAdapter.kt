/*
 * Shows game search results as grid tiles, using LobbyAdapter's view holder and tile binding.
 * Callers find a row with getGameIndex, then call changeFavState or showError, which change that
 * GameDetails and rebind only that position.
 */
package com.velravio.lobby.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.lobby.interfaces.FavouriteClickListener
import com.velravio.lobby.interfaces.LobbyEventListener
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.SgLobbyItemsBinding

class SearchResultAdapter (private val context: Context,
                           private var heartVisible: Int,
                           private var favouriteClickListener: FavouriteClickListener?, private val lobbyEventListener: LobbyEventListener? = null, private val categoryName: String?, val gameList: List<GameDetails>) :
    RecyclerView.Adapter<LobbyAdapter.LobbyViewHolder>() {

    override fun getItemCount(): Int {
        return gameList.size
    }

    /**
     * Sets the favourite state, the confirmation message and the isFavouriteRun flag on the shared
     * GameDetails, then rebinds the row so the holder can show the result.
     */
    fun changeFavState(position: Int, isFavourite: Boolean) {
        val game = gameList[position]
        game.isFavourite = isFavourite
        game.favouriteMessage = if(isFavourite) context.getString(R.string.sg_added_to_fav) else context.getString(R.string.sg_removed_from_fav)
        game.isFavouriteRun = true
        notifyItemChanged(position)
    }

    /**
     * Same update as changeFavState, but with a fixed error message. The caller passes the
     * favourite state the tile should fall back to.
     */
    fun showError(position: Int, isFavourite: Boolean) {
        val game = gameList[position]
        game.isFavourite = isFavourite
        game.favouriteMessage = "Error! Please try again"
        game.isFavouriteRun = true
        notifyItemChanged(position)
    }

    /**
     * Rows are bound only while a favourite listener is set, so after clearViewsData new binds
     * leave holders as they were.
     */
    override fun onBindViewHolder(holder: LobbyAdapter.LobbyViewHolder, position: Int) {
        favouriteClickListener?.let {
            holder.bindPost(gameList[position], context, heartVisible, it, lobbyEventListener, position,categoryName)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LobbyAdapter.LobbyViewHolder {
        val binding = SgLobbyItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The cast needs the RecyclerView to use a GridLayoutManager, which supplies the layout
        // params during inflate.
        val layoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        // The tile height is half the parent's measured width, for example 540 px in a 1080 px
        // wide list.
        layoutParams.height = parent.measuredWidth / 2
        binding.root.layoutParams = layoutParams
        return LobbyAdapter.LobbyViewHolder(binding)
    }

    /**
     * Returns the position of the first game whose id, as a string, equals gameId, or null if no
     * game matches.
     */
    fun getGameIndex(gameId: String): Int? {
        val list = gameList
        list.forEachIndexed { index, game ->
            if ("${game.id}" == gameId && index < list.size) return index
        }
        return null
    }

    fun clearViewsData(){
        favouriteClickListener = null
    }

}
