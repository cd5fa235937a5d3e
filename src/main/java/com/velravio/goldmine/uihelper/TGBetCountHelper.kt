package com.velravio.goldmine.uihelper

import com.velravio.goldmine.data.domain.TGAutoSpin
import i3.k0_2
import ul0.q1_2

/**
 * Same forwarding pattern as TGAmountHelper, with the bet count held as k0_2 and rules taken from
 * TGAutoSpin.
 */
internal interface TGBetCountHelper {

    companion object {
        /**
         * Unicode infinity symbol, kept as a constant for callers to display.
         */
        const val INFINITY_SIGN = "\u221e"
    }

    fun q1_2<k0_2>.addBetCount(config: TGAutoSpin) {
        addBetCountFor(this@TGBetCountHelper, this, config)
    }

    /**
     * Suspending, so it may only be called from a coroutine; the same holds for the other suspend
     * members.
     */
    suspend fun q1_2<k0_2>.consumeBetCount() {
        consumeBetCountFor(this@TGBetCountHelper, this)
    }

    fun q1_2<k0_2>.format(config: TGAutoSpin) {
        formatBetCountFor(this@TGBetCountHelper, this, config)
    }

    suspend fun q1_2<k0_2>.formatValue(spin: TGAutoSpin) {
        return formatValueFor(this@TGBetCountHelper, this, spin)
    }

    suspend fun q1_2<k0_2>.formatValueToDefault(spin: TGAutoSpin) {
        return formatValueToDefaultFor(this@TGBetCountHelper, this, spin)
    }

    suspend fun q1_2<k0_2>.initValue(spin: TGAutoSpin) {
        initValueFor(this@TGBetCountHelper, this, spin)
    }

    /**
     * Unlike minBetCount, this takes no config, so the shown signature draws the maximum from
     * nothing but the receiver.
     */
    fun q1_2<k0_2>.maxBetCount() {
        maxBetCountFor(this@TGBetCountHelper, this)
    }

    fun q1_2<k0_2>.minBetCount(config: TGAutoSpin) {
        minBetCountFor(this@TGBetCountHelper, this, config)
    }

    fun q1_2<k0_2>.minusBetCount(config: TGAutoSpin) {
        minusBetCountFor(this@TGBetCountHelper, this, config)
    }

    fun q1_2<k0_2>.updateBetAmount(count: k0_2, config: TGAutoSpin) {
        updateBetAmountFor(this@TGBetCountHelper, this, count, config)
    }

}
