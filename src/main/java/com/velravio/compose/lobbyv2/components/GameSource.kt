/*
 * Three constants, FAVOURITE, SEARCH and LOBBY, that tell where a game entry comes from.
 */
package com.velravio.compose.lobbyv2.components

enum class GameSource {
    FAVOURITE,
    SEARCH,
    LOBBY
}
