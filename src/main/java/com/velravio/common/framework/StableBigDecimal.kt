package com.velravio.common.framework

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode

@JvmInline
value class StableBigDecimal(val value: BigDecimal) : Comparable<StableBigDecimal> {
    operator fun minus(other: StableBigDecimal) = StableBigDecimal(this.value.minus(other.value))

    operator fun times(other: StableBigDecimal) = StableBigDecimal(this.value.times(other.value))

    /**
     * Division keeps this value's scale and rounds HALF_EVEN, so 1 / 3 gives 0, and 1.00 / 3 gives
     * 0.33; a zero divisor throws ArithmeticException.
     */
    operator fun div(other: StableBigDecimal) = StableBigDecimal(this.value.divide(other.value, RoundingMode.HALF_EVEN))

    operator fun plus(other: StableBigDecimal) = StableBigDecimal(this.value.plus(other.value))

    operator fun rem(other: StableBigDecimal) = StableBigDecimal(this.value.rem(other.value))

    operator fun rangeTo(other: StableBigDecimal) = StableBigDecimalRange(this, other)

    override operator fun compareTo(other: StableBigDecimal): Int = this.value.compareTo(other.value)

    operator fun plus(other: Int): StableBigDecimal = StableBigDecimal(value = this.value.plus(BigDecimal.valueOf(other.toLong())))

    operator fun plus(other: Long): StableBigDecimal = StableBigDecimal(value = this.value.plus(BigDecimal.valueOf(other)))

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
        // The Int divisor is widened to Long first, so the result keeps this value's scale: 10 / 4
        // gives 2, since 2.5 rounds half-even to 2.
        return StableBigDecimal(this.value.divide(BigDecimal.valueOf(other.toLong()), RoundingMode.HALF_EVEN))
    }

    operator fun div(other: Long): StableBigDecimal {
        return StableBigDecimal(this.value.divide(BigDecimal.valueOf(other), RoundingMode.HALF_EVEN))
    }

    operator fun div(other: Double): StableBigDecimal {
        // BigDecimal.valueOf(Double) goes through the double's shortest decimal string, so 0.1
        // becomes exactly 0.1, not its binary expansion.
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

    fun normalize(): StableBigDecimal {
        // Zero is rebuilt with scale 0 because stripTrailingZeros on a zero such as 0.000 would
        // keep a nonzero scale on older JDKs.
        return StableBigDecimal(if (value.signum() == 0) {
            BigDecimal(BigInteger.ZERO, 0)
        } else {
            this.value.stripTrailingZeros()
        })
    }

    /**
     * Throws ArithmeticException if there is a nonzero fractional part or the value falls outside
     * Int range.
     */
    fun toIntExact(): Int {
        return this.value.intValueExact()
    }

    fun toLongExact(): Long {
        return this.value.longValueExact()
    }

    fun toDouble(): Double {
        return this.value.toDouble()
    }

    fun abs(): StableBigDecimal {
        return StableBigDecimal(this.value.abs())
    }

    operator fun unaryMinus(): StableBigDecimal {
        return StableBigDecimal(this.value.negate())
    }

    fun round(mc: MathContext): StableBigDecimal {
        return StableBigDecimal(this.value.round(mc))
    }

    fun stripTrailingZeros(): StableBigDecimal {
        return StableBigDecimal(if (value.signum() == 0) {
            BigDecimal(BigInteger.ZERO, 0)
        } else {
            this.value.stripTrailingZeros()
        })
    }

    /**
     * Plain string avoids exponent notation, so 1E+3 prints as 1000.
     */
    override fun toString(): String {
        return this.value.toPlainString()
    }

    companion object {
        val ZERO: StableBigDecimal = StableBigDecimal(BigDecimal.ZERO)
        val ONE: StableBigDecimal = StableBigDecimal(BigDecimal.ONE)
        val TEN: StableBigDecimal = StableBigDecimal(BigDecimal.TEN)

        /**
         * Builds value times ten to the minus scale: of(1234, 2) is 12.34.
         */
        fun of(value: Long, scale: Int): StableBigDecimal {
            return StableBigDecimal(BigDecimal.valueOf(value, scale))
        }

        /**
         * Throws NumberFormatException on text that is not a decimal number; the scale follows the
         * text, so "1.50" keeps scale 2.
         */
        fun parse(str: String): StableBigDecimal {
            return StableBigDecimal(BigDecimal(str))
        }
    }
}
