package com.velravio.commons.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** What a number is formatted as. */
enum class UtilityOperation {
    AMOUNT,
}

/** The games' number formats: an amount has two decimals at most and is rounded down. */
object FormatterProvider {
    fun getFormatter(operation: UtilityOperation): DecimalFormat = when (operation) {
        UtilityOperation.AMOUNT -> DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.DOWN }
    }
}
