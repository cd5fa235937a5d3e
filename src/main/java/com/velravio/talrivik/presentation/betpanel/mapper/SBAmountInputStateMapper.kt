/*
 * Holds the bet amount in a MutableStateFlow of InternalAmountState and maps it to the panel's
 * AmountInputState. Typed text goes through updateTextFieldValue, which trims leading zeros,
 * rejects negatives and more than two decimals, and caps the value at the maximum. Step operations
 * go through updateAmount, and enabling or disabling switches between an editable field and plain
 * text. Gift states pass through every update unchanged. Text is parsed with safe2bd and written
 * back at a scale of two.
 */
package com.velravio.talrivik.presentation.betpanel.mapper

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.formatedString
import com.velravio.talrivik.presentation.SBBetPanelState
import com.velravio.talrivik.presentation.betpanel.AmountInputState
import com.velravio.talrivik.presentation.betpanel.InputType
import com.velravio.talrivik.presentation.betpanel.InternalAmountState
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal object SBAmountInputStateMapper {

    /**
     * With formatting, the text is parsed and re-formatted as an editable field with the cursor at
     * the end. Without formatting, the text is kept verbatim as non-editable. Text that does not
     * parse leaves the state unchanged.
     */
    private fun MutableStateFlow<InternalAmountState>.enableAmountInput(withFormatting: Boolean) {
        update { state ->
            when (state) {
                is InternalAmountState.Amount -> {
                    val updatedAmount = state.amount.let { inputType ->
                        if (withFormatting) {
                            inputType.text.safe2bd()
                                ?.formatedString(SCALE, decimalFormat = false)
                                ?.let { formattedValue ->
                                    InputType.Editable(
                                        formattedValue.toTextFieldValue()
                                    )
                                }
                        } else {
                            InputType.NonEditable(
                                inputType.text
                            )
                        }
                    } ?: return@update state
                    state.copy(
                        amount = updatedAmount
                    )
                }

                is InternalAmountState.Gift -> state
            }
        }
    }

    internal fun MutableStateFlow<InternalAmountState>.updateTextFieldValue(
        textFieldValue: TextFieldValue,
        maxAmount: StableBigDecimal,
    ) {
        var value = textFieldValue
        val data = value.text
        // Input with a minus sign or a leading dot emits nothing, so the flow keeps its previous
        // value.
        if (!data.contains("-") && !data.startsWith(".")) {
            // Strip leading zeros unless the input currently ends with a decimal point
            if (data.lastOrNull() != '.' && data.startsWith("0") && data.length > 1) {
                // "007.5" becomes "7.5" and "00.5" becomes "0.5"; a lone "0" is kept by the length
                // check.
                value = data.trimStart('0').let { if (it.startsWith(".")) "0$it" else it }.toTextFieldValue()
            }
            // Covers all-zero input such as "000", which trims to an empty string.
            if (value.text.isBlank()) {
                value = "0".toTextFieldValue()
            }
            // Text BigDecimal cannot parse, or with more than two decimals such as "1.234", is
            // ignored.
            runCatching { StableBigDecimal(BigDecimal(value.text)) }.getOrNull()
                ?.takeIf { it.value.scale() <= SCALE }?.let { inputBigDecimal ->
                    when {
                        // Typing 600 against a maximum of 500 shows the formatted maximum instead.
                        // Otherwise the typed value is kept as is, so partial input such as "5."
                        // and its cursor survive.
                        inputBigDecimal.value > maxAmount.value -> {
                            tryEmit(
                                InternalAmountState.Amount(
                                    InputType.Editable(
                                        maxAmount.formatedString(SCALE, decimalFormat = false).toTextFieldValue()
                                    )
                                )

                            )
                        }

                        else -> {
                            tryEmit(
                                InternalAmountState.Amount(
                                    InputType.Editable(value)
                                )
                            )
                        }
                    }
                }
        }
    }

    internal fun MutableStateFlow<InternalAmountState>.disableAmountInput() =
        enableAmountInput(withFormatting = false)

    internal fun MutableStateFlow<InternalAmountState>.enableAmountInput() =
        enableAmountInput(withFormatting = true)

    /**
     * A null value yields defaultValue. With false as the default, unparseable text leaves both
     * stepping flags true and both limit buttons disabled.
     */
    private fun safeCompare(
        value: StableBigDecimal?,
        defaultValue: Boolean,
        action: (StableBigDecimal) -> Boolean,
    ) = value?.let(action) ?: defaultValue

    internal fun SBBetPanelState.toAmountInputState(betAmount: InternalAmountState): AmountInputState =
        when (betAmount) {
            is InternalAmountState.Gift -> AmountInputState.Gift(
                amount = InputType.NonEditable(betAmount.amount.formatedString(SCALE))
            )

            is InternalAmountState.Amount -> {
                val bigDecimalAmount = betAmount.amount.text.safe2bd()
                val formattedViewState = betAmount.amount

                // Stepping is blocked only at exact equality with a limit. compareTo ignores
                // scale, so 5.0 equals 5.00.
                val canDecrement = !safeCompare(
                    value = bigDecimalAmount,
                    defaultValue = false
                ) {
                    it.value.compareTo(minAmount.value) == 0
                }

                val canIncrement = !safeCompare(
                    value = bigDecimalAmount,
                    defaultValue = false
                ) {
                    it.value.compareTo(maxAmount.value) == 0
                }

                // Max is enabled only strictly below the maximum, Min only strictly above the
                // minimum.
                val isLessThanMax = safeCompare(
                    value = bigDecimalAmount,
                    defaultValue = false
                ) {
                    it.value.compareTo(maxAmount.value) < 0
                }

                val isGreaterThanMin = safeCompare(
                    value = bigDecimalAmount,
                    defaultValue = false
                ) {
                    it.value.compareTo(minAmount.value) > 0
                }

                AmountInputState.Amount(
                    amount = formattedViewState,
                    canDecrement = canDecrement,
                    canIncrement = canIncrement,
                    enableMaxButton = isLessThanMax,
                    enableMinButton = isGreaterThanMin
                )

            }
        }

    /**
     * Decimal places accepted from typing and used when formatting.
     */
    private const val SCALE = 2

    /**
     * Applies operation to the parsed amount and keeps the input's kind. Editable results use
     * plain formatting with the cursor at the end, and non-editable ones use default formatting.
     * Unparseable text or a null result leaves the state unchanged.
     */
    internal fun MutableStateFlow<InternalAmountState>.updateAmount(
        operation: StableBigDecimal.() -> StableBigDecimal?
    ) {
        update { state ->
            when (state) {
                is InternalAmountState.Amount -> {

                    val updatedAmount: InputType? =
                        state.amount.let { inputType ->
                            inputType.text.safe2bd()?.let { bigDecimal ->
                                operation(bigDecimal)?.let { updatedBigDecimal ->
                                    when (inputType) {
                                        is InputType.Editable -> {
                                            InputType.Editable(
                                                amount = updatedBigDecimal.formatedString(SCALE, decimalFormat = false)
                                                    .toTextFieldValue()
                                            )
                                        }

                                        is InputType.NonEditable -> {
                                            InputType.NonEditable(amount = updatedBigDecimal.formatedString(SCALE))
                                        }
                                    }
                                }
                            }
                        }
                    updatedAmount?.let { InternalAmountState.Amount(amount = it) } ?: return@update state

                }

                is InternalAmountState.Gift -> state
            }
        }
    }

    internal fun StableBigDecimal.toNoneEditAmount(): InternalAmountState.Amount {
        return InternalAmountState.Amount(
            amount = InputType.NonEditable(formatedString(SCALE))
        )
    }

    /**
     * Uses the default locale's DecimalFormat in BigDecimal mode. Parsing reads the longest valid
     * prefix and fails only when nothing at the start can be read, and the cast drops any result
     * that is not a BigDecimal.
     */
    internal fun String.safe2bd(): StableBigDecimal? {
        val format = DecimalFormat().apply {
            isParseBigDecimal = true
        }
        return runCatching { format.parse(this) }.getOrNull()
            ?.let { it as? BigDecimal }
            ?.let { StableBigDecimal(it) }
    }

    /**
     * Puts the caret after the last character, so replaced text keeps it at the end.
     */
    private fun String.toTextFieldValue(): TextFieldValue =
        this.let {
            TextFieldValue(
                text = it,
                selection = TextRange(it.length)
            )
        }
}
