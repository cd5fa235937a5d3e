/*
 * Draws a pill-shaped amount panel with a min/max caption row below it. The panel holds one of two
 * cards, picked by the WDAmountValueState subtype: an editable bet amount between min, minus, plus
 * and max round buttons, or a read-only gift amount with a close button. It keeps no amount of its
 * own. Each keystroke and button tap goes out through a callback, and the caller passes the new
 * state back in. The only local state is focus, which colours the border. onCorrectionValue is
 * fired both when the soft keyboard hides and when focus is lost, independently of each other.
 */
package com.velravio.pelritix.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.compose.ComposeKeyboardUtil
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.pelritix.cms.WdCMSKey

/**
 * wheel and dealの数値入力向けNumberPanel
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WDNumberPanel(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean,
    value: WDAmountValueState,
    onValueChange: (TextFieldValue) -> Unit,
    onAdd: () -> Unit = {},
    onMinus: () -> Unit = {},
    onMin: () -> Unit = {},
    onMax: () -> Unit = {},
    onCorrectionValue: () -> Unit = {},
    onGift: () -> Unit = {},
    minText: String = "",
    maxText: String = "",
    supportedInfinite: Boolean
) {
    // Set by the onFocusChanged callback below and read only for the border colour, so focus does
    // not change what the panel does.
    var isFocused by remember { mutableStateOf(false) }
    // isImeVisible is an experimental inset API, hence the opt-in on this function; a change in
    // keyboard visibility recomposes the panel and restarts the effect below.
    val isKeyboardOpen = WindowInsets.isImeVisible
    // once the keyboard is closed the entered amount gets corrected
    LaunchedEffect(isKeyboardOpen) {
        // LaunchedEffect also runs on first composition, so if the keyboard is already closed when
        // the panel appears, onCorrectionValue is called once right away.
        if (!isKeyboardOpen) {
            onCorrectionValue()
        }
    }

    // The fixed 60dp height is the 48dp card plus the 12dp caption row, so changing either child
    // height means changing this one too.
    Column(
        modifier = with(ComposeKeyboardUtil) { modifier.fillMaxWidth().height(60.dp).stickyKeyboard() }
            .onFocusChanged {
                isFocused = it.isFocused
                // Losing focus triggers the same correction as closing the keyboard, so either
                // event alone is enough to fix the amount up.
                if (!it.isFocused) {
                    onCorrectionValue()
                }
            }
    ) {
        // RoundedCornerShape(100) is a percentage, so the corners meet in fully rounded ends. The
        // border turns green only while the panel is both focused and enabled, and stays grey
        // otherwise.
        Card(
            modifier = Modifier.height(48.dp).fillMaxWidth(),
            shape = RoundedCornerShape(100),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF1B1E25)),
            border = BorderStroke(
                1.dp,
                if (isFocused && enabled) Color(0xFF0D9737) else Color(0xFF50545F)
            )
        ) {
            // A BetAmount state passes its four enable flags on, each later ANDed with the
            // panel-wide enabled flag. A Gift state ignores title and the add/minus/min/max
            // callbacks and wires only onGift.
            when (value) {
                is WDAmountValueState.BetAmount -> PanelContent(
                    enabled = enabled,
                    text = title,
                    value = value.amount,
                    onValueChange = onValueChange,
                    onAdd = onAdd,
                    onMinus = onMinus,
                    onMin = onMin,
                    onMax = onMax,
                    minEnable = value.minEnable,
                    minusEnable = value.minusEnable,
                    addEnable = value.addEnable,
                    maxEnable = value.maxEnable,
                    supportedInfinite = supportedInfinite
                )

                is WDAmountValueState.Gift -> GiftPanel(
                    enabled = enabled,
                    text = value.amount,
                    onClick = onGift
                )
            }
        }
        // The captions show the caller's strings after a CMS label, so the default empty minText
        // or maxText renders just the label and a colon.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth().height(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${cmsString(WdCMSKey.min)}: $minText",
                color = Color(0xFF50545F),
                fontSize = 10.dp.toSp()
            )
            Text(
                text = "${cmsString(WdCMSKey.max)}: $maxText",
                color = Color(0xFF50545F),
                fontSize = 10.dp.toSp()
            )
        }
    }
}

/**
 * Shrinks text until it fits in two lines. Each layout that comes out longer than two lines scales
 * font size and line height by 0.9 and lays out again, for example 10sp, then 9sp, then 8.1sp,
 * then 7.29sp. The text stays invisible until a layout fits, so the larger sizes never flash on
 * screen. No minimum size is applied.
 */
@Composable
private fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle
) {
    // Keyed on style, so passing a new style starts sizing again from the caller's size instead of
    // the shrunken one.
    var textStyle by remember(style) { mutableStateOf(style) }
    var readyToDraw by remember { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // The text is still measured and laid out while hidden; only drawing is skipped until
            // the size settles.
            if (readyToDraw) drawContent()
        },
        textAlign = TextAlign.Center,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.lineCount > 2) {
                // Writing this state recomposes Text with the smaller style, which produces a new
                // layout and calls onTextLayout again.
                textStyle = textStyle.copy(
                    fontSize = textStyle.fontSize * .9f,
                    lineHeight = textStyle.lineHeight * .9f
                )
            } else {
                readyToDraw = true
            }
        },
        style = textStyle
    )
}

@Composable
private fun PanelContent(
    enabled: Boolean,
    text: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onAdd: () -> Unit = {},
    onMinus: () -> Unit = {},
    onMin: () -> Unit = {},
    onMax: () -> Unit = {},
    minEnable: Boolean = true,
    minusEnable: Boolean = true,
    addEnable: Boolean = true,
    maxEnable: Boolean = true,
    supportedInfinite: Boolean
) {
    // Remembered per enabled value: white when enabled, the shared grey when disabled. It is used
    // for both the title and the amount text.
    val color = remember(enabled) {
        val value = if (enabled) {
            Color.White
        } else {
            Color(
                0xFF50545F
            )
        }
        return@remember value
    }

    // The row runs left to right: min (32dp), minus (40dp), a centre column that takes the
    // remaining width, plus (40dp) and max (32dp). The outer buttons get 8dp vertical padding and
    // the inner ones 4dp, so all of them fit the 48dp card.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Each button is clickable only when the whole panel is enabled and its own flag from the
        // state allows it.
        CircleButton(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                .size(32.dp),
            enabled = enabled && minEnable,
            onClick = onMin
        ) { buttonColor ->
            AutoSizeText(
                modifier = Modifier.padding(5.dp),
                text = cmsString(WdCMSKey.min),
                style = TextStyle(
                    color = buttonColor,
                    fontSize = 10.dp.toSp(),
                    fontWeight = FontWeight(700),
                    lineHeight = 10.dp.toSp()
                )
            )
        }
        CircleButton(
            modifier = Modifier
                .padding(start = 20.dp, top = 4.dp, bottom = 4.dp)
                .size(40.dp)
                .resourceId("minus_button"),
            enabled = enabled && minusEnable,
            onClick = onMinus
        ) { buttonColor ->
            Text(text = "-", color = buttonColor)
        }
        // weight(1f) gives the title and field whatever width is left after the four buttons and
        // their padding.
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .weight(1.0f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is held to one ellipsised line so a long title cannot push the amount
            // field out of the card.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 11.72.dp.toSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Every edit is forwarded as-is through onValueChange; any filtering or clamping of
            // the amount is done by the caller, which passes the result back as value.
            NumberTextField(
                modifier = Modifier.fillMaxWidth(),
                color = color,
                enabled = enabled,
                value = value,
                onValueChange = onValueChange
            )
        }
        CircleButton(
            modifier = Modifier
                .padding(top = 4.dp, end = 20.dp, bottom = 4.dp)
                .size(40.dp)
                .resourceId("add_button"),
            enabled = enabled && addEnable,
            onClick = onAdd
        ) { buttonColor ->
            Text(text = "+", color = buttonColor)
        }

        // When supportedInfinite is set, the max button shows the infinite icon tinted with the
        // button colour; otherwise it shows the CMS max label, shrunk to fit like the min label.
        CircleButton(
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                .size(32.dp)
                .resourceId("max_button"),
            enabled = enabled && maxEnable,
            onClick = onMax
        ) { buttonColor ->
            if (supportedInfinite) {
                Image(
                    painter = painterResource(id = R.drawable.wd_infinite),
                    contentDescription = "-",
                    modifier = Modifier.size(17.78.dp),
                    colorFilter = ColorFilter.tint(buttonColor)
                )
            } else {
                AutoSizeText(
                    modifier = Modifier.padding(5.dp),
                    text = cmsString(WdCMSKey.max),
                    style = TextStyle(
                        color = buttonColor,
                        fontSize = 10.dp.toSp(),
                        fontWeight = FontWeight(700),
                        lineHeight = 10.dp.toSp()
                    )
                )
            }
        }
    }
}

/**
 * A round outlined button that works out its colour from enabled and hands that colour to its
 * content, so the border, label and icon always match. When enabled is false, clicks are switched
 * off and everything turns grey.
 */
@Composable
private fun CircleButton(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable (color: Color) -> Unit
) {
    val color = remember(enabled) {
        val value = if (enabled) {
            Color.White
        } else {
            Color(
                0xFF50545F
            )
        }
        return@remember value
    }

    // The border is drawn before clipping, and clickable comes after the clip, so the white ripple
    // is cut to the circle instead of filling the square bounds.
    Box(
        modifier = modifier
            .border(1.dp, color, CircleShape)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        content(color)
    }
}

/**
 * Gift variant of the card, showing the read-only amount with a close button whose tap goes to
 * onClick.
 */
@Composable
private fun GiftPanel(
    enabled: Boolean,
    text: String,
    onClick: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The close button is 32dp wide plus 8dp end padding, 40dp in total. This 40dp spacer
        // balances it, so the gift content stays centred in the card.
        Spacer(modifier = Modifier.width(40.dp))
        GiftContent(
            modifier = Modifier
                .weight(
                    1.0f
                ),
            text, enabled
        )

        CircleButton(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(end = 8.dp)
                .size(32.dp)
                .resourceId(id = "gift_close_button"),
            enabled = enabled,
            onClick = onClick
        ) { buttonColor ->
            Text(text = "×", color = buttonColor)
        }
    }
}

/**
 * A BasicTextField wrapped in the Material decoration box, with every container and indicator
 * colour transparent and zero content padding, so only the centred bold text shows.
 * KeyboardType.Number only asks the input method for a number pad and does not reject other
 * characters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NumberTextField(
    modifier: Modifier = Modifier,
    color: Color,
    enabled: Boolean,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = TextStyle(
            color = color,
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight(700),
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.toSp()
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = color,
                    unfocusedTextColor = color,
                    disabledTextColor = Color(0xFF50545F),
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                contentPadding = PaddingValues(0.dp)
            )
        }
    )
}

/**
 * Shows the bet-amount label above a gift icon and the gift amount. When disabled, the icon drops
 * to half opacity and the text turns grey.
 */
@Composable
private fun GiftContent(
    modifier: Modifier,
    text: String,
    enabled: Boolean
) {
    val color = remember(enabled) {

        val color = if (enabled) {
            Color.White
        } else {
            Color(
                0xFF50545F
            )
        }
        return@remember color
    }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = cmsString(WdCMSKey.betAmount),
            color = color,
            fontSize = 10.dp.toSp(),
            fontWeight = FontWeight(
                700
            ),
            textAlign = TextAlign.Center,
            lineHeight = 10.dp.toSp()
        )
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.gift_box),
                contentDescription = "gift",
                modifier = Modifier
                    .padding(2.25.dp)
                    .size(13.5.dp)
                    .alpha(
                        if
                            (enabled)
                            1.0f
                        else
                            0.5f
                    )
            )
            // The field is always disabled and gets a fresh TextFieldValue with no change
            // callback, so the gift amount can only be shown, not edited. Intrinsic minimum width
            // makes the field hug its text, so the icon and amount stay centred together.
            NumberTextField(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .width(IntrinsicSize.Min),
                color = color,
                enabled = false,
                value = TextFieldValue(text)
            )
        }
    }
}

/**
 * Enabled bet panel with the infinite icon on the max button.
 */
@Preview
@Composable
private fun Preview1() {
    WDNumberPanel(
        title = "title",
        enabled = true,
        value = WDAmountValueState.BetAmount(TextFieldValue()),
        onValueChange = {},
        supportedInfinite = true
    )
}

/**
 * Disabled bet panel with the text max label, to check the grey colours and the disabled buttons.
 */
@Preview
@Composable
private fun Preview2() {
    WDNumberPanel(
        title = "title",
        enabled = false,
        value = WDAmountValueState.BetAmount(TextFieldValue()),
        onValueChange = {},
        supportedInfinite = false
    )
}

/**
 * Shows only the gift card, without the outer border or the caption row.
 */
@Preview
@Composable
private fun GiftPreview() {
    GiftPanel(enabled = true, text = "amount", onClick = {})
}
