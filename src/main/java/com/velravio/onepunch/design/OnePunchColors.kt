/*
 * Supplies one concrete palette by subclassing BaseColors and overriding each color slot with a
 * fixed value, written either as an ARGB hex literal or as a predefined Compose Color constant.
 * Some semantic slots, such as text, buttons, switches and some backgrounds, take their value from
 * a base color declared earlier. Properties initialize top to bottom, so these derived slots
 * depend on declaration order. Every slot is a var, so a caller can replace single colors after
 * construction.
 */
package com.velravio.onepunch.design

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BaseColors

class OnePunchColors:BaseColors() {
    /**
     * Hex literals are read as 0xAARRGGBB, so the leading ff makes this orange fully opaque.
     */
    override var primary: Color = Color(0xffff6200)
    override var secondary: Color = Color(0xff495867)
    override var yellow: Color = Color(0xffe4b321)
    override var black: Color = Color(0xff000000)
    override var dark: Color = Color(0xff333333)
    override var gray = Color(0xff68717d)
    override var green: Color = Color(0xff186f07)
    override var white: Color = Color(0xffffffff)
    override var lightGray = Color.LightGray
    override var darkGray = Color.DarkGray
    override var gameHeaderColor: Color = Color.Transparent
    override var gameBackRoundHistoryColor: Color = Color.Transparent
    override var backgroundDark:Color = Color(0xffff0000)
    override var backgroundMedium:Color = Color(0xff2a2a2a)
    override var backgroundLight:Color = Color(0xff181818)
    override var backgroundInactive:Color = Color(0xff6a7794)
    override var blueGraph: Color = Color(0xff3d6981)
    override var purpleGraph: Color = Color(0xff7a27b3)
    override var greenGraph: Color = Color(0xff006d04)
    override var redGraph: Color = Color(0xffae3232)
    override var pinkGraph: Color = Color(0xffa12d84)
    override var chip1Color: Color = Color(0xff64c9ff)
    override var chip2Color: Color = Color(0xffca7eff)
    override var chip3Color: Color = Color(0xff16da1e)
    override var chip4Color: Color = Color(0xfff32929)
    override var chip5Color: Color = Color(0xffff3bce)
    override var chipBgColor: Color = Color(0xff103e8c)
    override var toastColor: Color = Color(0xff146075)
    override var bgColor: Color = Color(0xff212529)
    override var gameLimitColor: Color = Color(0xffffe101)
    override var warncolor: Color = Color(0xffae9340)
    override var errorColor: Color = Color(0xff540404)
    override var networkColor: Color = Color(0xff921e1e)
    override var cashoutToastColor: Color = Color(0xff166d00)
    /**
     * The 0x99 alpha is 153 of 255, about 60% opacity, so the dark green is only partly covering
     * what lies beneath it.
     */
    override var cashoutToastChipColor: Color = Color(0x991d3318)
    override var circleColor: Color = Color(0xffd9d9d9)
    override var biggestCoeffBorder: Color = Color(0xff373a3c)
    override var biggestCoeffSelected: Color = Color(0xff090909)
    override var hamDialogsBGColor: Color = Color(0xff261722)
    /**
     * Copies the current value of backgroundDark. This works only because backgroundDark is
     * declared above. If this line moved above it, the getter would read a field that is not yet
     * initialized.
     */
    override var backgroundPrimary: Color = backgroundDark
    /**
     * White at alpha 0x1A, which is 26 of 255 or about 10%, gives a faint light overlay. The
     * tertiary slot below uses 0x4D, about 30%.
     */
    override var backgroundSecondary: Color = Color(0x1AFFFFFF)
    override var backgroundTertiary: Color = Color(0x4DFFFFFF)
    override var betMinusPlusBG: Color = Color(0xff8192ad)
    override var backgroundDisabled: Color = backgroundInactive
    /**
     * Color is a value type, so this copies white at construction. Reassigning white later leaves
     * textPrimary unchanged.
     */
    override var textPrimary: Color = white
    override var textSecondary: Color = Color(0x99ffffff)
    /**
     * Uses the same 60%-alpha white as textSecondary, so the two text levels look identical in
     * this palette.
     */
    override var textTertiary: Color = Color(0x99ffffff)
    /**
     * Both primary buttons and the active switch track reuse the green declared above. They must
     * stay below it for the same initialization-order reason.
     */
    override var buttonPrimary: Color = green
    override var buttonSecondary: Color = backgroundMedium
    override var switchActiveTrack: Color = green
    override var switchInactiveTrack: Color = darkGray
    override var switchThumb: Color = white
    /**
     * A white border at alpha 0x26, about 15% opacity.
     */
    override var betContainerChipBorder: Color = Color(0x26FFFFFF)
    override var roundHistoryBg: Color = Color(0xff073d9a)
    override var provableFairWhatDialogBG: Color = Color(0xff261722)
    override var fadeRoundHistoryColor:Color = Color.Transparent
    override var roundHistoryPopupBG: Color = Color(0xff010e20)
    override var draveNorRowItemColor: Color = Color(0xff010e20)
    /**
     * Mirrors provableFairWhatDialogBG, so the header matches that dialog's background color.
     */
    override var provableFairRoundHeader: Color = provableFairWhatDialogBG
    override var hamMenuHeader: Color = Color(0xff130c11)
    override var hamMenuBG: Color = Color(0xff261722)
    override var gameCurrencyHeaderBG: Color = Color.Transparent
    override var gameCurrencyCodeBG: Color = Color(0xff261722)
    override var nortaDexChipBG: Color = Color.Transparent
    override var headingTextColor: Color = Color.Red
    override var currencyValueColor: Color = Color(0xffe4b321)
    override var placeBetBG: Color = Color(0xff6a7794)
    override var placeBetContainerBG: Color = Color.Transparent
    override var roundHistoryPopupBorder: Color = Color(0xff234471)
    override var biggestcoeffItemChipColor: Color = Color(0xff093073)
    /**
     * Black at alpha 0x66, about 40%, darkens whatever sits behind the round chip.
     */
    override var roundChipBgColor: Color = Color(0x66000000)
    override var biggestCoeffDaySelectorBg: Color = Color(0xff261722)
    override var biggestcoeffItemChipTextColor: Color = Color(0xffff3bce)
    override var betcontainerRowColor: Color = Color(0xff636363)
    override var amountBoxBorderColor: Color = Color(0xffff3396)
    override var coeffColor: Color = Color(0xffd4ccde)
    override var betAmountColor: Color = Color(0xffd3d3d3)

}
