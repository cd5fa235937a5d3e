/*
 * Holds the app's color palette as one open class of Compose Color properties, most built from
 * packed ARGB numbers or Compose Color constants. A subclass can override any entry, and callers
 * can reassign the var entries at runtime. The semantic vals and a few later vars take their
 * values from other entries while the object is being constructed. Those entries must therefore be
 * declared above them, and only their values at that moment are used. presetSelectedAnimator is
 * the only entry kept as a plain Int rather than a Color.
 */
package com.velravio.crash.design

import androidx.compose.ui.graphics.Color

/**
 * Every member is open, so a subclass can replace single colors and inherit the rest; a plain
 * instance gives the values below.
 */
open class BaseColors {
    // Base colors palette
    open var primary = Color(4294926848L)
    open var secondary = Color(4282996839L)
    open var yellow = Color(4293178145L)
    open var black = Color(4278190080L)
    open var dark = Color(4281545523L)
    open var gray = Color(4285034877L)
    open var green = Color(4279791367L)
    open var white = Color(4294967295L)
    open var lightGray = Color.LightGray
    open var darkGray = Color.DarkGray
    open var backgroundDark = Color(4279900698L) // 4279900698
    open var backgroundMedium = Color(4280953386L) // 4280953386
    open var backgroundLight = Color(4279769112L) // 4279769112
    open var backgroundInactive = Color(4281808954L) // 4281808954

    open var errorColor = Color(4283696132L) // 4283696132
    // the window's background (an ARGB int) while auto bets run
    open var presetSelectedAnimator = 0xFF2A2A2A.toInt()
    open var networkColor = Color(4287766046L) // 4287766046
    open var cashoutToastChipColor = Color(2568827672L) // 2568827672

    open var gameBackRoundHistoryColor = Color(4279243029L) // 4279243029
    open var blueGraph = Color(4282214785L)
    open var purpleGraph = Color(4286195635L)
    open var greenGraph = Color(4278217988L)
    open var redGraph = Color(4289606194L)
    open var pinkGraph = Color(4288753028L)
    open var chip1Color = Color(4283279349L) // 4283279349
    open var chip2Color = Color(4289476860L) // 4289476860
    open var chip3Color = Color(4278627597L) // 4278627597
    open var chip4Color = Color(4290776590L) // 4290776590
    open var chip5Color = Color(4294901951L) // 4294901951

    /**
     * These four entries start with the same value but are separate fields, so reassigning one
     * leaves the others unchanged.
     */
    open var chipBgColor = Color(4281084716L) // 4281084716
    open var draveNorResultChipBgColor = Color(4281084716L) // 4281084716
    open var roundHistoryItemChipBgColor = Color(4281084716L) // 4281084716
    open var roundClickChipColor = Color(4281084716L) // 4281084716

    open var toastColor = Color(4279525493L) // 4279525493

    open var bgColor = Color(4279703577L) // 4279703577

    open var gameLimitColor = Color(4294959361L) // 4294959361

    open var warncolor = Color(4289631040L) // 4289631040
    open var cashoutToastColor = Color(4279659776L) // 4279659776
    open var circleColor = Color(4292467161L) // 4292467161
    open var biggestCoeffBorder = Color(4281809468L)
    open var biggestCoeffSelected = Color(4278782217L)
    open var gameHeaderColor = Color(4279703062L)
    /**
     * Unlike its neighbours, this one passes an Int rather than a Long, so it goes through
     * Compose's Int ARGB overload.
     */
    open var hamDialogsBGColor = Color(855638016)

    // Semantic colors
    open val backgroundPrimary = backgroundDark
    /**
     * Each semantic val copies the base entry's value once, during construction, so later
     * reassigning backgroundMedium does not change backgroundSecondary. Because property
     * initializers run top to bottom, this block has to stay below the base entries it reads.
     */
    open val backgroundSecondary = backgroundMedium
    open val backgroundTertiary = backgroundLight
    open val backgroundDisabled = backgroundInactive

    open val textPrimary = white
    open val textSecondary = lightGray
    open val textTertiary = gray

    /**
     * buttonPrimary and switchActiveTrack both read green, but each keeps its own copy after
     * construction.
     */
    open val buttonPrimary = green
    open val buttonSecondary = backgroundMedium

    open val switchActiveTrack = green
    open val switchInactiveTrack = darkGray
    open val switchThumb = white

    open var betContainerChipBorder = Color(4283717717L)
    /**
     * This starts as darkGray's construction-time value and is a var of its own, so it can be
     * reassigned without affecting darkGray.
     */
    open var roundHistoryBg = darkGray
    open var provableFairWhatDialogBG = Color(4280164129L) // 4280164129
    open var provableFairTextColor = Color(4283389025L) // 4283389025
    open var fadeRoundHistoryColor = Color(4279243029L) // 4279243029
    open var roundHistoryPopupBG = Color(4279703577L) // 4279703577
    open var draveNorRowItemColor = Color(4278979853L) // 4278979853
    open var provableFairRoundHeader = Color(4280097820L) // 4280097820
    open var hamMenuHeader = Color(4279703319L) // 4279703319
    open var hamMenuBG = Color(4280690214L) // 4280690214
    open var gameCurrencyHeaderBG = Color(4280690214L) // 4280690214
    open var gameCurrencyCodeBG = Color(4280690214L) // 4280690214
    open var nortaDexChipBG = Color.Black
    open var headingTextColor = Color.Red
    open var currencyValueColor = Color(4293178145L) // 4293178145
    open var gotItButtonYellow = Color(4294962944L) // 4294962944
    open var gotItButtonOrange = Color(4294939648L) // 4294939648
    open var betMinusPlusBG = Color(4286681773L) // 4286681773
    open var placeBetBG = Color(4281808954L) // 4281808954
    open var placeBetContainerBG = Color(4278190080L) // 4278190080
    open var roundHistoryPopupBorder = Color(4279703577L) // 4279703577
    /**
     * biggestcoeffItemChipColor and biggestCoeffDaySelectorBg are independent fields that happen
     * to share provableFairWhatDialogBG's starting value.
     */
    open var biggestcoeffItemChipColor = Color(4280164129L) // 4280164129
    open var roundChipBgColor = Color(4281084716L) // 4281084716
    open var biggestCoeffDaySelectorBg = Color(4280164129L) // 4280164129
    open var biggestcoeffItemChipTextColor = Color(4293592752L) // 4293592752
    open var betcontainerRowColor = Color(4284703587L) // 4284703587
    open var amountBoxBorderColor = Color.Transparent
    open var coeffColor = Color(4292136158L) // 4292136158
    open var betAmountColor = Color(4292072403L) // 4292072403
    open var seedDescriptionTextColor = Color(4283389025L) // 4283389025
    open var fbgWarnColor = Color(4289172300L) // 4289172300
    open var chatIconColor = Color(4283215696L) // 4283215696
    open var provablyBoxBorderLineColor = Color(4281874488L) // 4281874488
    open var provablyFairSettingsBorderLineColor = Color(4281809468L) // 4281809468
    open var maxPayoutTextColor = Color.Gray
    open var errorToastBgColor = Color(3861514762L) // 3861514762
    open var errorToastTextColor = Color(4294917437L)
    open var fairnessBoxColor = Color(4281874488L) // 4281874488
    open var fairnessLineColor = Color(4283453520L) // 4283453520
    open var biggestCoeffBorderColor = Color(4282466625L) // 4282466625
    open var maxPayoutGameColor = Color(4287137928L)
    /**
     * This copies amountBoxBorderColor's value during construction, so it must stay declared below
     * amountBoxBorderColor. Later changes to either one do not carry over to the other.
     */
    open var waitingButtonBorderColor = amountBoxBorderColor
    open var zalnoTixDialogTextColor = Color(4280427821L) // 4280427821
    open var brGiftColor = Color(2577141843L) // 2577141843
    open var brGiftBorderColor = Color(4288417875L) // 4288417875
}
