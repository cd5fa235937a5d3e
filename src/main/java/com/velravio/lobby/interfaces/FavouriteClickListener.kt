package com.velravio.lobby.interfaces

import com.velravio.sglibrary.databinding.SgLobbyItemsBinding

/** A lobby tile's heart: [position] 1 adds the game to the favourites, any other value removes it. */
interface FavouriteClickListener {
    fun favouriteClick(gameId: String, position: Int, lobbyAdapterBinding: SgLobbyItemsBinding)

    fun setFavAfter(position: Int)

    fun afterDelete(position: Int)

    fun moveItem(gameId: String, position: Int)
}
