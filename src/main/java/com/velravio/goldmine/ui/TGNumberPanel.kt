/*
 * Draws one number row used for both the stake and the bet count: min, minus, the value, plus and
 * max, with an optional range line below. The value is either an editable field or a gift's amount
 * with a clear button. Each control only reports to its callback. Enabled flags come from a
 * BetAmount value, and isCount switches the keyboard type and the resource ids. It also holds a
 * label that keeps shrinking its font until the text fits in two lines.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.goldmine.data.presentation.TGAmountValueState

/**
 * A stake or count: min, minus, the value (typed, or a gift's amount with a clear button), plus,
 * max. Leaving the field corrects what was typed.
 */
@Composable
fun TGNumberPanel(
    modifier: Modifier = Modifier,
    title: String,
    editable: Boolean,
    value: TGAmountValueState,
    onUpdate: (TextFieldValue) -> Unit,
    onAdd: () -> Unit = {},
    onMinus: () -> Unit = {},
    onMin: () -> Unit = {},
    onMax: () -> Unit = {},
    onCorrection: () -> Unit = {},
    onClear: () -> Unit = {},
    min: String = "",
    max: String = "",
    isCount: Boolean,
) {
    // A control is white only when the whole panel is editable and that control is enabled;
    // otherwise it is grey.
    val enabled = { on: Boolean -> if (editable && on) Color.White else Color(0xFF50545F) }
    // The cast gives null for a gift value, so every `amount?.xEnable == true` below is false and
    // min, minus, plus and max are disabled and grey while a gift is shown.
    val amount = value as? TGAmountValueState.BetAmount
    Column(modifier.fillMaxWidth()) {
        Text(title, color = Color(0xFF9CA0AB), fontSize = 12.dp.toSp())
        Row(
            Modifier.fillMaxWidth().background(Color(0xFF1B1E25), RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isCount picks the resource id prefix, so the count and stake controls can be told
            // apart.
            Box(Modifier.clickable(editable && amount?.minEnable == true, onClick = onMin).resourceId(if (isCount) "count_min" else "amount_min")) {
                TGNumberPanelMinText(enabled(amount?.minEnable == true))
            }
            Box(Modifier.clickable(editable && amount?.minusEnable == true, onClick = onMinus).resourceId(if (isCount) "count_minus" else "amount_minus")) {
                TGNumberPanelMinus(enabled(amount?.minusEnable == true))
            }
            when (value) {
                is TGAmountValueState.BetAmount -> BasicTextField(
                    value = value.amount,
                    onValueChange = onUpdate,
                    enabled = editable,
                    singleLine = true,
                    textStyle = TextStyle(color = Color.White, fontSize = 16.dp.toSp()),
                    keyboardOptions = KeyboardOptions(keyboardType = if (isCount) KeyboardType.Number else KeyboardType.Decimal),
                    modifier = Modifier.weight(1f).padding(8.dp)
                        .onFocusChanged { if (!it.isFocused) onCorrection() }
                        .resourceId(if (isCount) "count_input" else "amount_input"),
                )
                is TGAmountValueState.Gift -> Row(Modifier.weight(1f).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(value.amount, color = Color(0xFFF9A825), modifier = Modifier.weight(1f))
                    // The clear button responds whenever the panel is editable; in this panel it
                    // is the only way back from a gift value to a typed one.
                    Box(Modifier.clickable(editable, onClick = onClear).resourceId("gift_clear")) { TGNumberPanelClose(Color.White) }
                }
            }
            Box(Modifier.clickable(editable && amount?.addEnable == true, onClick = onAdd).resourceId(if (isCount) "count_plus" else "amount_plus")) {
                TGNumberPanelPlus(enabled(amount?.addEnable == true))
            }
            // Max is a tappable text label rather than an icon; its colour and click both follow
            // maxEnable.
            Text(
                max,
                color = enabled(amount?.maxEnable == true),
                fontSize = 10.dp.toSp(),
                modifier = Modifier.clickable(editable && amount?.maxEnable == true, onClick = onMax).padding(5.dp).resourceId(if (isCount) "count_max" else "amount_max"),
            )
        }
        // The range line appears only when min is not empty; for example min "1" and max "100"
        // give "1 - 100".
        if (min.isNotEmpty()) Text("$min - $max", color = Color(0xFF9CA0AB), fontSize = 10.dp.toSp())
    }
}

/** A label that shrinks until it fits on two lines, drawn only once it fits. */
@Composable
internal fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
) {
    // Keyed on style, so a new style from the caller resets the shrunk size.
    var textStyle by remember(style) { mutableStateOf(style) }
    // Starts false, so layouts that overflow are measured but never drawn.
    var readyToDraw by remember { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        textAlign = TextAlign.Center,
        onTextLayout = { layout ->
            if (layout.lineCount > 2) {
                // Each layout longer than two lines scales the font size and line height by 0.9
                // and lays the text out again; for example 20sp becomes 18sp, then 16.2sp, until
                // the text fits.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * .9f, lineHeight = textStyle.lineHeight * .9f)
            } else {
                readyToDraw = true
            }
        },
        style = textStyle,
    )
}
