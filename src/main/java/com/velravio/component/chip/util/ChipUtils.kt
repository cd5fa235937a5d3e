package com.velravio.component.chip.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Chip and limit amounts as the chip strip writes them. */
object ChipUtils {
    /** 500 -> "500", 2500 -> "2.5K", 1000000 -> "1M"; up to two decimals, trailing zeros dropped. */
    fun formatWithUnit(value: Double): String {
        val (scaled, unit) = when {
            value >= 1_000_000 -> value / 1_000_000 to "M"
            value >= 1_000 -> value / 1_000 to "K"
            else -> value to ""
        }
        return BigDecimal.valueOf(scaled).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + unit
    }
}
