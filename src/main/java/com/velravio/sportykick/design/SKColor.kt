package com.velravio.sportykick.design

import com.velravio.crash.design.BaseColors
import androidx.compose.ui.graphics.Color

/**
 * Mutable colour table for this game: each entry overrides its BaseColors property, so a write
 * changes only that one entry. Entries that were filled from another entry at construction keep
 * their old value.
 */
class SKColor : BaseColors() {

    /**
     * Fields are initialised top to bottom. An entry that is filled from another entry has to stay
     * below it, or it will pick up that entry's base value.
     */
    override var primary = Color(0xFFFF6200)
    override var secondary = Color(0xFF495867)
    override var yellow = Color(0xFFE4B321)
    override var black = Color(0xFF000000)
    override var dark = Color(0xFF333333)
    override var gray = Color(0xFF68717D)
    override var green = Color(0xFF186F07)
    override var white = Color(0xFFFFFFFF)
    override var lightGray = Color.LightGray
    override var darkGray = Color.DarkGray
    override var gameHeaderColor = Color.Transparent
    override var gameBackRoundHistoryColor = Color.Transparent
    override var backgroundDark = Color(0xFFFF0000)
    override var backgroundMedium = Color(0xFF2A2A2A)
    override var backgroundLight = Color(0xFF181818)
    override var backgroundInactive = Color(0xFF6A7794)
    override var blueGraph = Color(0xFF3D6981)
    override var purpleGraph = Color(0xFF7A27B3)
    override var greenGraph = Color(0xFF006D04)
    override var redGraph = Color(0xFFAE3232)
    override var pinkGraph = Color(0xFFA12D84)
    override var chip1Color = Color(0xFF64C9FF)
    override var chip2Color = Color(0xFFCA7EFF)
    override var chip3Color = Color(0xFF16DA1E)
    override var chip4Color = Color(0xFFF32929)
    override var chip5Color = Color(0xFFFF3BCE)
    override var chipBgColor = Color(0xFF303F53)
    override var draveNorResultChipBgColor = Color(0xFF152430)
    /**
     * This entry and several others below go through f1_2.b instead of f1_2.c. The two calls are
     * not interchangeable, so keep whichever one an entry already uses when editing its literal.
     */
    override var roundHistoryItemChipBgColor = Color(0x66000000)
    override var roundClickChipColor = Color(0xFF152430)
    override var toastColor = Color(0xFF146075)
    override var bgColor = Color(0xFF212529)
    override var gameLimitColor = Color(0xFFFFE100)
    override var warncolor = Color(0xFFAE9340)
    override var errorColor = Color(0xFF540404)
    override var networkColor = Color(0XFF921E1E)
    override var cashoutToastColor = Color(0XFF166D00)
    override var cashoutToastChipColor = Color(0X991D3318)
    override var circleColor = Color(0XFFD9D9D9)
    override var biggestCoeffBorder = Color(0XFF373A3C)
    override var biggestCoeffSelected = Color(0XFF090909)
    override var hamDialogsBGColor = Color(0xFF172940)
    /**
     * Copies backgroundDark once, during construction. This only works because backgroundDark is
     * declared above. Calling setBackgroundDark_8_81llA later does not change backgroundPrimary;
     * set it through its own setter.
     */
    override var backgroundPrimary = backgroundDark
    override var backgroundSecondary = Color(0x1AFFFFFF)
    override var backgroundTertiary = Color(0x4DFFFFFF)
    override var betMinusPlusBG = Color(0x4CFFFFFF)
    /**
     * A one-time copy of backgroundInactive, which is declared earlier. Later changes to
     * backgroundInactive do not flow into backgroundDisabled.
     */
    override var backgroundDisabled = backgroundInactive

    /**
     * A one-time copy of white. It needs white to be declared first, and it does not follow later
     * calls to setWhite_8_81llA.
     */
    override var textPrimary = white
    /**
     * textSecondary and textTertiary start from the same literal but are separate fields. Changing
     * one leaves the other as it was.
     */
    override var textSecondary = Color(0x99FFFFFF)
    override var textTertiary = Color(0x99FFFFFF)

    // Interactive Elements
    override var buttonPrimary = green
    /**
     * Copies backgroundMedium, which is declared above, once. It does not follow later changes to
     * backgroundMedium.
     */
    override var buttonSecondary = backgroundMedium
    override var switchActiveTrack = green
    /**
     * Copies darkGray, which is itself copied from Color.c at construction. Later changes to
     * darkGray do not reach switchInactiveTrack.
     */
    override var switchInactiveTrack = darkGray
    /**
     * Like textPrimary, this is a one-time copy of white.
     */
    override var switchThumb = white
    override var betContainerChipBorder = Color(0x33FFFFFF)

    override var roundHistoryBg = Color(0xFF385A88)
    override var provableFairWhatDialogBG = Color(0xFF172940)
    override var provableFairTextColor = Color(0x66FFFFFF)
    override var fadeRoundHistoryColor = Color(0xFF152234)
    override var roundHistoryPopupBG = Color(0xFF172940)
    override var draveNorRowItemColor = Color(0xFF081628)
    /**
     * Copies provableFairWhatDialogBG, so it must stay below that field. Later calls to
     * setProvableFairWhatDialogBG_8_81llA do not update this header colour.
     */
    override var provableFairRoundHeader = provableFairWhatDialogBG
    override var hamMenuHeader = Color(0xFF081628)
    override var hamMenuBG = Color(0xFF172940)
    /**
     * gameCurrencyHeaderBG, nortaDexChipBG and placeBetContainerBG, along with gameHeaderColor
     * and gameBackRoundHistoryColor above, all start from Color.l. Each is still a separate field
     * that can be set on its own.
     */
    override var gameCurrencyHeaderBG = Color.Transparent
    override var gameCurrencyCodeBG = Color(0XFF152234)
    override var nortaDexChipBG = Color.Transparent
    override var headingTextColor = Color.Red
    override var currencyValueColor = Color(0XFFE4B321)
    override var placeBetBG = Color(0XFF6A7794)
    override var placeBetContainerBG = Color.Transparent
    override var roundHistoryPopupBorder = Color(0XFF234471)
    override var biggestcoeffItemChipColor = Color(0XFF152430)
    override var roundChipBgColor = Color(0XFF2C2B2C)
    override var biggestCoeffDaySelectorBg = Color(0XFF172940)
    override var biggestcoeffItemChipTextColor = Color(0XFFFF3BCE)
    override var seedDescriptionTextColor = Color(0x66FFFFFF)
    override var brGiftColor = Color(0XFF66143C)
    override var brGiftBorderColor = Color(0XFFB61261)
}
