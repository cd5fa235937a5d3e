/*
 * Maps a multiplier coefficient to a chip color resource by picking the nearest threshold at or
 * above it from a fixed table.
 */
package com.velravio.pingpong.utils

import com.velravio.aggregator.R

object CoefficientDisplay {
    private val chipColorList: MutableMap<Double, Int> = mutableMapOf(
        1.19 to R.color.sh_chip1,
        1.79 to R.color.sh_chip2,
        3.59 to R.color.sh_chip3,
        7.19 to R.color.sh_chip4,
        14.39 to R.color.sh_chip5,
        28.79 to R.color.sh_chip6,
        28.81 to R.color.sh_chip7
    )

    /**
     * An exact key match wins, otherwise the smallest key above the coefficient does, otherwise
     * sh_chip7. For example, 2.5 gives 3.59 and sh_chip3, 1.0 gives 1.19 and sh_chip1, and 30.0
     * finds no higher key and stays sh_chip7.
     */
    fun getChipColor(currentCoefficient: Double) : Int {

        val firstChipColor = chipColorList[1.19]
        var defaultColor = R.color.sh_chip7
        var chipLowerValue = 0.0
        var chipHigherValue = 0.0
        chipColorList.forEach {
            if (it.key < currentCoefficient) {
                if (chipLowerValue == 0.0) {
                    chipLowerValue = it.key
                } else {
                    if (it.key > chipLowerValue) {
                        chipLowerValue = it.key
                    }
                }
            } else if (it.key > currentCoefficient) {
                // A value of 0.0 means no higher key has been seen yet, and all keys are positive,
                // so this does not clash with a real key.
                if (chipHigherValue == 0.0) {
                    chipHigherValue = it.key
                    defaultColor = it.value
                } else {
                    if (it.key < chipHigherValue) {
                        chipHigherValue = it.key
                        defaultColor = it.value
                    }
                }
            } else {
                // This uses exact Double equality, and the return inside the forEach lambda is
                // non-local, so getChipColor exits at once.
                defaultColor = it.value
                return defaultColor
            }
        }
        return defaultColor
    }

}
