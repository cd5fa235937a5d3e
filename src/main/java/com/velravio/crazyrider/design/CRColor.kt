/*
 * Supplies a full palette of Compose colours by overriding every slot it takes from BaseColors,
 * and adds five header stage colours and a background blue of its own. Each literal is an ARGB
 * value whose top byte is alpha, so 0xFF is opaque and 0x80 is about half transparent. Some slots
 * are initialised from slots declared above them, which copies the value once, during
 * construction. Every slot is a var, so callers can reassign colours after creation.
 */
package com.velravio.crazyrider.design

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BaseColors

class CRColor : BaseColors() {
    override var primary: Color                   = Color(0xFFFF6200)
    override var secondary: Color                 = Color(0xFF495867)
    override var yellow: Color                    = Color(0xFFE4B321)
    override var black: Color                     = Color(0xFF000000)
    override var dark: Color                      = Color(0xFF333333)
    override var gray: Color                      = Color(0xFF68717D)
    override var green: Color                     = Color(0xFF186F07)
    override var white: Color                     = Color(0xFFFFFFFF)
    override var lightGray: Color                 = Color.LightGray
    override var darkGray: Color                  = Color.DarkGray
    override var gameHeaderColor: Color           = Color.Transparent
    override var gameBackRoundHistoryColor: Color = Color.Transparent
    /**
     * Opaque pure red despite the name; backgroundPrimary below starts with this same value.
     */
    override var backgroundDark: Color            = Color(0xFFFF0000)
    override var backgroundMedium: Color          = Color(0xFF2A2A2A)
    override var backgroundLight: Color           = Color(0xFF181818)
    /**
     * Alpha 0xB3 is 179 of 255, so this near-black brown is about 70% opaque; backgroundDisabled
     * and placeBetBG start with the same ARGB value.
     */
    override var backgroundInactive: Color        = Color(0xB3100804)
    override var blueGraph: Color                 = Color(0xFF3D6981)
    override var purpleGraph: Color               = Color(0xFF7A27B3)
    override var greenGraph: Color                = Color(0xFF006D04)
    override var redGraph: Color                  = Color(0xFFAE3232)
    override var pinkGraph: Color                 = Color(0xFFA12D84)
    override var chip1Color: Color                = Color(0xFF64C9FF)
    override var chip2Color: Color                = Color(0xFFCA7EFF)
    override var chip3Color: Color                = Color(0xFF16DA1E)
    override var chip4Color: Color                = Color(0xFFF32929)
    override var chip5Color: Color                = Color(0xFFFF3BCE)
    /**
     * Black at alpha 0x80, which is 128 of 255, or about 50%; roundHistoryBg uses the same value.
     */
    override var chipBgColor: Color               = Color(0x80000000)
    override var draveNorResultChipBgColor: Color = Color(0xFF2C2B2B)
    override var roundHistoryItemChipBgColor: Color = Color(0xFF2C2B2B)
    override var roundClickChipColor: Color       = Color(0xFF2C2B2B)
    override var toastColor: Color                = Color(0xFF306C7D)
    override var bgColor: Color                   = Color(0xFF212529)
    override var gameLimitColor: Color            = Color(0xFFFFE100)
    override var warncolor: Color                 = Color(0xFFAE9340)
    override var errorColor: Color                = Color(0xFF540404)
    override var networkColor: Color              = Color(0xFF921E1E)
    override var cashoutToastColor: Color         = Color(0xFF166D00)
    override var cashoutToastChipColor: Color     = Color(0xFF2C2B2B)
    override var circleColor: Color               = Color(0xFFD9D9D9)
    override var biggestCoeffBorder: Color        = Color(0xFF373A3C)
    override var biggestCoeffSelected: Color      = Color(0xFF090909)
    override var hamDialogsBGColor: Color         = Color(0xFF321520)
    /**
     * The initialiser reads backgroundDark once at construction, so reassigning backgroundDark
     * later does not change this slot. Lines like this must stay below the slot they copy, or they
     * would read it before it is set.
     */
    override var backgroundPrimary: Color         = backgroundDark
    /**
     * Alpha 0xCC is 204 of 255, so this black is 80% opaque.
     */
    override var backgroundSecondary: Color       = Color(0xCC000000)
    /**
     * White at alpha 0x4D, which is 77 of 255, or about 30%, gives a faint light overlay.
     */
    override var backgroundTertiary: Color        = Color(0x4DFFFFFF)
    override var betMinusPlusBG: Color            = Color(0xFF535353)
    override var backgroundDisabled: Color        = backgroundInactive
    override var textPrimary: Color               = white
    /**
     * White at alpha 0x99, which is 153 of 255, or 60%; textTertiary below has the same value.
     */
    override var textSecondary: Color             = Color(0x99FFFFFF)
    override var textTertiary: Color              = Color(0x99FFFFFF)
    /**
     * The button and switch slots from here on copy green, backgroundMedium, darkGray and white as
     * they stand when construction reaches them.
     */
    override var buttonPrimary: Color             = green
    override var buttonSecondary: Color           = backgroundMedium
    override var switchActiveTrack: Color         = green
    override var switchInactiveTrack: Color       = darkGray
    override var switchThumb: Color               = white
    /**
     * White at alpha 0x66, which is 102 of 255, or 40%.
     */
    override var betContainerChipBorder: Color = Color(0x66FFFFFF)
    override var roundHistoryBg: Color                       = Color(0x80000000)
    override var provableFairWhatDialogBG: Color             = Color(0xFF321520)
    override var provableFairTextColor: Color                = Color(0xFF7A7A7A)
    override var fadeRoundHistoryColor: Color                 = Color.Transparent
    override var roundHistoryPopupBG: Color                  = Color(0xFF171819)
    override var draveNorRowItemColor: Color               = Color(0xFF16090E)
    override var provableFairRoundHeader: Color              = provableFairWhatDialogBG
    override var hamMenuHeader: Color                        = Color(0xFF16090E)
    override var hamMenuBG: Color                            = Color(0xFF321520)
    override var gameCurrencyHeaderBG: Color                 = Color.Transparent
    override var gameCurrencyCodeBG: Color                   = Color.Transparent
    override var nortaDexChipBG: Color                     = Color.Transparent
    override var headingTextColor: Color                     = Color.Red
    override var currencyValueColor: Color                   = Color(0xFFFFFFFF)
    /**
     * This is the same ARGB value as backgroundInactive, but as its own literal it does not follow
     * changes to that slot.
     */
    override var placeBetBG: Color                           = Color(0xB3100804)
    override var placeBetContainerBG: Color                  = Color.Transparent
    override var roundHistoryPopupBorder: Color              = Color(0xFF4B5156)
    override var biggestcoeffItemChipColor: Color            = Color(0xFF2C2B2B)
    override var roundChipBgColor: Color                     = Color(0xFF2C2B2C)
    override var biggestCoeffDaySelectorBg: Color            = Color(0xFF321520)
    override var biggestcoeffItemChipTextColor: Color        = Color(0xFFFF3BCE)
    override var seedDescriptionTextColor: Color             = Color(0xFF7A7A7A)
    override var chatIconColor: Color                        = Color(0xFFFFFFFF)
    override var provablyBoxBorderLineColor: Color           = Color(0xFF505050)
    override var provablyFairSettingsBorderLineColor: Color  = Color(0xFF505050)
    override var maxPayoutTextColor: Color                   = Color(0xFFD1A7B7)
    /**
     * Alpha 0xE6 is 230 of 255, so this dark red is about 90% opaque.
     */
    override var errorToastBgColor: Color                    = Color(0xE62A0A0A)
    /**
     * White at alpha 0x33, which is 51 of 255, or 20%, gives a faint border.
     */
    override var waitingButtonBorderColor: Color             = Color(0x33FFFFFF)



    /**
     * These five stage colours and gameBackgroundBlue do not override anything. Code can reach
     * them only through a CRColor reference, not through BaseColors.
     */
    var headerColorBgStage1: Color = Color(0xFF65B5E2)
    var headerColorBgStage2: Color = Color(0xFFA5798F)
    var headerColorBgStage3: Color = Color(0xFF131428)
    var headerColorBgStage4: Color = Color(0xFF001A34)
    var headerColorBgStage5: Color = Color(0xFF041320)
    /**
     * This starts with the same value as headerColorBgStage1, but it is a separate var, so
     * changing one leaves the other as it was.
     */
    var gameBackgroundBlue: Color = Color(0xFF65B5E2)
}
