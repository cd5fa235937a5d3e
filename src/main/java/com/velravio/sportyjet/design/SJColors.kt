/*
 * Supplies one concrete palette for the shared BaseColors contract, where each property overrides
 * a base member with a fixed Compose Color. Each literal is written as an ARGB hex value whose top
 * byte is alpha. Most entries are mutable vars, so any code holding this instance can reassign
 * them at runtime. The role colors near the end are vals copied from earlier entries when the
 * object is built, so they depend on the order of declarations in the class body.
 */
package com.velravio.sportyjet.design

import com.velravio.crash.design.BaseColors
import androidx.compose.ui.graphics.Color

class SJColors : BaseColors() {

    /**
     * Literals follow 0xAARRGGBB, so 0xFFFF6200 is fully opaque with red 0xFF, green 0x62 and blue
     * 0x00.
     */
    override var primary = Color(0xFFFF6200)
    override var secondary = Color(0xFF495867)
    override var yellow = Color(0xFFE4B321)
    override var black = Color(0xFF000000)
    override var dark = Color(0xFF333333)
    /**
     * These two use Compose's predefined constants instead of hex literals.
     */
    override var darkGray = Color.DarkGray
    override var lightGray = Color.LightGray
    override var gray = Color(0xFF68717D)
    override var green = Color(0xFF186F07)
    override var white = Color(0xFFFFFFFF)
    override var gameHeaderColor = Color(0xFF171616)

    override var backgroundDark = Color(0xFFFF0000)
    override var backgroundMedium = Color(0xFF2A2A2A)
    override var backgroundLight = Color(0xFF181818)
    override var backgroundInactive = Color(0xFF37383A)

    override var errorColor = Color(0xFF540404)
    override var networkColor = Color(0xFF921E1E)
    /**
     * Alpha 0x99 is 153 of 255, about 60 percent opacity, so the surface beneath this chip shows
     * through.
     */
    override var cashoutToastChipColor = Color(0x991D3318)
    override var gameBackRoundHistoryColor = Color(0xFF101115)
    override var blueGraph = Color(0xFF3D6981)
    override var purpleGraph = Color(0xFF7A27B3)
    override var greenGraph = Color(0xFF006D04)
    override var redGraph = Color(0xFFAE3232)
    override var pinkGraph = Color(0xFFA12D84)
    override var chip1Color = Color(0xFF4DA7F5) // blue
    override var chip2Color = Color(0xFFAC38FC)
    override var chip3Color = Color(0xFF06AD0D)
    override var chip4Color = Color(0xFFC00E0E)
    override var chip5Color = Color(0xFFFF00BF)
    override var chipBgColor = Color(0xFF2C2B2C)
    override var draveNorResultChipBgColor = Color(0xFF2C2B2C)
    override var roundHistoryItemChipBgColor = Color(0xFF2C2B2C)
    override var roundClickChipColor = Color(0xFF2C2B2C)

    override var toastColor= Color(0xFF146075)
    override var bgColor = Color(0xFF171819)
    override var gameLimitColor = Color(0xFFFFE101)
    override var warncolor = Color(0xFFAE9340)
    override var cashoutToastColor = Color(0xFF166D00)
    override var circleColor = Color(0xFFD9D9D9)
    override var biggestCoeffBorder = Color(0xFF373A3C)
    override var biggestCoeffSelected = Color(0xFF090909)
    override var hamDialogsBGColor = Color(0xFF1D1C1C)
    /**
     * These vals read the overridden vars once, during construction and in declaration order, so
     * they take the values assigned above. Reassigning backgroundDark later leaves
     * backgroundPrimary unchanged. Moving these lines above their sources would read those fields
     * before their initializers run.
     */
    override val backgroundPrimary = backgroundDark
    override val backgroundSecondary = backgroundMedium
    override val backgroundTertiary = backgroundLight
    override val backgroundDisabled = backgroundInactive
    override val textPrimary = white
    override val textSecondary = lightGray
    override val textTertiary = gray
    override val buttonPrimary = green
    override val buttonSecondary = backgroundMedium
    override val switchActiveTrack = green
    override val switchInactiveTrack = darkGray
    override val switchThumb = white
    override var betContainerChipBorder = Color(0xFF545855)
    /**
     * Copies darkGray's value once at construction, so a later change to darkGray does not reach
     * this property.
     */
    override var roundHistoryBg = darkGray
    override var provableFairWhatDialogBG = Color(0xFF1E1F21)
    override var provableFairTextColor = Color(0xFF4F5461)
    override var fadeRoundHistoryColor = Color(0xFF101115)
    override var roundHistoryPopupBG = Color(0xFF171819)
    override var draveNorRowItemColor = Color(0xFF0C0D0D)
    override var provableFairRoundHeader = Color(0xFF1D1C1C)
    override var hamMenuHeader = Color(0xFF171717)
    override var hamMenuBG = Color(0xFF1B1C1D)
    override var gameCurrencyHeaderBG = Color(0xFF262626)
    override var gameCurrencyCodeBG = Color(0xFF262626)
    override var nortaDexChipBG = Color.Black
    override var headingTextColor = Color.Red
    override var currencyValueColor = Color(0xFFE4B321)
    override var placeBetBG = Color(0xFF37383A)
    override var placeBetContainerBG = Color(0xFF000000)
    override var roundHistoryPopupBorder = Color(0xFF171819)
    override var biggestcoeffItemChipColor = Color(0xFF1E1F21)
    override var roundChipBgColor = Color(0xFF2C2B2C)
    override var biggestCoeffDaySelectorBg = Color(0xFF1E1F21)
    override var biggestcoeffItemChipTextColor = Color(0xFFEB06B0)
    override var seedDescriptionTextColor = Color(0xFF4F5461)
    /**
     * The fill and the border share the same RGB value, but the fill's 0x99 alpha lets it appear
     * lighter than the fully opaque border beside it.
     */
    override var brGiftColor = Color(0x999C1053)
    override var brGiftBorderColor = Color(0xFF9C1053)
}
