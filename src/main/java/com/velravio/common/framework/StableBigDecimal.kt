/*
 * Wraps a BigDecimal in an inline value class so that arithmetic, comparison and formatting all go
 * through one type. The operators accept another StableBigDecimal or an Int, Long or Double, and
 * convert primitives with BigDecimal.valueOf. Top-level extensions convert primitives on the
 * left-hand side through getBd, which calls bdOf. Operator division keeps the dividend's scale,
 * while safeDiv divides to a MathContext precision instead. compareTo ignores scale, so 1.0 and
 * 1.00 compare as 0, but == on the wrapper uses BigDecimal equality, which also checks scale.
 */
package com.velravio.common.framework

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

@JvmInline
value class StableBigDecimal(val value: BigDecimal) : Comparable<StableBigDecimal> {
    operator fun minus(other: StableBigDecimal) = StableBigDecimal(this.value.minus(other.value))

    operator fun times(other: StableBigDecimal) = StableBigDecimal(this.value.times(other.value))

    /**
     * The result takes this value's scale, rounded HALF_EVEN. For example, 1 / 3 gives 0, while
     * 1.00 / 3 gives 0.33. A zero divisor throws ArithmeticException.
     */
    operator fun div(other: StableBigDecimal) = StableBigDecimal(this.value.divide(other.value, RoundingMode.HALF_EVEN))

    operator fun plus(other: StableBigDecimal) = StableBigDecimal(this.value.plus(other.value))

    /**
     * The remainder takes the sign of the dividend, so -7 % 3 gives -1.
     */
    operator fun rem(other: StableBigDecimal) = StableBigDecimal(this.value.rem(other.value))

    operator fun rangeTo(other: StableBigDecimal) = StableBigDecimalRange(this, other)

    override operator fun compareTo(other: StableBigDecimal): Int = this.value.compareTo(other.value)

    operator fun plus(other: Int): StableBigDecimal = StableBigDecimal(value = this.value.plus(BigDecimal.valueOf(other.toLong())))

    operator fun plus(other: Long): StableBigDecimal = StableBigDecimal(value = this.value.plus(BigDecimal.valueOf(other)))

    /**
     * valueOf(Double) goes through the double's shortest decimal string, so 0.1 adds exactly 0.1
     * and 1 + 0.1 gives 1.1.
     */
    operator fun plus(other: Double): StableBigDecimal = StableBigDecimal(value = this.value.plus(BigDecimal.valueOf(other)))

    /**
     * Returns a copy of this [StableBigDecimal] with the scale of the value set to
     * [scale], rounded with [mode].
     */
    fun setScale(scale: Int, mode: RoundingMode): StableBigDecimal {
        return StableBigDecimal(value.setScale(scale, mode))
    }

    operator fun minus(other: Int): StableBigDecimal {
        return StableBigDecimal(value.minus(BigDecimal.valueOf(other.toLong())))
    }

    operator fun minus(other: Double): StableBigDecimal {
        return StableBigDecimal(this.value.minus(BigDecimal.valueOf(other)))
    }

    operator fun minus(other: Long): StableBigDecimal {
        return StableBigDecimal(this.value.minus(BigDecimal.valueOf(other)))
    }

    operator fun div(other: Int): StableBigDecimal {
        return StableBigDecimal(this.value.divide(BigDecimal.valueOf(other.toLong()), RoundingMode.HALF_EVEN))
    }

    operator fun div(other: Long): StableBigDecimal {
        return StableBigDecimal(this.value.divide(BigDecimal.valueOf(other), RoundingMode.HALF_EVEN))
    }

    /**
     * The divisor's scale does not matter here, only the dividend's. For example, 5 / 2.0 computes
     * 2.5 at scale 0, and HALF_EVEN rounds it to 2.
     */
    operator fun div(other: Double): StableBigDecimal {
        return StableBigDecimal(this.value.divide(BigDecimal.valueOf(other), RoundingMode.HALF_EVEN))
    }

    operator fun times(other: Int): StableBigDecimal {
        return StableBigDecimal(this.value.times(BigDecimal.valueOf(other.toLong())))
    }

    operator fun times(other: Long): StableBigDecimal {
        return StableBigDecimal(this.value.times(BigDecimal.valueOf(other)))
    }

    operator fun times(other: Double): StableBigDecimal {
        return StableBigDecimal(this.value.times(BigDecimal.valueOf(other)))
    }

    operator fun rem(other: Int): StableBigDecimal {
        return StableBigDecimal(this.value.rem(BigDecimal.valueOf(other.toLong())))
    }

    operator fun rem(other: Long): StableBigDecimal {
        return StableBigDecimal(this.value.rem(BigDecimal.valueOf(other)))
    }

    operator fun rem(other: Double): StableBigDecimal {
        return StableBigDecimal(this.value.rem(BigDecimal.valueOf(other)))
    }

    /**
     * The zero branch always yields scale 0, so 0.000 becomes 0. Other values lose trailing zeros:
     * 1.200 becomes 1.2, and 1200 becomes scale -2, which toString still prints as 1200.
     */
    fun normalize(): StableBigDecimal {
        return StableBigDecimal(if (value.signum() == 0) {
            BigDecimal(BigInteger.ZERO, 0)
        } else {
            this.value.stripTrailingZeros()
        })
    }

    /**
     * Throws ArithmeticException if any nonzero fraction remains or the value is out of Int range.
     * For example, 2.00 gives 2, but 2.50 throws.
     */
    fun toIntExact(): Int {
        return this.value.intValueExact()
    }

    fun toLongExact(): Long {
        return this.value.longValueExact()
    }

    /**
     * May lose digits beyond double precision.
     */
    fun toDouble(): Double {
        return this.value.toDouble()
    }

    fun abs(): StableBigDecimal {
        return StableBigDecimal(this.value.abs())
    }

    operator fun unaryMinus(): StableBigDecimal {
        return StableBigDecimal(this.value.negate())
    }

    /**
     * For example, precision 3 with HALF_UP turns 123.456 into 123.
     */
    fun round(mc: MathContext): StableBigDecimal {
        return StableBigDecimal(this.value.round(mc))
    }

    /**
     * Does the same as normalize, including the scale-0 zero.
     */
    fun stripTrailingZeros(): StableBigDecimal {
        return StableBigDecimal(if (value.signum() == 0) {
            BigDecimal(BigInteger.ZERO, 0)
        } else {
            this.value.stripTrailingZeros()
        })
    }

    /**
     * toPlainString never uses exponent notation, so scale -2 prints as 1200 rather than 1.2E+3.
     */
    override fun toString(): String {
        return this.value.toPlainString()
    }

    companion object {
        val ZERO: StableBigDecimal = StableBigDecimal(BigDecimal.ZERO)
        val ONE: StableBigDecimal = StableBigDecimal(BigDecimal.ONE)
        val TEN: StableBigDecimal = StableBigDecimal(BigDecimal.TEN)

        /**
         * Builds an unscaled value and a scale; for example, of(123, 2) is 1.23.
         */
        fun of(value: Long, scale: Int): StableBigDecimal {
            return StableBigDecimal(BigDecimal.valueOf(value, scale))
        }

        /**
         * Throws NumberFormatException on text that is not a number. The text's scale is kept, so
         * "1.50" has scale 2.
         */
        fun parse(str: String): StableBigDecimal {
            return StableBigDecimal(BigDecimal(str))
        }
    }
}

/**
 * These extensions have no operator modifier, so they are called by name, as in 3.minus(bd). They
 * return a StableBigDecimal.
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
inline fun bdOf(value: String) = StableBigDecimal(BigDecimal(value))
inline fun bdOf(value: Long) = StableBigDecimal(BigDecimal.valueOf(value))
inline fun bdOf(value: Double) = StableBigDecimal(BigDecimal.valueOf(value))

inline fun StableBigDecimal.precision(): Int = this.value.precision()
inline fun StableBigDecimal.scale(): Int = this.value.scale()
/**
 * Without a MathContext the power is exact, the scale is multiplied by x, and a negative x throws.
 * With a MathContext the result is rounded to its precision.
 */
inline fun StableBigDecimal.pow(x: Int, mathContext: MathContext? = null) =
    StableBigDecimal(if (mathContext == null) this.value.pow(x) else this.value.pow(x, mathContext))

// When fixed is false, trailing fraction digits are not padded with zeros.
inline fun StableBigDecimal.formatedString(axisLabelScale: Int = 0, fixed: Boolean = true, decimalFormat: Boolean = true): String {
    // Locale.US gives a dot as the decimal separator and a comma for grouping, and a new formatter
    // is made on each call.
    val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
    format.isGroupingUsed = decimalFormat

    // For example, 1234.5 with axisLabelScale 2 gives "1,234.50" when fixed is true and "1,234.5"
    // when it is false.
    format.maximumFractionDigits = axisLabelScale
    format.minimumFractionDigits = if (!fixed) 0 else axisLabelScale

    // For example, 2.345 with axisLabelScale 2 gives "2.35".
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(this.value)
}

/**
 * Unlike div, the result has the context's precision rather than the dividend's scale. With
 * DECIMAL64, 1 safeDiv 3 gives 0.3333333333333333, and a zero divisor still throws.
 */
inline fun StableBigDecimal.safeDiv(other: StableBigDecimal, mc: MathContext = MathContext.DECIMAL64): StableBigDecimal {
    return StableBigDecimal(this.value.divide(other.value, mc))
}

inline fun Int.getBd(): StableBigDecimal = bdOf(this)
inline fun Long.getBd(): StableBigDecimal = bdOf(this)
inline fun Double.getBd(): StableBigDecimal = bdOf(this)
inline fun String.getBd(): StableBigDecimal = bdOf(this)
