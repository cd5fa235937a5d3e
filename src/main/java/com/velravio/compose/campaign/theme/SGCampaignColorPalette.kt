package com.velravio.compose.campaign.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The campaign screens' colours, one set per theme (NightCampaign, DayCampaign in Color.kt, which
 * pass them in this order); the slots no campaign screen reads keep their number as their name.
 */
data class SGCampaignColorPalette(
    val campaignTitleGradientLeft: Color,
    val campaignTitleGradientRight: Color,
    val color2: Color,
    val color3: Color,
    val color4: Color,
    val color5: Color,
    val color6: Color,
    val color7: Color,
    val color8: Color,
    val color9: Color,
    val color10: Color,
    val color11: Color,
    val color12: Color,
    val campaignDialogHeaderBig: Color,
    val color14: Color,
    val campaignDialogHeaderSmall: Color,
    val color16: Color,
    val color17: Color,
    val campaignDialogHeaderSmallText: Color,
    val color19: Color,
    val color20: Color,
    val color21: Color,
    val campaignBackground: Color,
    val color23: Color,
    val color24: Color,
    val color25: Color,
    val color26: Color,
    val color27: Color,
    val color28: Color,
    val color29: Color,
    val color30: Color,
    val campaignCollectButtonGradientStart: Color,
    val campaignCollectButtonGradientEnd: Color,
    val campaignCollectText: Color,
    val campaignCollectTextTop: Color,
    val campaignCollectTextBottom: Color,
    val campaignCollectLoadingColor: Color,
    val buttonTooltipText: Color,
    val color38: Color,
    val color39: Color,
    val buttonTooltipColor: Color,
    val campaignButtonProgressGradientStartPaused: Color,
    val campaignButtonProgressGradientEndPaused: Color,
    val campaignButtonLobbyBarProgress: Color,
    val campaignButtonLobbyBarProgressPaused: Color,
    val campaignButtonLobbyBackground: Color,
    val color46: Color,
    val color47: Color,
    val color48: Color,
    val campaignButtonLobbyBar: Color,
    val campaignButtonProgressGradientStart: Color,
    val campaignButtonProgressGradientEnd: Color,
)

/** The palette SGCampaignTheme provides; the day one where no theme is above. */
val LocalCampaignCustomColorsPalette = staticCompositionLocalOf { DayCampaign }

val MaterialTheme.sgCampaignColorPalette: SGCampaignColorPalette
    @Composable
    @ReadOnlyComposable
    get() = LocalCampaignCustomColorsPalette.current

/** The same palette read through Material 2's theme object, as some campaign screens do. */
val androidx.compose.material.MaterialTheme.sgCampaignColorPalette: SGCampaignColorPalette
    @Composable
    @ReadOnlyComposable
    get() = LocalCampaignCustomColorsPalette.current
