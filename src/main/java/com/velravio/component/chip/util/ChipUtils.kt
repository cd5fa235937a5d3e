package com.velravio.component.chip.util

import com.velravio.soldevo.util.SoldeVoAmountFormater

/**
 * A chip's amount as its label: at most three digits and a unit (K, M, ...), the shortening the games' chips use.
 */
object ChipUtils {
    fun formatWithUnit(value: Double): String = SoldeVoAmountFormater.formatWithUnit(value)
}
