package com.velravio.goldmine.uihelper

import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGBetAmountValue
import i3.k0_2
import ul0.q1_2

/**
 * Each member is an extension on q1_2 that forwards to a top-level function, passing this helper
 * as the first argument so the logic can live outside the interface.
 */
internal interface TGAmountHelper {

    /**
     * The receiver is what the result is written to; config supplies the amount rules.
     */
    fun q1_2<TGBetAmountValue>.addBetAmount(config: TGBetAmount) {
        addBetAmountFor(this@TGAmountHelper, this, config)
    }

    fun q1_2<TGBetAmountValue>.formatAmount(config: TGBetAmount) {
        formatAmountFor(this@TGAmountHelper, this, config)
    }

    fun String.formatBetAmount(): String {
        return formatBetAmountFor(this@TGAmountHelper, this)
    }

    fun q1_2<TGBetAmountValue>.initAmount(config: TGBetAmount) {
        initAmountFor(this@TGAmountHelper, this, config)
    }

    fun q1_2<TGBetAmountValue>.maxBetAmount(config: TGBetAmount) {
        maxBetAmountFor(this@TGAmountHelper, this, config)
    }

    fun q1_2<TGBetAmountValue>.minBetAmount(config: TGBetAmount) {
        minBetAmountFor(this@TGAmountHelper, this, config)
    }

    fun q1_2<TGBetAmountValue>.minusBetAmount(config: TGBetAmount) {
        minusBetAmountFor(this@TGAmountHelper, this, config)
    }

    /**
     * Same forwarding pattern, with input as the k0_2 value being applied.
     */
    fun q1_2<TGBetAmountValue>.updateBetAmount(input: k0_2, config: TGBetAmount) {
        updateBetAmountFor(this@TGAmountHelper, this, input, config)
    }

}
