/*
 * Gives implementing classes auto-spin bet-count operations on a MutableStateFlow of
 * TextFieldValue, with rules from TGAutoSpin. Four of them are suspend functions: consumeBetCount,
 * formatValue, formatValueToDefault and initValue. Callers must therefore run those four from a
 * coroutine, while the rest can be called directly.
 */
package com.velravio.goldmine.uihelper

import com.velravio.goldmine.data.domain.TGAutoSpin
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Same forwarding pattern as TGAmountHelper, with the bet count held as TextFieldValue and rules taken from
 * TGAutoSpin.
 */
internal interface TGBetCountHelper {

    companion object {
        /**
         * The Unicode infinity symbol; as a companion const it is reachable as
         * TGBetCountHelper.INFINITY_SIGN without an instance.
         */
        const val INFINITY_SIGN = "\u221e"
    }

    fun MutableStateFlow<TextFieldValue>.addBetCount(config: TGAutoSpin) {
        addBetCountFor(this@TGBetCountHelper, this, config)
    }

    suspend fun MutableStateFlow<TextFieldValue>.consumeBetCount() {
        consumeBetCountFor(this@TGBetCountHelper, this)
    }

    fun MutableStateFlow<TextFieldValue>.format(config: TGAutoSpin) {
        formatBetCountFor(this@TGBetCountHelper, this, config)
    }

    suspend fun MutableStateFlow<TextFieldValue>.formatValue(spin: TGAutoSpin) {
        return formatValueFor(this@TGBetCountHelper, this, spin)
    }

    suspend fun MutableStateFlow<TextFieldValue>.formatValueToDefault(spin: TGAutoSpin) {
        return formatValueToDefaultFor(this@TGBetCountHelper, this, spin)
    }

    suspend fun MutableStateFlow<TextFieldValue>.initValue(spin: TGAutoSpin) {
        initValueFor(this@TGBetCountHelper, this, spin)
    }

    /**
     * Takes no TGAutoSpin, unlike minBetCount and minusBetCount, so whatever maximum it sets
     * cannot come from that config.
     */
    fun MutableStateFlow<TextFieldValue>.maxBetCount() {
        maxBetCountFor(this@TGBetCountHelper, this)
    }

    fun MutableStateFlow<TextFieldValue>.minBetCount(config: TGAutoSpin) {
        minBetCountFor(this@TGBetCountHelper, this, config)
    }

    fun MutableStateFlow<TextFieldValue>.minusBetCount(config: TGAutoSpin) {
        minusBetCountFor(this@TGBetCountHelper, this, config)
    }

    /**
     * Shares its name with TGAmountHelper's updateBetAmount, but the config type differs
     * (TGAutoSpin vs TGBetAmount). A class implementing both interfaces therefore gets two
     * distinct overloads.
     */
    fun MutableStateFlow<TextFieldValue>.updateBetAmount(count: TextFieldValue, config: TGAutoSpin) {
        updateBetAmountFor(this@TGBetCountHelper, this, count, config)
    }

}
