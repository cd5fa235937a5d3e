/*
 * Shortens an amount to at most three characters of digits plus unit letter, using the unit
 * letters K through E. It first divides by 1000 to pick the unit, then tries fewer and fewer
 * decimals until the string fits. If nothing fits, it hands a rounded integer and the unit to
 * CoefficientFormatter.
 */
package com.velravio.soldevo.util

import com.velravio.commons.views.CoefficientFormatter

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

object SoldeVoAmountFormater {
    fun formatWithUnit(value: Double): String {
        val units = listOf("", "K", "M", "G", "T", "P", "E")
        var index = 0
        var number = value

        // The loop stops at the last unit, E, however large the value is. Values below 1000,
        // including negatives, are not divided at all.
        while (number >= 1000 && index < units.lastIndex) {
            number /= 1000
            index++
        }

        val unit = units[index]
        var decimals = 2 // start with 2 decimals for precision

        // This tries 2, then 1, then 0 decimals and returns the first result that fits. For
        // 1234567: the number becomes 1.234567 with unit M; 1.23 gives 3 digits plus 1 letter,
        // which is 4; 1.2 gives 3, so the result is "1.2M".
        while (decimals >= 0) {
            val decimal = BigDecimal(number).setScale(decimals, RoundingMode.HALF_UP)
            // A zero result is replaced with a plain scale-0 zero, so it prints as "0".
            val plain = (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
                .toPlainString()
            val formatted = if (plain.contains(".")) {
                plain.replace(".", "")
            } else {
                plain
            }
            val digitCount = formatted.length

            // A minus sign counts toward the length. 999.6 never fits, because rounding to 0
            // decimals gives "1000", so it reaches the fallback.
            if (unit.length + digitCount <= 3) {
                return "$plain$unit"
            } else {
                decimals--
            }
        }

        // fallback - no decimals, just return the integer part + unit
        return CoefficientFormatter.format(BigDecimal(number).setScale(0, RoundingMode.HALF_UP).toPlainString(), unit)
    }

}
