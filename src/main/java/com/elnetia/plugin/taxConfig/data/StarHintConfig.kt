package com.elnetia.plugin.taxConfig.data

/** The starred tax hint under a cash-out: shown or not, and whether only winnings above the stake count as a win. */
data class StarHintConfig(val isEnabled: Boolean, val isWin: Boolean)
