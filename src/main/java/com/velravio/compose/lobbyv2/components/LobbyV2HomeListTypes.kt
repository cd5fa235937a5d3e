/*
 * Maps a section's listType string to a row layout; the home screen renders no row for DEFAULT.
 */
package com.velravio.compose.lobbyv2.components

enum class LobbyV2HomeListTypes(val key: String) {
    HORIZONTAL("horizontal"),
    HORIZONTAL_CARD("horizontal_card"),
    DOUBLE_ROW("double_row"),
    BANNER("banner"),
    PROVIDER("provider_card"),
    DEFAULT("default"),
}
