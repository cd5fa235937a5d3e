/*
 * Supplies one concrete palette of Compose colors by overriding the color slots declared in
 * BaseColors, so screens that read colors through the base type get these values. The first block
 * sets palette entries from packed literals or predefined Color constants. The later blocks set
 * role-based entries, and several of these copy earlier entries. Each copy is read during
 * construction in declaration order, so a source entry must stay above every entry that reads it.
 */
package com.velravio.ralnomex.design

import androidx.compose.ui.graphics.Color
import com.velravio.crash.design.BaseColors

/**
 * Every member is a mutable var, so a caller can retint a single slot at run time without building
 * a new palette.
 */
class SSColor: BaseColors() {

    /**
     * Literals with an L suffix go to the Compose Color(Long) constructor, which reads a packed
     * 32-bit ARGB value with alpha in the top byte.
     */
    override var primary = Color(4294926848L)
    override var secondary = Color(4282996839L)
    override var yellow = Color(4293178145L)
    override var black = Color(4278190080L)
    override var dark = Color(4281545523L)
    override var gray = Color(4285034877L)
    override var green = Color(4279791367L)
    override var white = Color(4294967295L)
    override var lightGray = Color.LightGray
    override var darkGray = Color.DarkGray
    override var gameHeaderColor = Color.Transparent
    override var gameBackRoundHistoryColor = Color.Transparent
    override var backgroundDark = Color(4294901760L)
    override var backgroundMedium = Color(4280953386L)
    override var backgroundLight = Color(4279769112L)
    /**
     * Literals without an L fit in an Int and use the Color(Int) overload, which reads the same
     * ARGB packing; betContainerChipBorder and placeBetBG reuse this same number.
     */
    override var backgroundInactive = Color(872415231)
    override var blueGraph = Color(4282214785L)
    override var purpleGraph = Color(4286195635L)
    override var greenGraph = Color(4278217988L)
    override var redGraph = Color(4289606194L)
    override var pinkGraph = Color(4288753028L)
    override var chip1Color = Color(4284795391L)
    override var chip2Color = Color(4291460863L)
    override var chip3Color = Color(4279687710L)
    override var chip4Color = Color(4294125865L)
    override var chip5Color = Color(4294917070L)
    override var chipBgColor = Color(452984831)
    override var draveNorResultChipBgColor = Color(4278792307L)
    override var roundHistoryItemChipBgColor = Color(1711276032)
    override var roundClickChipColor = Color(4278792307L)
    override var toastColor = Color(4279525493L)
    override var bgColor = Color(4280362281L)
    override var gameLimitColor = Color(4294959360L)
    override var warncolor = Color(4289631040L)
    override var errorColor = Color(4283696132L)
    override var networkColor = Color(4287766046L)
    override var cashoutToastColor = Color(4279659776L)
    override var cashoutToastChipColor = Color(855638016)
    override var circleColor = Color(4292467161L)
    override var biggestCoeffBorder = Color(4281422211L)
    override var biggestCoeffSelected = Color(4278782217L)
    override var hamDialogsBGColor = Color(4279903548L)


    /**
     * Reads backgroundDark once, at construction, so a later assignment to backgroundDark leaves
     * backgroundPrimary unchanged; the same holds for every alias below.
     */
    override var backgroundPrimary: Color = backgroundDark
    /**
     * Uses the same literal as chipBgColor, so the two start equal but remain separate slots.
     */
    override var backgroundSecondary: Color = Color(452984831)
    override var backgroundTertiary: Color = Color(1308622847)
    override var betMinusPlusBG: Color = Color(1291845631)
    override var backgroundDisabled: Color = backgroundInactive

    /**
     * The source entry must be declared earlier so that it already holds its value when this line
     * reads it.
     */
    override var textPrimary: Color = white
    /**
     * textSecondary and textTertiary share one literal, so they start identical but can be changed
     * independently.
     */
    override var textSecondary: Color = Color(2583691263L)
    override var textTertiary: Color = Color(2583691263L)

    override var buttonPrimary: Color = green
    override var buttonSecondary: Color = backgroundMedium

    override var switchActiveTrack: Color = green
    override var switchInactiveTrack: Color = darkGray
    override var switchThumb: Color = white

    override var betContainerChipBorder: Color = Color(872415231)

    /* Round History */
    override var roundHistoryBg: Color = Color(4281883272L)

    /* ProvablyFair */
    override var provableFairWhatDialogBG : Color = Color(4279969084L)
    override var provableFairTextColor : Color = Color(4285961927L)
    override var fadeRoundHistoryColor: Color = Color.Transparent
    override var roundHistoryPopupBG : Color = Color(4278259232L)
    override var draveNorRowItemColor : Color = Color(4279244324L)
    /**
     * Takes whatever provableFairWhatDialogBG holds at construction, which is why it sits below
     * that property.
     */
    override var provableFairRoundHeader : Color = provableFairWhatDialogBG

    override var hamMenuHeader : Color = Color(4279179050L)
    override var hamMenuBG : Color = Color(4279707968L)
    override var gameCurrencyHeaderBG: Color = Color.Transparent
    override var gameCurrencyCodeBG: Color = Color(4279963718L)
    override var nortaDexChipBG: Color = Color.Transparent
    override var headingTextColor: Color = Color.Red
    /**
     * Repeats the literal used by yellow rather than reading yellow, so retinting yellow does not
     * change this entry.
     */
    override var currencyValueColor: Color = Color(4293178145L)
    override var placeBetBG: Color = Color(872415231)
    override var placeBetContainerBG: Color = Color.Transparent


    override var roundHistoryPopupBorder: Color = Color(4280501361L)
    /**
     * Shares its literal with draveNorResultChipBgColor and roundClickChipColor, so the three
     * start with the same color.
     */
    override var biggestcoeffItemChipColor: Color = Color(4278792307L)
    override var roundChipBgColor: Color = Color(4281084716L)
    override var biggestCoeffDaySelectorBg: Color = Color(4279707968L)
    override var biggestcoeffItemChipTextColor: Color = Color(4294917070L)
    override var seedDescriptionTextColor: Color = Color(4285961927L)
    /**
     * This entry and the border and line entries through provablyFairSettingsBorderLineColor
     * repeat the literal of biggestCoeffBorder. Changing that shade therefore means editing each
     * matching line.
     */
    override var fairnessBoxColor: Color = Color(4281422211L)
    override var provablyBoxBorderLineColor: Color = Color(4281422211L)
    override var fairnessLineColor: Color = Color(4281422211L)
    override var biggestCoeffBorderColor: Color = Color(4281422211L)
    /**
     * maxPayoutGameColor and maxPayoutTextColor share one literal and start equal.
     */
    override var maxPayoutGameColor: Color = Color(4286218646L)
    override var maxPayoutTextColor: Color = Color(4286218646L)
    override var provablyFairSettingsBorderLineColor: Color = Color(4281422211L)
}
