/*
 * Gives any implementing class bet-amount operations as extension methods on its own
 * MutableStateFlow of TGBetAmountValue. Each method passes the helper itself, the receiver and any
 * arguments to a same-named top-level function ending in For, so the logic lives in those
 * functions.
 */
package com.velravio.goldmine.uihelper

import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGBetAmountValue
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.MutableStateFlow

internal interface TGAmountHelper {

    fun MutableStateFlow<TGBetAmountValue>.addBetAmount(config: TGBetAmount) {
        // Inside the extension, this is the flow, while this@TGAmountHelper names the implementing
        // helper; both are handed on.
        addBetAmountFor(this@TGAmountHelper, this, config)
    }

    fun MutableStateFlow<TGBetAmountValue>.formatAmount(config: TGBetAmount) {
        formatAmountFor(this@TGAmountHelper, this, config)
    }

    /**
     * Unlike the rest, this works on a String and returns the formatted text instead of writing to
     * a flow.
     */
    fun String.formatBetAmount(): String {
        return formatBetAmountFor(this@TGAmountHelper, this)
    }

    fun MutableStateFlow<TGBetAmountValue>.initAmount(config: TGBetAmount) {
        initAmountFor(this@TGAmountHelper, this, config)
    }

    fun MutableStateFlow<TGBetAmountValue>.maxBetAmount(config: TGBetAmount) {
        maxBetAmountFor(this@TGAmountHelper, this, config)
    }

    fun MutableStateFlow<TGBetAmountValue>.minBetAmount(config: TGBetAmount) {
        minBetAmountFor(this@TGAmountHelper, this, config)
    }

    fun MutableStateFlow<TGBetAmountValue>.minusBetAmount(config: TGBetAmount) {
        minusBetAmountFor(this@TGAmountHelper, this, config)
    }

    /**
     * Same forwarding pattern, with input as the TextFieldValue value being applied.
     */
    fun MutableStateFlow<TGBetAmountValue>.updateBetAmount(input: TextFieldValue, config: TGBetAmount) {
        updateBetAmountFor(this@TGAmountHelper, this, input, config)
    }

}
