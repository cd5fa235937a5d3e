package com.velravio.goldmine.uihelper

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.goldmine.data.domain.TGAutoSpin
import com.velravio.goldmine.uihelper.TGBetCountHelper.Companion.INFINITY_SIGN
import kotlinx.coroutines.flow.MutableStateFlow

/** What [TGBetCountHelper] does: the number of auto bets, within the limits, or endless (the max). */

private fun MutableStateFlow<TextFieldValue>.set(text: String) {
    value = TextFieldValue(text, TextRange(text.length))
}

private fun MutableStateFlow<TextFieldValue>.setCount(count: Int, config: TGAutoSpin) =
    set(count.coerceIn(config.minSpin, config.maxSpin).toString())

internal fun addBetCountFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>, config: TGAutoSpin) {
    val count = flow.value.text.toIntOrNull() ?: return
    flow.setCount(count + config.stepSpin.coerceAtLeast(1), config)
}

internal fun minusBetCountFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>, config: TGAutoSpin) {
    val count = if (flow.value.text == INFINITY_SIGN) config.maxSpin + 1 else flow.value.text.toIntOrNull() ?: return
    flow.setCount(count - config.stepSpin.coerceAtLeast(1), config)
}

internal fun minBetCountFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>, config: TGAutoSpin) =
    flow.setCount(config.minSpin, config)

/** The max is endless bets. */
internal fun maxBetCountFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>) = flow.set(INFINITY_SIGN)

/** One auto bet was placed: one fewer left (endless stays endless). */
internal suspend fun consumeBetCountFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>) {
    val count = flow.value.text.toIntOrNull() ?: return
    flow.set((count - 1).coerceAtLeast(0).toString())
}

/** Corrects a typed count: unreadable becomes the default, the rest is kept within the limits. */
internal fun formatBetCountFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>, config: TGAutoSpin) {
    if (flow.value.text == INFINITY_SIGN) return
    flow.setCount(flow.value.text.toIntOrNull() ?: config.defaultSpin, config)
}

internal suspend fun formatValueFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>, spin: TGAutoSpin) =
    formatBetCountFor(helper, flow, spin)

/** After the auto bets ran out: back to the default count. */
internal suspend fun formatValueToDefaultFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>, spin: TGAutoSpin) {
    val count = flow.value.text.toIntOrNull()
    if (count == null || count <= 0) flow.setCount(spin.defaultSpin, spin)
}

internal suspend fun initValueFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>, spin: TGAutoSpin) =
    flow.setCount(spin.defaultSpin, spin)

/** Typing: digits only. */
internal fun updateBetAmountFor(helper: TGBetCountHelper, flow: MutableStateFlow<TextFieldValue>, count: TextFieldValue, config: TGAutoSpin) {
    if (count.text.all { it.isDigit() } && count.text.length <= config.maxSpin.toString().length) flow.value = count
}
