package com.velravio.solvozo.design

import com.velravio.crash.design.BaseColors
import y1.ChipColor
import y1.ColorUtils

class GGColors : BaseColors() {

    override var primary: Long = ColorUtils.fromLong(0xFFFF6200)
    override var secondary: Long = ColorUtils.fromLong(0xFF495867)
    override var yellow: Long = ColorUtils.fromLong(0xFFE4B321)
    override var black: Long = ColorUtils.fromLong(0xFF000000)
    override var dark: Long = ColorUtils.fromLong(0xFF333333)
    override var gray: Long = ColorUtils.fromLong(0xFF68717D)
    override var green: Long = ColorUtils.fromLong(0xFF186F07)
    override var white: Long = ColorUtils.fromLong(0xFFFFFFFF)
    override var lightGray: Long = ChipColor.lightGray
    override var darkGray: Long = ChipColor.darkGray
    /**
     * The header and the round-history back button both start as ChipColor.headerColor.
     */
    override var gameHeaderColor: Long = ChipColor.headerColor
    override var gameBackRoundHistoryColor: Long = ChipColor.headerColor
    override var backgroundDark: Long = ColorUtils.fromLong(0xFFFF0000)
    override var backgroundMedium: Long = ColorUtils.fromLong(0xFF2A2A2A)
    override var backgroundLight: Long = ColorUtils.fromLong(0xFF181818)
    override var backgroundInactive: Long = ColorUtils.fromLong(0xFF6A7794)
    override var blueGraph: Long = ColorUtils.fromLong(0xFF3D6981)
    override var purpleGraph: Long = ColorUtils.fromLong(0xFF7A27B3)
    override var greenGraph: Long = ColorUtils.fromLong(0xFF006D04)
    override var redGraph: Long = ColorUtils.fromLong(0xFFAE3232)
    override var pinkGraph: Long = ColorUtils.fromLong(0xFFA12D84)
    override var chip1Color: Long = ColorUtils.fromLong(0xFF064C9FF)
    override var chip2Color: Long = ColorUtils.fromLong(0xFFCA7EFF)
    override var chip3Color: Long = ColorUtils.fromLong(0xFF16DA1E)
    override var chip4Color: Long = ColorUtils.fromLong(0xFFF32929)
    override var chip5Color: Long = ColorUtils.fromLong(0xFFFF3BCE)
    override var chipBgColor: Long = ColorUtils.fromLong(0xFF103E8C)
    override var draveNorResultChipBgColor: Long = ColorUtils.fromLong(0xFF103E8C)
    override var roundHistoryItemChipBgColor: Long = ColorUtils.fromLong(0xFF103E8C)
    override var roundClickChipColor: Long = ColorUtils.fromLong(0xFF103E8C)
    override var toastColor: Long = ColorUtils.fromLong(0xFF146075)
    override var bgColor: Long = ColorUtils.fromLong(0xFF212529)
    override var gameLimitColor: Long = ColorUtils.fromLong(0xFFFFE101)
    override var warncolor: Long = ColorUtils.fromLong(0xFFAE9340)
    override var errorColor: Long = ColorUtils.fromLong(0xFF540404)
    override var networkColor: Long = ColorUtils.fromLong(0xFF921E1E)
    override var cashoutToastColor: Long = ColorUtils.fromLong(0xFF166D00)
    /**
     * Unlike most entries, this one does not begin with 0xFF.
     */
    override var cashoutToastChipColor: Long = ColorUtils.fromLong(0x991D3318)
    override var circleColor: Long = ColorUtils.fromLong(0xFFD9D9D9)
    override var biggestCoeffBorder: Long = ColorUtils.fromLong(0xFF373A3C)
    override var biggestCoeffSelected: Long = ColorUtils.fromLong(0xFF090909)
    override var hamDialogsBGColor: Long = ColorUtils.fromLong(0xFF151C30)
    /**
     * These aliases copy the value once, when the object is built. Reassigning backgroundDark,
     * backgroundInactive, white, green and the others later does not update the properties that
     * were set from them, so each one has to be reassigned as well. Kotlin initialises properties
     * in declaration order, so an alias must stay below the property it copies.
     */
    override var backgroundPrimary = backgroundDark
    /**
     * fromInt only works here because the literal fits in a signed Int, which means its leading
     * byte must be below 0x80. 0x1A and 0x4D qualify.
     */
    override var backgroundSecondary = ColorUtils.fromInt(0x1AFFFFFF)
    override var backgroundTertiary = ColorUtils.fromInt(0x4DFFFFFF)
    override var betMinusPlusBG = ColorUtils.fromInt(0x4CFFFFFF)
    override var backgroundDisabled = backgroundInactive
    override var textPrimary = white
    /**
     * 0x99FFFFFF is larger than Int.MAX_VALUE, so Kotlin types it as a Long and fromLong is
     * needed. Moving a literal like this to fromInt would not compile.
     */
    override var textSecondary = ColorUtils.fromLong(0x99FFFFFF)
    override var textTertiary = ColorUtils.fromLong(0x99FFFFFF)
    override var buttonPrimary = green
    override var buttonSecondary = backgroundMedium
    override var switchActiveTrack = green
    override var switchInactiveTrack = darkGray
    override var switchThumb = white
    override var betContainerChipBorder = ColorUtils.fromInt(0x26FFFFFF)
    override var roundHistoryBg = ColorUtils.fromLong(0xFF073D9A)
    override var provableFairWhatDialogBG = ColorUtils.fromLong(0xFF151C30)
    override var provableFairTextColor = ColorUtils.fromInt(0x66FFFFFF)
    override var fadeRoundHistoryColor = ColorUtils.fromLong(0xFF081B65)
    override var roundHistoryPopupBG = ColorUtils.fromLong(0xFF010E20)
    override var draveNorRowItemColor = ColorUtils.fromLong(0xFF010E20)
    /**
     * The provably-fair round header copies the dialog background value set on the line above.
     */
    override var provableFairRoundHeader = provableFairWhatDialogBG
    override var hamMenuHeader = ColorUtils.fromLong(0xFF010E20)
    override var hamMenuBG = ColorUtils.fromLong(0xFF151C30)
    /**
     * The header-coloured currency, auto-cashout and place-bet backgrounds all take their value
     * from gameHeaderColor, which in turn comes from ChipColor.headerColor. They share the colour
     * only at construction.
     */
    override var gameCurrencyHeaderBG = gameHeaderColor
    override var gameCurrencyCodeBG = ColorUtils.fromLong(0xFF030848)
    override var nortaDexChipBG = gameHeaderColor
    override var headingTextColor = ChipColor.headingTextColor
    override var currencyValueColor = ColorUtils.fromLong(0xFFE4B321)
    override var placeBetBG = ColorUtils.fromLong(0xFF6A7794)
    override var placeBetContainerBG = gameHeaderColor
    override var roundHistoryPopupBorder = ColorUtils.fromLong(0xFF234471)
    override var biggestcoeffItemChipColor: Long = ColorUtils.fromLong(0xFF093073)
    override var roundChipBgColor: Long = ColorUtils.fromLong(0xFF2C2B2C)
    override var biggestCoeffDaySelectorBg: Long = ColorUtils.fromLong(0xFF151C30)
    override var biggestcoeffItemChipTextColor: Long = ColorUtils.fromLong(0xFFFF3BCE)
    override var seedDescriptionTextColor: Long = ColorUtils.fromInt(0x66FFFFFF)
    override var brGiftColor: Long = ColorUtils.fromLong(0xFF66143C)
    override var brGiftBorderColor: Long = ColorUtils.fromLong(0xFFB61261)
}
