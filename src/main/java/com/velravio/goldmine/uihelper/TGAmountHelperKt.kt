package com.velravio.goldmine.uihelper

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGBetAmountValue
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow

/** What [TGAmountHelper] does: the stake steps by the cave's step, and min, max and correction keep it within the cave's limits. */

private fun TextFieldValue(text: String) = TextFieldValue(text, TextRange(text.length))

private fun MutableStateFlow<TGBetAmountValue>.setAmount(helper: TGAmountHelper, amount: BigDecimal, config: TGBetAmount) {
    val clamped = amount.max(BigDecimal.valueOf(config.minAmount)).min(BigDecimal.valueOf(config.maxAmount))
    value = TGBetAmountValue.Amount(TextFieldValue(formatBetAmountFor(helper, clamped.toPlainString())))
}

/** Steps the stake of a typed amount; a gift's amount stays as it is. */
private fun MutableStateFlow<TGBetAmountValue>.step(helper: TGAmountHelper, config: TGBetAmount, sign: Int) {
    val current = value as? TGBetAmountValue.Amount ?: return
    val amount = current.text.toBigDecimalOrNull() ?: BigDecimal.valueOf(config.minAmount)
    setAmount(helper, amount + BigDecimal.valueOf(config.stepAmount) * BigDecimal(sign), config)
}

internal fun addBetAmountFor(helper: TGAmountHelper, flow: MutableStateFlow<TGBetAmountValue>, config: TGBetAmount) =
    flow.step(helper, config, 1)

internal fun minusBetAmountFor(helper: TGAmountHelper, flow: MutableStateFlow<TGBetAmountValue>, config: TGBetAmount) =
    flow.step(helper, config, -1)

internal fun minBetAmountFor(helper: TGAmountHelper, flow: MutableStateFlow<TGBetAmountValue>, config: TGBetAmount) =
    flow.setAmount(helper, BigDecimal.valueOf(config.minAmount), config)

internal fun maxBetAmountFor(helper: TGAmountHelper, flow: MutableStateFlow<TGBetAmountValue>, config: TGBetAmount) =
    flow.setAmount(helper, BigDecimal.valueOf(config.maxAmount), config)

internal fun initAmountFor(helper: TGAmountHelper, flow: MutableStateFlow<TGBetAmountValue>, config: TGBetAmount) =
    flow.setAmount(helper, BigDecimal.valueOf(config.defaultAmount), config)

/** Corrects a typed stake: empty or unreadable becomes the minimum, the rest is kept within the limits. */
internal fun formatAmountFor(helper: TGAmountHelper, flow: MutableStateFlow<TGBetAmountValue>, config: TGBetAmount) {
    val current = flow.value as? TGBetAmountValue.Amount ?: return
    flow.setAmount(helper, current.text.toBigDecimalOrNull() ?: BigDecimal.valueOf(config.minAmount), config)
}

/** Two decimals, cut rather than rounded. */
internal fun formatBetAmountFor(helper: TGAmountHelper, amount: String): String =
    amount.toBigDecimalOrNull()?.setScale(2, RoundingMode.DOWN)?.toPlainString() ?: amount

/** Typing: digits with at most one point and two decimals are taken; anything else is refused. */
internal fun updateBetAmountFor(helper: TGAmountHelper, flow: MutableStateFlow<TGBetAmountValue>, input: TextFieldValue, config: TGBetAmount) {
    if (input.text.isEmpty() || AMOUNT_INPUT.matches(input.text)) flow.value = TGBetAmountValue.Amount(input)
}

private val AMOUNT_INPUT = Regex("""\d+(\.\d{0,2})?""")
