/*
 * Builds localized search suggestions from CMS entries and sorts a font scale into one of the
 * Constants font size labels.
 */
package com.velravio.compose.lobbyv2.utils

import com.velravio.compose.CMS

internal fun getSearchSuggestions(): List<String> =
    listOf(
        CMS.SEARCH_TRENDING.localized,
        CMS.SEARCH_TOP_GAMES.localized
    )

internal fun getFontSizeLabel(fontScale: Float): String? = when {
    fontScale < 1f -> Constants.FONT_SIZE_SMALL
    // Only exactly 1f counts as default; 1.1 gives large, 1.2 extra_large and 1.4 huge.
    fontScale == 1f -> Constants.FONT_SIZE_DEFAULT
    fontScale <= 1.15f -> Constants.FONT_SIZE_LARGE
    fontScale <= 1.3f -> Constants.FONT_SIZE_EXTRA_LARGE
    else -> Constants.FONT_SIZE_HUGE
}
