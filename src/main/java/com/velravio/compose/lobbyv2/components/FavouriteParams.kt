/*
 * Wraps a callback that takes a game model and a favourite flag. The member function passes both
 * arguments to it unchanged.
 */
package com.velravio.compose.lobbyv2.components

import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel

class FavouriteParams(

    val favouriteClick:(LobbyV2GameDetailsModel, Boolean) -> Unit ) {

    fun favouriteClick(forItem: LobbyV2GameDetailsModel, isFavourite: Boolean) {
        favouriteClick.invoke(forItem, isFavourite)
    }
}
