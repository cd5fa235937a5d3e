/*
 * Holds a closed range of StableBigDecimal values and tests whether a value falls within both
 * bounds.
 */
package com.velravio.common.framework

data class StableBigDecimalRange(
    val start: StableBigDecimal,
    val endInclusive: StableBigDecimal,
){
    operator fun contains(
        x: StableBigDecimal,
    ): Boolean {
        // Both bounds count as inside; if start exceeds endInclusive, no value is contained.
        return !(x.value < start.value) && !(x.value > endInclusive.value)
    }
}
