package com.velravio.common.framework

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * These are plain extension functions without the operator modifier, so they are called as
 * 5.minus(x), not 5 - x.
 */
inline fun Int.minus(bd: StableBigDecimal) = this.getBd() - bd
inline fun Int.div(bd: StableBigDecimal) = this.getBd() / bd
inline fun Int.rem(bd: StableBigDecimal) = this.getBd() % bd
inline fun Int.plus(bd: StableBigDecimal) = this.getBd() + bd
inline fun Int.times(bd: StableBigDecimal) = this.getBd() * bd

inline fun Long.minus(bd: StableBigDecimal) = this.getBd() - bd
inline fun Long.div(bd: StableBigDecimal) = this.getBd() / bd
inline fun Long.rem(bd: StableBigDecimal) = this.getBd() % bd
inline fun Long.plus(bd: StableBigDecimal) = this.getBd() + bd
inline fun Long.times(bd: StableBigDecimal) = this.getBd() * bd

inline fun Double.minus(bd: StableBigDecimal) = this.getBd() - bd
inline fun Double.div(bd: StableBigDecimal) = this.getBd() / bd
inline fun Double.rem(bd: StableBigDecimal) = this.getBd() % bd
inline fun Double.plus(bd: StableBigDecimal) = this.getBd() + bd
inline fun Double.times(bd: StableBigDecimal) = this.getBd() * bd

inline fun bdOf(value: Int) = StableBigDecimal(BigDecimal.valueOf(value.toLong()))
/**
 * Throws NumberFormatException when the string is not a decimal number.
 */
inline fun bdOf(value: String) = StableBigDecimal(BigDecimal(value))
inline fun bdOf(value: Long) = StableBigDecimal(BigDecimal.valueOf(value))
/**
 * valueOf goes through the Double's shortest string form, so 0.1 becomes exactly 0.1 rather than
 * its binary expansion.
 */
inline fun bdOf(value: Double) = StableBigDecimal(BigDecimal.valueOf(value))

inline fun StableBigDecimal.precision(): Int = this.value.precision()
inline fun StableBigDecimal.scale(): Int = this.value.scale()
/**
 * Without a MathContext the result is exact, and a negative exponent throws ArithmeticException.
 */
inline fun StableBigDecimal.pow(x: Int, mathContext: MathContext? = null) =
    StableBigDecimal(if (mathContext == null) this.value.pow(x) else this.value.pow(x, mathContext))

// When fixed is false, trailing fraction digits are not padded with zeros.
inline fun StableBigDecimal.formatedString(axisLabelScale: Int = 0, fixed: Boolean = true, decimalFormat: Boolean = true): String {
    // Locale.US keeps '.' as the decimal separator and ',' for grouping on every device.
    val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
    format.isGroupingUsed = decimalFormat

    format.maximumFractionDigits = axisLabelScale
    format.minimumFractionDigits = if (!fixed) 0 else axisLabelScale

    // For example, 1234.565 with scale 2 gives "1,234.57", and 1234.5 gives "1,234.50", or
    // "1,234.5" when fixed is false.
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(this.value)
}

/**
 * The MathContext bounds the digits, so 1/3 rounds to 16 digits instead of throwing, though a zero
 * divisor still throws.
 */
inline fun StableBigDecimal.safeDiv(other: StableBigDecimal, mc: MathContext = MathContext.DECIMAL64): StableBigDecimal {
    return StableBigDecimal(this.value.divide(other.value, mc))
}

inline fun Int.getBd(): StableBigDecimal = bdOf(this)
inline fun Long.getBd(): StableBigDecimal = bdOf(this)
inline fun Double.getBd(): StableBigDecimal = bdOf(this)
inline fun String.getBd(): StableBigDecimal = bdOf(this)
