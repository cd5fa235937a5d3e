/*
 * Holds fixed Compose colors for the tournament screens in one object, so every caller reads the
 * same shared Color values.
 */
package com.velravio.commons.tournament.util

import androidx.compose.ui.graphics.Color

object TournamentCustomColors {
    val COLOR_YELLOW_TEXT = Color(0xFFFFCF3F)
    val DARK_BACKGROUND = Color(0xFF292929)
    val GREY_BORDER = Color(0xFFB2B2B2)
    val BOTTOM_SHEET_BG_1 = Color(0xFF13151A)
    val GRAY_TEXT_COLOR = Color(0xFF747474)
    val SH_SEEK_BAR = Color(0xFFFF1B1B)
    val WHITE = Color(0xFFFFFFFF)
    val EACH_TEXT_COLOR = Color(0xFF808080)
    val PLAYER_NAME_COLOR = Color(0xFFB3B3B3)
    val REMIND_ME_COLOR1 = Color(0xFFFFE266)
    val REMIND_ME_COLOR2 = Color(0xFFFFD733)

    /**
     * Each shimmer side uses one value for both its top and bottom color.
     */
    val SHIMMER_RIGHT_TOP = Color(0xFF2B303B)
    val SHIMMER_RIGHT_BOTTOM = Color(0xFF2B303B)
    val SHIMMER_LEFT_TOP = Color(0xFF22262E)
    val SHIMMER_LEFT_BOTTOM = Color(0xFF22262E)
    /**
     * The E6 alpha byte makes this black about 90 percent opaque, unlike the fully opaque colors
     * above.
     */
    val BOTTOM_SHEET_BG = Color(0xE6000000)
}
