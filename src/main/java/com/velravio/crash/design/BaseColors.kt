package com.velravio.crash.design

import y1.d1_2
import y1.f1_2

class BaseColors {
    // Base colors palette
    var primary = f1_2.c(4294926848L)
    var secondary = f1_2.c(4282996839L)
    var yellow = f1_2.c(4293178145L)
    var black = f1_2.c(4278190080L)
    var dark = f1_2.c(4281545523L)
    var gray = f1_2.c(4285034877L)
    var green = f1_2.c(4279791367L)
    var white = f1_2.c(4294967295L)
    var lightGray = d1_2.e
    var darkGray = d1_2.c
    var backgroundDark = f1_2.c(4279900698L) // 4279900698
    var backgroundMedium = f1_2.c(4280953386L) // 4280953386
    var backgroundLight = f1_2.c(4279769112L) // 4279769112
    var backgroundInactive = f1_2.c(4281808954L) // 4281808954

    var errorColor = f1_2.c(4283696132L) // 4283696132
    var networkColor = f1_2.c(4287766046L) // 4287766046
    var cashoutToastChipColor = f1_2.c(2568827672L) // 2568827672

    var gameBackRoundHistoryColor = f1_2.c(4279243029L) // 4279243029
    var blueGraph = f1_2.c(4282214785L)
    var purpleGraph = f1_2.c(4286195635L)
    var greenGraph = f1_2.c(4278217988L)
    var redGraph = f1_2.c(4289606194L)
    var pinkGraph = f1_2.c(4288753028L)
    var chip1Color = f1_2.c(4283279349L) // 4283279349
    var chip2Color = f1_2.c(4289476860L) // 4289476860
    var chip3Color = f1_2.c(4278627597L) // 4278627597
    var chip4Color = f1_2.c(4290776590L) // 4290776590
    var chip5Color = f1_2.c(4294901951L) // 4294901951

    var chipBgColor = f1_2.c(4281084716L) // 4281084716
    var draveNorResultChipBgColor = f1_2.c(4281084716L) // 4281084716
    var roundHistoryItemChipBgColor = f1_2.c(4281084716L) // 4281084716
    var roundClickChipColor = f1_2.c(4281084716L) // 4281084716

    var toastColor = f1_2.c(4279525493L) // 4279525493

    var bgColor = f1_2.c(4279703577L) // 4279703577

    var gameLimitColor = f1_2.c(4294959361L) // 4294959361

    var warncolor = f1_2.c(4289631040L) // 4289631040
    var cashoutToastColor = f1_2.c(4279659776L) // 4279659776
    var circleColor = f1_2.c(4292467161L) // 4292467161
    var biggestCoeffBorder = f1_2.c(4281809468L)
    var biggestCoeffSelected = f1_2.c(4278782217L)
    var gameHeaderColor = f1_2.c(4279703062L)
    var hamDialogsBGColor = f1_2.b(855638016)

    // Semantic colors
    val backgroundPrimary = backgroundDark
    val backgroundSecondary = backgroundMedium
    val backgroundTertiary = backgroundLight
    val backgroundDisabled = backgroundInactive

    /**
     * textPrimary, buttonPrimary and the switch colors are fixed at construction, just like the
     * background aliases.
     */
    val textPrimary = white
    val textSecondary = lightGray
    val textTertiary = gray

    val buttonPrimary = green
    val buttonSecondary = backgroundMedium

    val switchActiveTrack = green
    val switchInactiveTrack = darkGray
    val switchThumb = white

    /**
     * Properties from here on are mutable and independent of the semantic vals above. They can be
     * changed at runtime without affecting those vals.
     */
    var betContainerChipBorder = f1_2.c(4283717717L)
    /**
     * This reads darkGray once, at construction. Changing darkGray later does not change
     * roundHistoryBg.
     */
    var roundHistoryBg = darkGray
    var provableFairWhatDialogBG = f1_2.c(4280164129L) // 4280164129
    var provableFairTextColor = f1_2.c(4283389025L) // 4283389025
    var fadeRoundHistoryColor = f1_2.c(4279243029L) // 4279243029
    var roundHistoryPopupBG = f1_2.c(4279703577L) // 4279703577
    var draveNorRowItemColor = f1_2.c(4278979853L) // 4278979853
    var provableFairRoundHeader = f1_2.c(4280097820L) // 4280097820
    var hamMenuHeader = f1_2.c(4279703319L) // 4279703319
    var hamMenuBG = f1_2.c(4280690214L) // 4280690214
    var gameCurrencyHeaderBG = f1_2.c(4280690214L) // 4280690214
    var gameCurrencyCodeBG = f1_2.c(4280690214L) // 4280690214
    var nortaDexChipBG = d1_2.b
    var headingTextColor = d1_2.g
    var currencyValueColor = f1_2.c(4293178145L) // 4293178145
    var gotItButtonYellow = f1_2.c(4294962944L) // 4294962944
    var gotItButtonOrange = f1_2.c(4294939648L) // 4294939648
    var betMinusPlusBG = f1_2.c(4286681773L) // 4286681773
    var placeBetBG = f1_2.c(4281808954L) // 4281808954
    var placeBetContainerBG = f1_2.c(4278190080L) // 4278190080
    var roundHistoryPopupBorder = f1_2.c(4279703577L) // 4279703577
    var biggestcoeffItemChipColor = f1_2.c(4280164129L) // 4280164129
    /**
     * This repeats the literal shared by chipBgColor and the other chip backgrounds instead of
     * referencing it. Each one must be changed separately to keep them matching.
     */
    var roundChipBgColor = f1_2.c(4281084716L) // 4281084716
    var biggestCoeffDaySelectorBg = f1_2.c(4280164129L) // 4280164129
    var biggestcoeffItemChipTextColor = f1_2.c(4293592752L) // 4293592752
    var betcontainerRowColor = f1_2.c(4284703587L) // 4284703587
    var amountBoxBorderColor = d1_2.l
    var coeffColor = f1_2.c(4292136158L) // 4292136158
    var betAmountColor = f1_2.c(4292072403L) // 4292072403
    var seedDescriptionTextColor = f1_2.c(4283389025L) // 4283389025
    var fbgWarnColor = f1_2.c(4289172300L) // 4289172300
    var chatIconColor = f1_2.c(4283215696L) // 4283215696
    var provablyBoxBorderLineColor = f1_2.c(4281874488L) // 4281874488
    var provablyFairSettingsBorderLineColor = f1_2.c(4281809468L) // 4281809468
    var maxPayoutTextColor = d1_2.d
    var errorToastBgColor = f1_2.c(3861514762L) // 3861514762
    var errorToastTextColor = f1_2.c(4294917437L)
    var fairnessBoxColor = f1_2.c(4281874488L) // 4281874488
    var fairnessLineColor = f1_2.c(4283453520L) // 4283453520
    var biggestCoeffBorderColor = f1_2.c(4282466625L) // 4282466625
    var maxPayoutGameColor = f1_2.c(4287137928L)
    /**
     * This reads amountBoxBorderColor at construction, so that property must stay declared above
     * this line. Later writes to amountBoxBorderColor do not carry over.
     */
    var waitingButtonBorderColor = amountBoxBorderColor
    var zalnoTixDialogTextColor = f1_2.c(4280427821L) // 4280427821
    var brGiftColor = f1_2.c(2577141843L) // 2577141843
    var brGiftBorderColor = f1_2.c(4288417875L) // 4288417875
}
