package com.velravio.crash.constant

import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors

/** What a bet container is drawn with: the game's colours, the bet button's gif, and a reset of all its inputs. */
data class BetContainerDataClass(
    val gameColor: BaseColors,
    val buildVariantColors: BuildVariantColors,
    val showGif: Boolean = false,
    val resetWhole: Boolean = false,
)
