package com.velravio.sportykick.design

import com.velravio.crash.design.BaseColors
import y1.d1_2
import y1.f1_2

/**
 * Mutable colour table for this game, exposed through BaseColors getters and setters. Every entry
 * is a Long held in its own private var, so a setter changes only that one entry. Entries that
 * were filled from another entry at construction keep their old value.
 */
class SKColor : BaseColors() {

    /**
     * Fields are initialised top to bottom. An entry that is later filled from a getter has to
     * stay below the field that getter reads, or it will pick up that field's default of zero.
     */
    private var primary: Long = f1_2.c(0xFFFF6200)
    private var secondary: Long = f1_2.c(0xFF495867)
    private var yellow: Long = f1_2.c(0xFFE4B321)
    private var black: Long = f1_2.c(0xFF000000)
    private var dark: Long = f1_2.c(0xFF333333)
    private var gray: Long = f1_2.c(0xFF68717D)
    private var green: Long = f1_2.c(0xFF186F07)
    private var white: Long = f1_2.c(0xFFFFFFFF)
    private var lightGray: Long = d1_2.e
    private var darkGray: Long = d1_2.c
    private var gameHeaderColor: Long = d1_2.l
    private var gameBackRoundHistoryColor: Long = d1_2.l
    private var backgroundDark : Long = f1_2.c(0xFFFF0000)
    private var backgroundMedium : Long = f1_2.c(0xFF2A2A2A)
    private var backgroundLight : Long = f1_2.c(0xFF181818)
    private var backgroundInactive : Long = f1_2.c(0xFF6A7794)
    private var blueGraph: Long = f1_2.c(0xFF3D6981)
    private var purpleGraph: Long = f1_2.c(0xFF7A27B3)
    private var greenGraph: Long = f1_2.c(0xFF006D04)
    private var redGraph: Long = f1_2.c(0xFFAE3232)
    private var pinkGraph: Long = f1_2.c(0xFFA12D84)
    private var chip1Color: Long = f1_2.c(0xFF64C9FF)
    private var chip2Color: Long = f1_2.c(0xFFCA7EFF)
    private var chip3Color: Long = f1_2.c(0xFF16DA1E)
    private var chip4Color: Long = f1_2.c(0xFFF32929)
    private var chip5Color: Long = f1_2.c(0xFFFF3BCE)
    private var chipBgColor: Long = f1_2.c(0xFF303F53)
    private var draveNorResultChipBgColor: Long = f1_2.c(0xFF152430)
    /**
     * This entry and several others below go through f1_2.b instead of f1_2.c. The two calls are
     * not interchangeable, so keep whichever one an entry already uses when editing its literal.
     */
    private var roundHistoryItemChipBgColor: Long = f1_2.b(0x66000000)
    private var roundClickChipColor: Long = f1_2.c(0xFF152430)
    private var toastColor: Long = f1_2.c(0xFF146075)
    private var bgColor: Long = f1_2.c(0xFF212529)
    private var gameLimitColor: Long = f1_2.c(0xFFFFE100)
    private var warncolor: Long = f1_2.c(0xFFAE9340)
    private var errorColor: Long = f1_2.c(0xFF540404)
    private var networkColor: Long = f1_2.c(0XFF921E1E)
    private var cashoutToastColor: Long = f1_2.c(0XFF166D00)
    private var cashoutToastChipColor: Long = f1_2.c(0X991D3318)
    private var circleColor: Long = f1_2.c(0XFFD9D9D9)
    private var biggestCoeffBorder: Long = f1_2.c(0XFF373A3C)
    private var biggestCoeffSelected: Long = f1_2.c(0XFF090909)
    private var hamDialogsBGColor: Long = f1_2.c(0xFF172940)
    /**
     * Copies backgroundDark once, during construction. This only works because backgroundDark is
     * declared above. Calling setBackgroundDark_8_81llA later does not change backgroundPrimary;
     * set it through its own setter.
     */
    private var backgroundPrimary : Long = getBackgroundDark_0d7_KjU()
    private var backgroundSecondary : Long = f1_2.b(0x1AFFFFFF)
    private var backgroundTertiary : Long = f1_2.b(0x4DFFFFFF)
    private var betMinusPlusBG : Long = f1_2.b(0x4CFFFFFF)
    /**
     * A one-time copy of backgroundInactive, which is declared earlier. Later changes to
     * backgroundInactive do not flow into backgroundDisabled.
     */
    private var backgroundDisabled : Long = getBackgroundInactive_0d7_KjU()

    /**
     * A one-time copy of white. It needs white to be declared first, and it does not follow later
     * calls to setWhite_8_81llA.
     */
    private var textPrimary : Long = getWhite_0d7_KjU()
    /**
     * textSecondary and textTertiary start from the same literal but are separate fields. Changing
     * one leaves the other as it was.
     */
    private var textSecondary : Long = f1_2.c(0x99FFFFFF)
    private var textTertiary : Long = f1_2.c(0x99FFFFFF)

    // Interactive Elements
    private var buttonPrimary : Long = getGreen_0d7_KjU()
    /**
     * Copies backgroundMedium, which is declared above, once. It does not follow later changes to
     * backgroundMedium.
     */
    private var buttonSecondary : Long = getBackgroundMedium_0d7_KjU()
    private var switchActiveTrack : Long = getGreen_0d7_KjU()
    /**
     * Copies darkGray, which is itself copied from d1_2.c at construction. Later changes to
     * darkGray do not reach switchInactiveTrack.
     */
    private var switchInactiveTrack : Long = getDarkGray_0d7_KjU()
    /**
     * Like textPrimary, this is a one-time copy of white.
     */
    private var switchThumb : Long = getWhite_0d7_KjU()
    private var betContainerChipBorder: Long = f1_2.b(0x33FFFFFF)

    private var roundHistoryBg = f1_2.c(0xFF385A88)
    private var provableFairWhatDialogBG = f1_2.c(0xFF172940)
    private var provableFairTextColor = f1_2.b(0x66FFFFFF)
    private var fadeRoundHistoryColor: Long = f1_2.c(0xFF152234)
    private var roundHistoryPopupBG: Long = f1_2.c(0xFF172940)
    private var draveNorRowItemColor: Long = f1_2.c(0xFF081628)
    /**
     * Copies provableFairWhatDialogBG, so it must stay below that field. Later calls to
     * setProvableFairWhatDialogBG_8_81llA do not update this header colour.
     */
    private var provableFairRoundHeader: Long = getProvableFairWhatDialogBG_0d7_KjU()
    private var hamMenuHeader: Long = f1_2.c(0xFF081628)
    private var hamMenuBG: Long = f1_2.c(0xFF172940)
    /**
     * gameCurrencyHeaderBG, nortaDexChipBG and placeBetContainerBG, along with gameHeaderColor
     * and gameBackRoundHistoryColor above, all start from d1_2.l. Each is still a separate field
     * that can be set on its own.
     */
    private var gameCurrencyHeaderBG: Long = d1_2.l
    private var gameCurrencyCodeBG: Long = f1_2.c(0XFF152234)
    private var nortaDexChipBG: Long = d1_2.l
    private var headingTextColor: Long = d1_2.g
    private var currencyValueColor: Long = f1_2.c(0XFFE4B321)
    private var placeBetBG: Long = f1_2.c(0XFF6A7794)
    private var placeBetContainerBG: Long = d1_2.l
    private var roundHistoryPopupBorder: Long = f1_2.c(0XFF234471)
    private var biggestcoeffItemChipColor: Long = f1_2.c(0XFF152430)
    private var roundChipBgColor: Long = f1_2.c(0XFF2C2B2C)
    private var biggestCoeffDaySelectorBg: Long = f1_2.c(0XFF172940)
    private var biggestcoeffItemChipTextColor: Long = f1_2.c(0XFFFF3BCE)
    private var seedDescriptionTextColor = f1_2.b(0x66FFFFFF)
    private var brGiftColor = f1_2.c(0XFF66143C)
    private var brGiftBorderColor = f1_2.c(0XFFB61261)

    /**
     * The getters just return the current field value. A value stored through the matching setter
     * is seen by the next read, with nothing cached in between.
     */
    override fun getBrGiftColor_0d7_KjU(): Long {
        return brGiftColor
    }

    override fun setBrGiftColor_8_81llA(value: Long) {
        brGiftColor = value
    }

    override fun getBrGiftBorderColor_0d7_KjU(): Long {
        return brGiftBorderColor
    }

    override fun setBrGiftBorderColor_8_81llA(value: Long) {
        brGiftBorderColor = value
    }

    override fun getBiggestcoeffItemChipTextColor_0d7_KjU(): Long {
        return biggestcoeffItemChipTextColor
    }

    override fun setBiggestcoeffItemChipTextColor_8_81llA(value: Long) {
        biggestcoeffItemChipTextColor = value
    }

    override fun getBiggestCoeffDaySelectorBg_0d7_KjU(): Long {
        return biggestCoeffDaySelectorBg
    }

    override fun setBiggestCoeffDaySelectorBg_8_81llA(value: Long) {
        biggestCoeffDaySelectorBg = value
    }

    override fun getRoundChipBgColor_0d7_KjU(): Long {
        return roundChipBgColor
    }

    override fun setRoundChipBgColor_8_81llA(value: Long) {
        roundChipBgColor = value
    }

    override fun getBiggestcoeffItemChipColor_0d7_KjU(): Long {
        return biggestcoeffItemChipColor
    }

    override fun setBiggestcoeffItemChipColor_8_81llA(value: Long) {
        biggestcoeffItemChipColor = value
    }

    override fun getRoundHistoryPopupBorder_0d7_KjU(): Long {
        return roundHistoryPopupBorder
    }

    override fun setRoundHistoryPopupBorder_8_81llA(value: Long) {
        roundHistoryPopupBorder = value
    }

    override fun getPlaceBetContainerBG_0d7_KjU(): Long {
        return placeBetContainerBG
    }

    override fun setPlaceBetContainerBG_8_81llA(value: Long) {
        placeBetContainerBG = value
    }

    override fun getPlaceBetBG_0d7_KjU(): Long {
        return placeBetBG
    }

    override fun setPlaceBetBG_8_81llA(value: Long) {
        placeBetBG = value
    }

    override fun getHeadingTextColor_0d7_KjU(): Long {
        return headingTextColor
    }

    override fun setHeadingTextColor_8_81llA(value: Long) {
        headingTextColor = value
    }

    override fun getCurrencyValueColor_0d7_KjU(): Long {
        return currencyValueColor
    }

    override fun setCurrencyValueColor_8_81llA(value: Long) {
        currencyValueColor = value
    }

    override fun getNortaDexChipBG_0d7_KjU(): Long {
        return nortaDexChipBG
    }

    override fun setNortaDexChipBG_8_81llA(value: Long) {
        nortaDexChipBG = value
    }

    override fun getGameCurrencyCodeBG_0d7_KjU(): Long {
        return gameCurrencyCodeBG
    }

    override fun setGameCurrencyCodeBG_8_81llA(value: Long) {
        gameCurrencyCodeBG = value
    }

    override fun getGameCurrencyHeaderBG_0d7_KjU(): Long {
        return gameCurrencyHeaderBG
    }

    override fun setGameCurrencyHeaderBG_8_81llA(value: Long) {
        gameCurrencyHeaderBG = value
    }

    override fun getHamMenuBG_0d7_KjU(): Long {
        return hamMenuBG
    }

    override fun setHamMenuBG_8_81llA(value: Long) {
        hamMenuBG = value
    }

    override fun getHamMenuHeader_0d7_KjU(): Long {
        return hamMenuHeader
    }

    override fun setHamMenuHeader_8_81llA(value: Long) {
        hamMenuHeader = value
    }

    override fun getProvableFairRoundHeader_0d7_KjU(): Long {
        return provableFairRoundHeader
    }

    override fun setProvableFairRoundHeader_8_81llA(value: Long) {
        provableFairRoundHeader = value
    }

    override fun getDraveNorRowItemColor_0d7_KjU(): Long {
        return draveNorRowItemColor
    }

    override fun setDraveNorRowItemColor_8_81llA(value: Long) {
        draveNorRowItemColor = value
    }

    override fun getRoundHistoryPopupBG_0d7_KjU(): Long {
        return roundHistoryPopupBG
    }

    override fun setRoundHistoryPopupBG_8_81llA(value: Long) {
        roundHistoryPopupBG = value
    }

    override fun getFadeRoundHistoryColor_0d7_KjU(): Long {
        return fadeRoundHistoryColor
    }

    override fun setFadeRoundHistoryColor_8_81llA(value: Long) {
        fadeRoundHistoryColor = value
    }

    override fun getProvableFairTextColor_0d7_KjU(): Long {
        return provableFairTextColor
    }

    override fun setProvableFairTextColor_8_81llA(value: Long) {
        provableFairTextColor = value
    }

    override fun getProvableFairWhatDialogBG_0d7_KjU(): Long {
        return provableFairWhatDialogBG
    }

    override fun setProvableFairWhatDialogBG_8_81llA(value: Long) {
        provableFairWhatDialogBG = value
    }

    override fun getRoundHistoryBg_0d7_KjU(): Long {
        return roundHistoryBg
    }

    override fun setRoundHistoryBg_8_81llA(value: Long) {
        roundHistoryBg = value
    }

    override fun getBetContainerChipBorder_0d7_KjU(): Long {
        return betContainerChipBorder
    }

    override fun setBetContainerChipBorder_8_81llA(value: Long) {
        betContainerChipBorder = value
    }

    override fun getPrimary_0d7_KjU(): Long {
        return primary
    }

    override fun setPrimary_8_81llA(value: Long) {
        primary = value
    }

    override fun getSecondary_0d7_KjU(): Long {
        return secondary
    }

    override fun setSecondary_8_81llA(value: Long) {
        secondary = value
    }

    override fun getYellow_0d7_KjU(): Long {
        return yellow
    }

    override fun setYellow_8_81llA(value: Long) {
        yellow = value
    }

    override fun getBlack_0d7_KjU(): Long {
        return black
    }

    override fun setBlack_8_81llA(value: Long) {
        black = value
    }

    override fun getDark_0d7_KjU(): Long {
        return dark
    }

    override fun setDark_8_81llA(value: Long) {
        dark = value
    }

    override fun getGray_0d7_KjU(): Long {
        return gray
    }

    override fun setGray_8_81llA(value: Long) {
        gray = value
    }

    override fun getGreen_0d7_KjU(): Long {
        return green
    }

    override fun setGreen_8_81llA(value: Long) {
        green = value
    }

    override fun getWhite_0d7_KjU(): Long {
        return white
    }

    override fun setWhite_8_81llA(value: Long) {
        white = value
    }

    override fun getLightGray_0d7_KjU(): Long {
        return lightGray
    }

    override fun setLightGray_8_81llA(value: Long) {
        lightGray = value
    }

    override fun getDarkGray_0d7_KjU(): Long {
        return darkGray
    }

    override fun setDarkGray_8_81llA(value: Long) {
        darkGray = value
    }

    override fun getGameHeaderColor_0d7_KjU(): Long {
        return gameHeaderColor
    }

    override fun setGameHeaderColor_8_81llA(value: Long) {
        gameHeaderColor = value
    }

    override fun getGameBackRoundHistoryColor_0d7_KjU(): Long {
        return gameBackRoundHistoryColor
    }

    override fun setGameBackRoundHistoryColor_8_81llA(value: Long) {
        gameBackRoundHistoryColor = value
    }

    override fun getBackgroundDark_0d7_KjU(): Long {
        return backgroundDark
    }

    override fun setBackgroundDark_8_81llA(value: Long) {
        backgroundDark = value
    }

    override fun getBackgroundMedium_0d7_KjU(): Long {
        return backgroundMedium
    }

    override fun setBackgroundMedium_8_81llA(value: Long) {
        backgroundMedium = value
    }

    override fun getBackgroundLight_0d7_KjU(): Long {
        return backgroundLight
    }

    override fun setBackgroundLight_8_81llA(value: Long) {
        backgroundLight = value
    }

    override fun getBackgroundInactive_0d7_KjU(): Long {
        return backgroundInactive
    }

    override fun setBackgroundInactive_8_81llA(value: Long) {
        backgroundInactive = value
    }

    override fun getBlueGraph_0d7_KjU(): Long {
        return blueGraph
    }

    override fun setBlueGraph_8_81llA(value: Long) {
        blueGraph = value
    }

    override fun getPurpleGraph_0d7_KjU(): Long {
        return purpleGraph
    }

    override fun setPurpleGraph_8_81llA(value: Long) {
        purpleGraph = value
    }

    override fun getGreenGraph_0d7_KjU(): Long {
        return greenGraph
    }

    override fun setGreenGraph_8_81llA(value: Long) {
        greenGraph = value
    }

    override fun getRedGraph_0d7_KjU(): Long {
        return redGraph
    }

    override fun setRedGraph_8_81llA(value: Long) {
        redGraph = value
    }

    override fun getPinkGraph_0d7_KjU(): Long {
        return pinkGraph
    }

    override fun setPinkGraph_8_81llA(value: Long) {
        pinkGraph = value
    }

    override fun getChip1Color_0d7_KjU(): Long {
        return chip1Color
    }

    override fun setChip1Color_8_81llA(value: Long) {
        chip1Color = value
    }

    override fun getChip2Color_0d7_KjU(): Long {
        return chip2Color
    }

    override fun setChip2Color_8_81llA(value: Long) {
        chip2Color = value
    }

    override fun getChip3Color_0d7_KjU(): Long {
        return chip3Color
    }

    override fun setChip3Color_8_81llA(value: Long) {
        chip3Color = value
    }

    override fun getChip4Color_0d7_KjU(): Long {
        return chip4Color
    }

    override fun setChip4Color_8_81llA(value: Long) {
        chip4Color = value
    }

    override fun getChip5Color_0d7_KjU(): Long {
        return chip5Color
    }

    override fun setChip5Color_8_81llA(value: Long) {
        chip5Color = value
    }

    override fun getChipBgColor_0d7_KjU(): Long {
        return chipBgColor
    }

    override fun setChipBgColor_8_81llA(value: Long) {
        chipBgColor = value
    }

    override fun getDraveNorResultChipBgColor_0d7_KjU(): Long {
        return draveNorResultChipBgColor
    }

    override fun setDraveNorResultChipBgColor_8_81llA(value: Long) {
        draveNorResultChipBgColor = value
    }

    override fun getRoundHistoryItemChipBgColor_0d7_KjU(): Long {
        return roundHistoryItemChipBgColor
    }

    override fun setRoundHistoryItemChipBgColor_8_81llA(value: Long) {
        roundHistoryItemChipBgColor = value
    }

    override fun getRoundClickChipColor_0d7_KjU(): Long {
        return roundClickChipColor
    }

    override fun setRoundClickChipColor_8_81llA(value: Long) {
        roundClickChipColor = value
    }

    override fun getToastColor_0d7_KjU(): Long {
        return toastColor
    }

    override fun setToastColor_8_81llA(value: Long) {
        toastColor = value
    }

    override fun getBgColor_0d7_KjU(): Long {
        return bgColor
    }

    override fun setBgColor_8_81llA(value: Long) {
        bgColor = value
    }

    override fun getGameLimitColor_0d7_KjU(): Long {
        return gameLimitColor
    }

    override fun setGameLimitColor_8_81llA(value: Long) {
        gameLimitColor = value
    }

    override fun getWarncolor_0d7_KjU(): Long {
        return warncolor
    }

    override fun setWarncolor_8_81llA(value: Long) {
        warncolor = value
    }

    override fun getErrorColor_0d7_KjU(): Long {
        return errorColor
    }

    override fun setErrorColor_8_81llA(value: Long) {
        errorColor = value
    }

    override fun getNetworkColor_0d7_KjU(): Long {
        return networkColor
    }

    override fun setNetworkColor_8_81llA(value: Long) {
        networkColor = value
    }

    override fun getCashoutToastColor_0d7_KjU(): Long {
        return cashoutToastColor
    }

    override fun setCashoutToastColor_8_81llA(value: Long) {
        cashoutToastColor = value
    }

    override fun getCashoutToastChipColor_0d7_KjU(): Long {
        return cashoutToastChipColor
    }

    override fun setCashoutToastChipColor_8_81llA(value: Long) {
        cashoutToastChipColor = value
    }

    override fun getCircleColor_0d7_KjU(): Long {
        return circleColor
    }

    override fun setCircleColor_8_81llA(value: Long) {
        circleColor = value
    }

    override fun getBiggestCoeffBorder_0d7_KjU(): Long {
        return biggestCoeffBorder
    }

    override fun setBiggestCoeffBorder_8_81llA(value: Long) {
        biggestCoeffBorder = value
    }

    override fun getBiggestCoeffSelected_0d7_KjU(): Long {
        return biggestCoeffSelected
    }

    override fun setBiggestCoeffSelected_8_81llA(value: Long) {
        biggestCoeffSelected = value
    }

    override fun getHamDialogsBGColor_0d7_KjU(): Long {
        return hamDialogsBGColor
    }

    override fun setHamDialogsBGColor_8_81llA(value: Long) {
        hamDialogsBGColor = value
    }

    override fun getSeedDescriptionTextColor_0d7_KjU(): Long {
        return seedDescriptionTextColor
    }

    override fun setSeedDescriptionTextColor_8_81llA(value: Long) {
        seedDescriptionTextColor = value
    }

    /**
     * backgroundPrimary is only filled from backgroundDark when the object is built. After
     * construction, this getter returns whatever setBackgroundPrimary_8_81llA stored last.
     */
    override fun getBackgroundPrimary_0d7_KjU(): Long {
        return backgroundPrimary
    }

    /**
     * This setter has no override modifier, so it is declared only on SKColor. Callers need an
     * SKColor reference, not a BaseColors one, to reach it. The same applies to the other setters
     * below that lack override.
     */
    fun setBackgroundPrimary_8_81llA(value: Long) {
        backgroundPrimary = value
    }

    override fun getBackgroundSecondary_0d7_KjU(): Long {
        return backgroundSecondary
    }

    fun setBackgroundSecondary_8_81llA(value: Long) {
        backgroundSecondary = value
    }

    override fun getBackgroundTertiary_0d7_KjU(): Long {
        return backgroundTertiary
    }

    fun setBackgroundTertiary_8_81llA(value: Long) {
        backgroundTertiary = value
    }

    /**
     * Returns the disabled background, which starts as a copy of backgroundInactive and is updated
     * only through setBackgroundDisabled_8_81llA.
     */
    override fun getBackgroundDisabled_0d7_KjU(): Long {
        return backgroundDisabled
    }

    fun setBackgroundDisabled_8_81llA(value: Long) {
        backgroundDisabled = value
    }

    /**
     * Starts as a copy of white. Only setTextPrimary_8_81llA changes it afterwards.
     */
    override fun getTextPrimary_0d7_KjU(): Long {
        return textPrimary
    }

    fun setTextPrimary_8_81llA(value: Long) {
        textPrimary = value
    }

    override fun getTextSecondary_0d7_KjU(): Long {
        return textSecondary
    }

    fun setTextSecondary_8_81llA(value: Long) {
        textSecondary = value
    }

    override fun getTextTertiary_0d7_KjU(): Long {
        return textTertiary
    }

    fun setTextTertiary_8_81llA(value: Long) {
        textTertiary = value
    }

    /**
     * Starts as a copy of green. Changing green later does not change the button colour.
     */
    override fun getButtonPrimary_0d7_KjU(): Long {
        return buttonPrimary
    }

    fun setButtonPrimary_8_81llA(value: Long) {
        buttonPrimary = value
    }

    override fun getButtonSecondary_0d7_KjU(): Long {
        return buttonSecondary
    }

    fun setButtonSecondary_8_81llA(value: Long) {
        buttonSecondary = value
    }

    /**
     * Starts as a copy of green, independent of buttonPrimary even though both begin with the same
     * value.
     */
    override fun getSwitchActiveTrack_0d7_KjU(): Long {
        return switchActiveTrack
    }

    fun setSwitchActiveTrack_8_81llA(value: Long) {
        switchActiveTrack = value
    }

    override fun getSwitchInactiveTrack_0d7_KjU(): Long {
        return switchInactiveTrack
    }

    fun setSwitchInactiveTrack_8_81llA(value: Long) {
        switchInactiveTrack = value
    }

    /**
     * Starts as a copy of white, separate from textPrimary.
     */
    override fun getSwitchThumb_0d7_KjU(): Long {
        return switchThumb
    }

    fun setSwitchThumb_8_81llA(value: Long) {
        switchThumb = value
    }

    override fun getBetMinusPlusBG_0d7_KjU(): Long{
        return betMinusPlusBG
    }

    /**
     * Unlike the setters just above, this one overrides a BaseColors member. It can therefore be
     * called through a BaseColors reference.
     */
    override fun setBetMinusPlusBG_8_81llA(value: Long){
        betMinusPlusBG = value
    }
}
