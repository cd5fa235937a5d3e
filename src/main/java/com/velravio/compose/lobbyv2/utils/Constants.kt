/*
 * Holds shared lobby values: a very large dp size, shimmer duration, paging and search length
 * limits, section keys, and preference keys and labels for font scale.
 */
package com.velravio.compose.lobbyv2.utils

import androidx.compose.ui.unit.dp

internal object Constants {

    val LARGE_DP = 9999999.dp
    val SHIMMER_ANIMATION_DURATION = 1000

    val GAMES_PAGE_SIZE = 30
    val EMPTY_STRING = ""
    val SPACE = " "
    val UNDERSCORE = "_"
    val MIN_SEARCH_CHARS = 2
    val MAX_SEARCH_CHARS = 40
    val MAX_SEARCH_HISTORY_CHARS = 20
    val ITEMS_PER_ROW_LOBBY_HOME = 10
    val FAVOURITES_SECTION_KEY = "my_favourites"
    val RECOMMENDED_SECTION_KEY = "recommended_games"
    val RECENTLY_PLAYED_SECTION_KEY = "recently_played"
    val TOP_GAMES_SECTION_KEY = "top_n_games_in_region"
    val PROVIDER_SECTION_KEY = "game_providers"

    const val KEY_SENDER = "key - game sender"

    // Accessibility: Shared Preferences & Font Check
    const val FONT_PREFS_NAME = "font_check"
    const val FONT_EVENT_KEY = "font_check_event"
    /**
     * These labels are the results of getFontSizeLabel, which maps a font scale to one of them.
     */
    const val FONT_SIZE_DEFAULT = "default"
    const val FONT_SIZE_SMALL = "small"
    const val FONT_SIZE_LARGE = "large"
    const val FONT_SIZE_EXTRA_LARGE = "extra_large"
    const val FONT_SIZE_HUGE = "huge"

    /**
     * A key string, not a boolean value.
     */
    const val IS_LOBBY_CHRISTMAS_ENABLED = "isChristmasThemeEnabled"

}
