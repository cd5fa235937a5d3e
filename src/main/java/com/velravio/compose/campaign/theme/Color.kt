/*
 * Defines standalone progress-bar colors and two full campaign palettes, night and day, all from
 * ARGB hex values where the top byte is alpha. Both palettes hand their colors to
 * SGCampaignColorPalette by position only, so each value fills whichever constructor slot matches
 * its index. Inserting, removing or reordering a single line therefore shifts every later color
 * into a different role without any compile error.
 */
package com.velravio.compose.campaign.theme

import androidx.compose.ui.graphics.Color

/**
 * Used on their own rather than through a palette, so they stay the same under the night and day
 * themes.
 */
val campaignProgressBarDarkGrey2Color = Color(0xFF383838)

val campaignProgressBarDarkGreyColor = Color(0xFF333333)

val campaignProgressBarBrownColor = Color(0xFF865237)

val campaignProgressBarBlackColor = Color(0xFF000000)

val campaignProgressBarBlueColor = Color(0xFF04485F)

val campaignProgressBarDarkGrey3Color = Color(0xFF484848)

val campaignProgressBarBrown2Color = Color(0xFF4A2807)

/**
 * Holds 52 positional colors; entries whose alpha byte is below FF, such as 0x4D000000, draw
 * partly transparent over what lies beneath.
 */
val NightCampaign = SGCampaignColorPalette(
    Color(0xFF45E148),
    Color(0xFF6DEA6F),
    Color(0xFFD1D1D1),
    Color(0xFFA5A5A5),
    Color(0xFFBC7724),
    Color(0xFF828489),
    Color(0xFFC48E04),
    Color(0xFF27A6C3),
    Color(0xFFA241D1),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFF105425),
    Color(0xFF046B24),
    Color(0xFF191B20),
    Color(0xFF0A8A31),
    Color(0xFF23262D),
    Color(0xFF454545),
    Color(0xFF3A3C42),
    Color(0xFFFFFFFF),
    Color(0xFF22252D),
    Color(0xFFF0C465),
    Color(0xFFFFEFCF),
    Color(0xFF14171C),
    Color(0xFF88CE9D),
    Color(0xFFC7C7C7),
    Color(0xFFA7F5BF),
    Color(0xFFFFFFFF),
    Color(0x72FFFFFF),
    Color(0x4D000000),
    Color(0xFFFFFFFF),
    Color(0x80FFFFFF),
    Color(0xFFFFD064),
    Color(0xFFFFB418),
    Color(0xFF623B08),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFFFAFD00),
    Color(0xFFE4E4E5),
    Color(0xFF000000),
    Color(0xFFF1D748),
    Color(0xFF000000),
    Color(0xFF3A3C41),
    Color(0xFF51545E),
    Color(0xFF53AD32),
    Color(0xFF919191),
    Color(0xFF202329),
    Color(0xFF292B34),
    Color(0xFF262830),
    Color(0xFF2C2F39),
    Color(0xFF525969),
    Color(0xFF0DA600),
    Color(0xFF218000)
)

/**
 * Passes the same 52 values in the same slot order as NightCampaign, differing only at some
 * indices, so a new palette slot must be added at the same position in both lists.
 */
val DayCampaign = SGCampaignColorPalette(
    Color(0xFF86E786),
    Color(0xFF54CE56),
    Color(0xFFD1D1D1),
    Color(0xFFA5A5A5),
    Color(0xFFBC7724),
    Color(0xFF828489),
    Color(0xFFC48E04),
    Color(0xFF27A6C3),
    Color(0xFFA241D1),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFF105425),
    Color(0xFF046B24),
    Color(0xFF6B6D72),
    Color(0xFF0A8A31),
    Color(0xFF8B8D92),
    Color(0xFF9A9A9A),
    Color(0xFFCED2D9),
    Color(0xFF353A45),
    Color(0xFF22252D),
    Color(0xFFF0C465),
    Color(0xFFFFEFCF),
    Color(0xFFFEFEFE),
    Color(0xFF88CE9D),
    Color(0xFFC7C7C7),
    Color(0xFFA7F5BF),
    Color(0xFFFFFFFF),
    Color(0x72FFFFFF),
    Color(0x34FFFFFF),
    Color(0xFFFFFFFF),
    Color(0x80FFFFFF),
    Color(0xFFFFD064),
    Color(0xFFFFB418),
    Color(0xFF623B08),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFFFAFD00),
    Color(0xFFE4E4E5),
    Color(0xFF000000),
    Color(0xFFF1D748),
    Color(0xFF000000),
    Color(0xFF3A3C41),
    Color(0xFF51545E),
    Color(0xFF53AD32),
    Color(0xFF919191),
    Color(0xFFE6E6E6),
    Color(0xFFECECEC),
    Color(0xFFE9E9E9),
    Color(0xFFF4F4F4),
    Color(0xFF939393),
    Color(0xFF00DB01),
    Color(0xFF00B500)
)
