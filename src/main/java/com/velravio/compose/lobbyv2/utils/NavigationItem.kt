/*
 * Defines the navigation destinations as route patterns with placeholder arguments, plus builders
 * that fill in concrete values. Each object passes its pattern to the sealed base as its route,
 * and the companion builders produce matching strings with the same argument order. Every argument
 * after the first is joined with '?' rather than '&', in both the patterns and the built routes.
 */
package com.velravio.compose.lobbyv2.utils

internal sealed class NavigationItem(val route: String) {

    /** Lobby Screen */
    object Lobby : NavigationItem(route = LOBBY_ROUTE)

    /** Search Screen */
    object Search : NavigationItem(route = SEARCH_ROUTE)

    /** Section Screen */
    object Section : NavigationItem(route = SECTION_ROUTE)

    companion object {

        const val ID_PARAMETER = "id"

        const val NAME_PARAMETER = "name"

        const val CATEGORY_ID_PARAMETER = "catId"

        const val SECTION_PARAMETER = "section"

        const val PROVIDER_PARAMETER = "provider"

        const val FAVOURITE_PARAMETER = "favourite"

        const val KEY_PARAMETER = "key"

        const val NOT_SECTION = 0

        const val IS_SECTION = 1

        const val LOBBY_KEY = "lobby"

        const val SEARCH_KEY = "search"

        const val SECTION_KEY = "section"

        const val LOBBY_ROUTE = "$LOBBY_KEY?$ID_PARAMETER={$ID_PARAMETER}"

        const val SEARCH_ROUTE =
            "$SEARCH_KEY?$ID_PARAMETER={$ID_PARAMETER}?$SECTION_PARAMETER={$SECTION_PARAMETER}?$FAVOURITE_PARAMETER={$FAVOURITE_PARAMETER}?$PROVIDER_PARAMETER={$PROVIDER_PARAMETER}"

        const val SECTION_ROUTE =
            "$SECTION_KEY?$ID_PARAMETER={$ID_PARAMETER}?$NAME_PARAMETER={$NAME_PARAMETER}?$KEY_PARAMETER={$KEY_PARAMETER}?$CATEGORY_ID_PARAMETER={$CATEGORY_ID_PARAMETER}"

        /**
         * A null id yields the bare "lobby" route, because orEmpty turns the null into "" and
         * ifEmpty then substitutes LOBBY_KEY; an id of 5 gives "lobby?id=5".
         */
        fun lobbyRoute(id: Int? = null): String =
            id?.let { "$LOBBY_KEY?$ID_PARAMETER=$id" }.orEmpty().ifEmpty {
                LOBBY_KEY
            }

        /**
         * isFavourite and provider default to 0, so searchRoute(3, 1) gives
         * "search?id=3?section=1?favourite=0?provider=0".
         */
        fun searchRoute(id: Int, section: Int, isFavourite: Int = 0, provider: Int = 0): String =
            "$SEARCH_KEY?$ID_PARAMETER=$id?$SECTION_PARAMETER=$section?$FAVOURITE_PARAMETER=$isFavourite?$PROVIDER_PARAMETER=$provider"

        fun sectionRoute(id: Int, name: String, key: String, categoryId: Int): String =
            "$SECTION_KEY?$ID_PARAMETER=$id?$NAME_PARAMETER=$name?$KEY_PARAMETER=$key?$CATEGORY_ID_PARAMETER=$categoryId"

    }

}
