/*
 * Maps a multiplier to a chip color resource, using one of two threshold tables. Each lookup
 * returns the color of the smallest threshold at or above the multiplier. If the multiplier is
 * above every threshold, it returns a fixed top color.
 */
package com.velravio.sportyherov2.utils

import com.velravio.aggregator.R

object CoefficientDisplay {
    private val chipColorList = mapOf(
        Pair(1.19, R.color.sh_chip1),
        Pair(1.79, R.color.sh_chip2),
        Pair(3.59, R.color.sh_chip3),
        Pair(7.19, R.color.sh_chip4),
        Pair(14.39, R.color.sh_chip5),
        Pair(28.79, R.color.sh_chip6),
        Pair(28.81, R.color.sh_chip7)
    )
    private val chipColorListForSh = mapOf(
        Pair(1.5, R.color.sh_chip1_v2),
        Pair(4.9, R.color.sh_chip2_v2),
        Pair(9.9, R.color.sh_chip3_v2),
        Pair(18.9, R.color.sh_chip4_v2),
        Pair(58.79, R.color.sh_chip6_v2)
    )

    /**
     * Example: for 2.0 the keys 1.19 and 1.79 are smaller, and 3.59 is the smallest larger key, so
     * sh_chip3 is returned. For 30.0 no key is larger, so the sh_chip7 default stays.
     */
    fun getChipColor(multiplier: Double): Int {
        //Get Any From Index0
        val anyValue = chipColorList[1.19]
        var keyLess: Double = 0.0
        var keyMore: Double = 0.0

        var valueMore: Int = R.color.sh_chip7
        chipColorList.forEach { (key, value) ->
            if (key < multiplier) {
                if (keyLess == 0.0)
                    keyLess = key
                else if (key > keyLess)
                    keyLess = key
            } else if (key > multiplier) {
                // 0.0 means that no larger key has been seen yet, which works because every key is
                // positive. Map order does not matter, since only the minimum is kept.
                if (keyMore == 0.0) {
                    keyMore = key
                    valueMore = value
                } else if (key < keyMore) {
                    keyMore = key
                    valueMore = value
                }
            } else {
                // A key equal to the multiplier wins at once, so 1.79 gives sh_chip2 rather than
                // sh_chip3.
                return value
            }
        }

        return if (valueMore != R.color.sh_chip7) valueMore else valueMore
    }

    /**
     * Runs the same search over the second table, so 20.0 resolves to 58.79 and sh_chip6_v2, and
     * anything above 58.79 gets sh_chip7_v2.
     */
    fun getChipColorForSh(multiplier: Double): Int {
        val anyValue = chipColorListForSh[1.19]
        var keyLess: Double = 0.0
        var keyMore: Double = 0.0

        var valueMore: Int = R.color.sh_chip7_v2
        chipColorListForSh.forEach { (key, value) ->
            if (key < multiplier) {
                if (keyLess == 0.0)
                    keyLess = key
                else if (key > keyLess)
                    keyLess = key
            } else if (key > multiplier) {
                if (keyMore == 0.0) {
                    keyMore = key
                    valueMore = value
                } else if (key < keyMore) {
                    keyMore = key
                    valueMore = value
                }
            } else {
                return value
            }
        }

        return if (valueMore != R.color.sh_chip7_v2) valueMore else valueMore
    }
}
