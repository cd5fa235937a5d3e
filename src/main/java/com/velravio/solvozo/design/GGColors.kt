/*
 * Supplies one fixed palette by overriding the BaseColors colour properties listed below with
 * Compose Color values. Kotlin runs these initializers top to bottom when an instance is built, so
 * a property set from another property reads whatever that property holds at that moment. Every
 * property is a var, so a caller may reassign any of them later, but properties copied from it
 * keep the earlier value.
 */
package com.velravio.solvozo.design

import com.velravio.crash.design.BaseColors
import androidx.compose.ui.graphics.Color

/**
 * Each instance holds its own values, so reassigning a colour on one instance does not change
 * another.
 */
class GGColors : BaseColors() {

    /**
     * Colour literals are 32-bit ARGB with alpha in the top byte, so each 0xFF-prefixed value here
     * is fully opaque.
     */
    override var primary: Color = Color(0xFFFF6200)
    override var secondary: Color = Color(0xFF495867)
    override var yellow: Color = Color(0xFFE4B321)
    override var black: Color = Color(0xFF000000)
    override var dark: Color = Color(0xFF333333)
    override var gray: Color = Color(0xFF68717D)
    override var green: Color = Color(0xFF186F07)
    override var white: Color = Color(0xFFFFFFFF)
    override var lightGray: Color = Color.LightGray
    override var darkGray: Color = Color.DarkGray
    /**
     * The header and the round-history back button both start as Color.Transparent.
     */
    override var gameHeaderColor: Color = Color.Transparent
    override var gameBackRoundHistoryColor: Color = Color.Transparent
    override var backgroundDark: Color = Color(0xFFFF0000)
    override var backgroundMedium: Color = Color(0xFF2A2A2A)
    override var backgroundLight: Color = Color(0xFF181818)
    override var backgroundInactive: Color = Color(0xFF6A7794)
    override var blueGraph: Color = Color(0xFF3D6981)
    override var purpleGraph: Color = Color(0xFF7A27B3)
    override var greenGraph: Color = Color(0xFF006D04)
    override var redGraph: Color = Color(0xFFAE3232)
    override var pinkGraph: Color = Color(0xFFA12D84)
    override var chip1Color: Color = Color(0xFF64C9FF)
    override var chip2Color: Color = Color(0xFFCA7EFF)
    override var chip3Color: Color = Color(0xFF16DA1E)
    override var chip4Color: Color = Color(0xFFF32929)
    override var chip5Color: Color = Color(0xFFFF3BCE)
    override var chipBgColor: Color = Color(0xFF103E8C)
    override var draveNorResultChipBgColor: Color = Color(0xFF103E8C)
    override var roundHistoryItemChipBgColor: Color = Color(0xFF103E8C)
    override var roundClickChipColor: Color = Color(0xFF103E8C)
    override var toastColor: Color = Color(0xFF146075)
    override var bgColor: Color = Color(0xFF212529)
    override var gameLimitColor: Color = Color(0xFFFFE101)
    override var warncolor: Color = Color(0xFFAE9340)
    override var errorColor: Color = Color(0xFF540404)
    override var networkColor: Color = Color(0xFF921E1E)
    override var cashoutToastColor: Color = Color(0xFF166D00)
    /**
     * A leading byte below FF, as here and in several background, text and border values further
     * down, makes the colour partly see-through over whatever is drawn beneath it.
     */
    override var cashoutToastChipColor: Color = Color(0x991D3318)
    override var circleColor: Color = Color(0xFFD9D9D9)
    override var biggestCoeffBorder: Color = Color(0xFF373A3C)
    override var biggestCoeffSelected: Color = Color(0xFF090909)
    override var hamDialogsBGColor: Color = Color(0xFF151C30)
    /**
     * From here on some properties take their value from one declared earlier. Each must stay
     * below its source, because reading an overridden property before its initializer has run
     * would not yet give its value.
     */
    override var backgroundPrimary = backgroundDark
    override var backgroundSecondary = Color(0x1AFFFFFF)
    override var backgroundTertiary = Color(0x4DFFFFFF)
    override var betMinusPlusBG = Color(0x4CFFFFFF)
    override var backgroundDisabled = backgroundInactive
    /**
     * textPrimary, buttonPrimary and the switch colours copy white, green, backgroundMedium and
     * darkGray by value, so reassigning those sources later leaves these unchanged.
     */
    override var textPrimary = white
    override var textSecondary = Color(0x99FFFFFF)
    override var textTertiary = Color(0x99FFFFFF)
    override var buttonPrimary = green
    override var buttonSecondary = backgroundMedium
    override var switchActiveTrack = green
    override var switchInactiveTrack = darkGray
    override var switchThumb = white
    override var betContainerChipBorder = Color(0x26FFFFFF)
    override var roundHistoryBg = Color(0xFF073D9A)
    override var provableFairWhatDialogBG = Color(0xFF151C30)
    override var provableFairTextColor = Color(0x66FFFFFF)
    override var fadeRoundHistoryColor = Color(0xFF081B65)
    override var roundHistoryPopupBG = Color(0xFF010E20)
    override var draveNorRowItemColor = Color(0xFF010E20)
    /**
     * The value comes from provableFairWhatDialogBG, itself a literal a few lines up, so both hold
     * the same colour at construction.
     */
    override var provableFairRoundHeader = provableFairWhatDialogBG
    override var hamMenuHeader = Color(0xFF010E20)
    override var hamMenuBG = Color(0xFF151C30)
    /**
     * The header-coloured currency, auto-cashout and place-bet backgrounds all take their value
     * from gameHeaderColor, which in turn comes from Color.Transparent. They share the colour
     * only at construction.
     */
    override var gameCurrencyHeaderBG = gameHeaderColor
    override var gameCurrencyCodeBG = Color(0xFF030848)
    override var nortaDexChipBG = gameHeaderColor
    /**
     * Uses the Compose Color.Red constant rather than a hex literal.
     */
    override var headingTextColor = Color.Red
    override var currencyValueColor = Color(0xFFE4B321)
    override var placeBetBG = Color(0xFF6A7794)
    override var placeBetContainerBG = gameHeaderColor
    override var roundHistoryPopupBorder = Color(0xFF234471)
    /**
     * These entries state the Color type explicitly, while many above rely on inference from their
     * initializer. Both forms give the same override type.
     */
    override var biggestcoeffItemChipColor: Color = Color(0xFF093073)
    override var roundChipBgColor: Color = Color(0xFF2C2B2C)
    override var biggestCoeffDaySelectorBg: Color = Color(0xFF151C30)
    override var biggestcoeffItemChipTextColor: Color = Color(0xFFFF3BCE)
    override var seedDescriptionTextColor: Color = Color(0x66FFFFFF)
    override var brGiftColor: Color = Color(0xFF66143C)
    override var brGiftBorderColor: Color = Color(0xFFB61261)
}
