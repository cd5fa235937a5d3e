package com.velravio.sportyjet.design

import com.velravio.crash.design.BaseColors
import y1.d1_2
import y1.f1_2

class SJColors : BaseColors() {

    /**
     * Every colour in this class is an override of BaseColors and is evaluated when the instance
     * is created. An initializer that reads another property only works when that property is
     * declared above it.
     */
    override var primary = f1_2.c(0xFFFF6200)
    override var secondary = f1_2.c(0xFF495867)
    override var yellow = f1_2.c(0xFFE4B321)
    override var black = f1_2.c(0xFF000000)
    override var dark = f1_2.c(0xFF333333)
    override var darkGray = d1_2.c
    override var lightGray = d1_2.e
    override var gray = f1_2.c(0xFF68717D)
    override var green = f1_2.c(0xFF186F07)
    override var white = f1_2.c(0xFFFFFFFF)
    override var gameHeaderColor = f1_2.c(0xFF171616)

    override var backgroundDark = f1_2.c(0xFFFF0000)
    override var backgroundMedium = f1_2.c(0xFF2A2A2A)
    override var backgroundLight = f1_2.c(0xFF181818)
    override var backgroundInactive = f1_2.c(0xFF37383A)

    override var errorColor = f1_2.c(0xFF540404)
    override var networkColor = f1_2.c(0xFF921E1E)
    /**
     * These two values lead with 0x99 instead of 0xFF, unlike the rest of the palette.
     */
    override var cashoutToastChipColor = f1_2.c(0x991D3318)
    override var gameBackRoundHistoryColor = f1_2.c(0xFF101115)
    override var blueGraph = f1_2.c(0xFF3D6981)
    override var purpleGraph = f1_2.c(0xFF7A27B3)
    override var greenGraph = f1_2.c(0xFF006D04)
    override var redGraph = f1_2.c(0xFFAE3232)
    override var pinkGraph = f1_2.c(0xFFA12D84)
    override var chip1Color = f1_2.c(0xFF4DA7F5) // blue
    override var chip2Color = f1_2.c(0xFFAC38FC)
    override var chip3Color = f1_2.c(0xFF06AD0D)
    override var chip4Color = f1_2.c(0xFFC00E0E)
    override var chip5Color = f1_2.c(0xFFFF00BF)
    override var chipBgColor = f1_2.c(0xFF2C2B2C)
    override var draveNorResultChipBgColor = f1_2.c(0xFF2C2B2C)
    override var roundHistoryItemChipBgColor = f1_2.c(0xFF2C2B2C)
    override var roundClickChipColor = f1_2.c(0xFF2C2B2C)

    override var toastColor= f1_2.c(0xFF146075)
    override var bgColor = f1_2.c(0xFF171819)
    override var gameLimitColor = f1_2.c(0xFFFFE101)
    override var warncolor = f1_2.c(0xFFAE9340)
    override var cashoutToastColor = f1_2.c(0xFF166D00)
    override var circleColor = f1_2.c(0xFFD9D9D9)
    override var biggestCoeffBorder = f1_2.c(0xFF373A3C)
    override var biggestCoeffSelected = f1_2.c(0xFF090909)
    override var hamDialogsBGColor = f1_2.c(0xFF1D1C1C)
    /**
     * These vals copy the current values once, during construction, so they must stay below the
     * properties they read. Reassigning backgroundDark or any other source var later does not
     * change the copy.
     */
    override val backgroundPrimary = backgroundDark
    override val backgroundSecondary = backgroundMedium
    override val backgroundTertiary = backgroundLight
    override val backgroundDisabled = backgroundInactive
    /**
     * textPrimary, buttonPrimary and the switch colours take white, green and darkGray as they are
     * at construction. A later change to those vars leaves these unchanged.
     */
    override val textPrimary = white
    override val textSecondary = lightGray
    override val textTertiary = gray
    override val buttonPrimary = green
    override val buttonSecondary = backgroundMedium
    override val switchActiveTrack = green
    override val switchInactiveTrack = darkGray
    override val switchThumb = white
    override var betContainerChipBorder = f1_2.c(0xFF545855)
    /**
     * roundHistoryBg starts as the darkGray value at construction but is a separate var. Changing
     * one afterwards does not change the other.
     */
    override var roundHistoryBg = darkGray
    override var provableFairWhatDialogBG = f1_2.c(0xFF1E1F21)
    override var provableFairTextColor = f1_2.c(0xFF4F5461)
    override var fadeRoundHistoryColor = f1_2.c(0xFF101115)
    override var roundHistoryPopupBG = f1_2.c(0xFF171819)
    override var draveNorRowItemColor = f1_2.c(0xFF0C0D0D)
    override var provableFairRoundHeader = f1_2.c(0xFF1D1C1C)
    override var hamMenuHeader = f1_2.c(0xFF171717)
    override var hamMenuBG = f1_2.c(0xFF1B1C1D)
    override var gameCurrencyHeaderBG = f1_2.c(0xFF262626)
    override var gameCurrencyCodeBG = f1_2.c(0xFF262626)
    /**
     * These two are taken from d1_2 rather than built here, like darkGray and lightGray. They are
     * read while this class initialises, so d1_2 must already provide them.
     */
    override var nortaDexChipBG = d1_2.b
    override var headingTextColor = d1_2.g
    override var currencyValueColor = f1_2.c(0xFFE4B321)
    override var placeBetBG = f1_2.c(0xFF37383A)
    override var placeBetContainerBG = f1_2.c(0xFF000000)
    override var roundHistoryPopupBorder = f1_2.c(0xFF171819)
    override var biggestcoeffItemChipColor = f1_2.c(0xFF1E1F21)
    override var roundChipBgColor = f1_2.c(0xFF2C2B2C)
    override var biggestCoeffDaySelectorBg = f1_2.c(0xFF1E1F21)
    override var biggestcoeffItemChipTextColor = f1_2.c(0xFFEB06B0)
    override var seedDescriptionTextColor = f1_2.c(0xFF4F5461)
    override var brGiftColor = f1_2.c(0x999C1053)
    override var brGiftBorderColor = f1_2.c(0xFF9C1053)
}
