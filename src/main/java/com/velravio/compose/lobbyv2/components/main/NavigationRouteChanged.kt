/*
 * Callbacks fired when navigation moves to the lobby, search or a section.
 */
package com.velravio.compose.lobbyv2.components.main

interface NavigationRouteChanged {
    fun onLobbyOpened()
    fun onSearchOpened()
    fun onSectionOpened(categoryId : Int?, sectionName: String?,sectionKey: String?)
}
