/*
 * Draws a bet amount control: a pill-shaped bar above a row showing the minimum and maximum
 * limits. The bar shows either an adjustable amount or a gift amount, depending on the state
 * passed in. The composables hold no bet logic; every tap or keystroke becomes a BetPanelEvent
 * sent to the caller's callback, and the bar only changes when the caller passes back a new state.
 * In amount mode, tapping the shown number sends EnableBetAmountInput; once the state turns
 * editable, a text field appears, takes focus and reports each edit. All round buttons go through
 * SBButton, which picks their colors from their enabled flag.
 */
package com.velravio.talrivik.presentation.betpanel

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.SBComposeKeyboardUtil

/**
 * Entry point for the bar and its limit row. The min and max strings are only shown as given,
 * never parsed or checked against the amount, so the caller must keep them in step with the
 * state's button flags.
 */
@Composable
fun BetAmountInputView(
    state: AmountInputState,
    min: String,
    max: String,
    onAmountChange: (BetPanelEvent) -> Unit = {}
) {
    // The bar and the limit row sit in one column so that the modifier from SBComposeKeyboardUtil
    // applies to both together.
    Column(modifier = with(SBComposeKeyboardUtil) { Modifier.fillMaxWidth().stickyKeyboard() }) {
        // Input Bet Amount
        Content(state, onAmountChange)

        MinMax(min, max)
    }
}

/**
 * Fixed 48dp pill that hosts either mode. The border takes the highlight color while state.amount
 * reports isEditable and a muted blue otherwise, so the same rule covers both gift and amount
 * states.
 */
@Composable
private fun Content(state: AmountInputState, event: (BetPanelEvent) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(0xFF284EC0), RoundedCornerShape(1000.dp))
            .border(
                1.dp,
                if (state.amount.isEditable) Color(0xFFFFAC43) else Color(0xFF4162C5),
                CircleShape
            )
    ) {
        // Picks the inner layout from the state's subtype. In gift mode the only action offered is
        // clearing the gift; min, max, plus and minus are not shown.
        when (state) {
            is AmountInputState.Amount -> AmountContent(state, event)
            is AmountInputState.Gift -> {
                // The close tap is mapped to ClearGift here, so GiftContent and CloseButton stay
                // unaware of the event type.
                GiftContent(state) { event(BetPanelEvent.ClearGift) }
            }
        }
    }
}

/**
 * Lays out the amount row from left to right: min label button, minus, the amount in the middle,
 * plus, then max label button. Each button's enabled flag comes straight from the state, so the
 * state decides which presses are possible.
 */
@Composable
private fun AmountContent(amount: AmountInputState.Amount, event: (BetPanelEvent) -> Unit) {
    val config = SBCMSKey
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A disabled button ignores taps, because its clickable is disabled, and it also draws in
        // the dimmed SBButton colors.
        SBTextButton(
            enabled = amount.enableMinButton,
            text = cmsString(config.min),
            testTag = "min_bet_amount_button",
            onClick = { event(BetPanelEvent.MinBetAmount) }
        )
        SBImageButton(
            modifier = Modifier.padding(start = 20.dp),
            enabled = amount.canDecrement,
            imageRes = R.drawable.wd_minus,
            contentDescription = "decrease_bet",
            onClick = { event(BetPanelEvent.SubtractBetAmount) }
        )
        // weight(1f) gives the amount all the width left over by the four fixed-size buttons and
        // their padding.
        InputAmountView(
            modifier = Modifier
                .padding(4.dp)
                .weight(1f),
            type = amount.amount,
            function = event
        )
        SBImageButton(
            modifier = Modifier.padding(end = 20.dp),
            enabled = amount.canIncrement,
            imageRes = R.drawable.wd_plus,
            contentDescription = "increase_bet",
            onClick = { event(BetPanelEvent.AddBetAmount) }
        )
        SBTextButton(
            modifier = Modifier,
            enabled = amount.enableMaxButton,
            text = cmsString(config.max),
            testTag = "max_bet_amount_button",
            onClick = { event(BetPanelEvent.MaxBetAmount) }
        )
    }
}

/**
 * Stacks the label over the amount. The event callback is passed through unchanged, so AmountView
 * can raise either the edit request or field updates.
 */
@Composable
private fun InputAmountView(
    modifier: Modifier,
    type: InputType,
    function: (BetPanelEvent) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = cmsString(SBCMSKey.totalPlay),
            modifier = Modifier.fillMaxWidth(),
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color.White,
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 10.dp.toSp()
            )
        )
        AmountView(type, function)
    }
}

/**
 * Switches between an editable text field and a tappable plain number, based on the InputType
 * variant held in the state.
 */
@Composable
private fun AmountView(
    type: InputType,
    function: (BetPanelEvent) -> Unit
) {
    when (type) {
        is InputType.Editable -> {
            // The 19dp slot matches the plain text below. wrapContentHeight with unbounded = true
            // lets the field measure taller than 19dp and stays centered, so its line is not
            // clipped.
            NumberTextField(
                modifier = Modifier
                    .height(19.dp)
                    .wrapContentHeight(Alignment.CenterVertically, unbounded = true)
                    .fillMaxWidth(),
                color = Color.White,
                amount = type.amount,
            ) { newAmount ->
                function(BetPanelEvent.UpdateBetAmountField(newAmount))
            }
        }
        is InputType.NonEditable -> {
            // Tapping the number only asks the caller to enable input. It stays plain text until
            // the caller sends back an Editable InputType. indication = null suppresses the ripple
            // on this tap.
            Text(
                text = type.amount,
                modifier = Modifier
                    .height(19.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { function(BetPanelEvent.EnableBetAmountInput) },
                style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                    color = Color.White,
                    fontSize = 16.dp.toSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.dp.toSp()
                )
            )
        }
    }
}

/**
 * Text that shrinks itself until it fits in at most two lines, and stays invisible while it is
 * still too large. Each layout with more than two lines scales the font size and line height by
 * 0.9 and triggers another layout. For example, 10 becomes 9, then 8.1, and so on until the line
 * count drops to two or fewer.
 */
@Composable
private fun AutoSizeText(modifier: Modifier = Modifier, color: Color, text: String) {
    // Gates drawing: drawWithContent skips drawContent until a layout fits, so the oversized
    // passes are never shown on screen.
    val readTextStyle = remember { mutableStateOf(false) }
    val baseStyle = LocalVelraVioTypography.current.gHeaderGameName.copy(
        color = color,
        fontSize = 10.dp.toSp(),
        fontWeight = FontWeight.Bold,
        lineHeight = 10.dp.toSp()
    )
    // The style is remembered once from baseStyle, so later font shrinking survives recomposition.
    // It also means a new color passed in would not reach the style by itself.
    var textStyle by remember {
        mutableStateOf(baseStyle)
    }
    // Copies a changed color, such as an enabled-state change in SBButton, onto the current style
    // while keeping any reduced size.
    LaunchedEffect(color) {
        textStyle = textStyle.copy(color = color)
    }
    Text(
        modifier = modifier
            .drawWithContent { if (readTextStyle.value) drawContent() },
        text = text,
        textAlign = TextAlign.Center,
        style = textStyle,
        onTextLayout = { textLayoutResult ->
            // Shrink the text until it fits in two lines, then allow drawing
            if (textLayoutResult.lineCount > 2) {
                textStyle = textStyle.copy(
                    fontSize = textStyle.fontSize * 0.9f,
                    lineHeight = textStyle.lineHeight * 0.9f
                )
            } else {
                readTextStyle.value = true
            }
        }
    )
}

/**
 * Controlled single-line number input. It shows only the TextFieldValue it is given, and each edit
 * goes to onAmountChange, so typing has no visible effect unless the caller feeds the new value
 * back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NumberTextField(
    modifier: Modifier = Modifier,
    color: Color,
    amount: TextFieldValue,
    onAmountChange: (TextFieldValue) -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focusRequester = remember { FocusRequester() }

    // Runs once when the field enters composition. Switching to editable mode therefore moves
    // focus straight into the field without a second tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The field is underlined and centered, uses a number keyboard with a Done action, and draws a
    // white cursor.
    BasicTextField(
        value = amount,
        onValueChange = onAmountChange,
        modifier = modifier
            .focusRequester(focusRequester)
            .resourceId("amount_input_field"),
        enabled = true,
        textStyle = TextStyle(
            color = color,
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.toSp()
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
        maxLines = 1,
        visualTransformation = VisualTransformation.None,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = amount.text,
                innerTextField = innerTextField,
                enabled = true,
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
 * Shows each limit as the text from cmsString for that key, a colon and the given value; with min
 * "100" the left label ends in ": 100". SpaceBetween pushes the two labels to opposite edges.
 */
@Composable
private fun MinMax(min: String, max: String) {
    val config = SBCMSKey
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = "${cmsString(config.min)}: $min",
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color(0xFFA0B8FF),
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 10.dp.toSp()
            )
        )
        Text(
            text = "${cmsString(config.max)}: $max",
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color(0xFFA0B8FF),
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 10.dp.toSp()
            )
        )
    }
}

/**
 * The close button is pinned to the right end and the gift amount is centered across the full bar,
 * so the amount's position does not depend on the button.
 */
@Composable
private fun GiftContent(gift: AmountInputState.Gift, close: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        CloseButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 8.dp),
            onClick = close
        )
        // Only the amount's text is taken from the gift state; the gift amount itself cannot be
        // edited here.
        GiftColumn(
            modifier = Modifier.align(Alignment.Center),
            amount = gift.amount.text
        )
    }
}

@Composable
private fun GiftColumn(modifier: Modifier, amount: String) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = cmsString(SBCMSKey.totalPlay),
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color.White,
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 10.dp.toSp()
            )
        )
        GiftValue(amount)
    }
}

/**
 * A gift box icon is drawn beside the amount text, 4dp apart and vertically centered.
 */
@Composable
private fun GiftValue(amount: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.gift_box),
            contentDescription = "gift box",
            modifier = Modifier.size(18.dp)
        )
        Text(
            text = amount,
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color.White,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 16.dp.toSp()
            )
        )
    }
}

/**
 * Always enabled: the clickable has no enabled argument, and SBButton receives true, so it always
 * draws the enabled colors. The icon keeps its own gray tint and ignores the color handed down by
 * SBButton.
 */
@Composable
private fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    SBButton(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            ),
        enabled = true,
        content = {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = "",
                tint = Color(0xFF919191)
            )
        }
    )
}

/**
 * 32dp round button with a text label. The label gets 5dp of padding and goes through
 * AutoSizeText, so a long label shrinks until it fits in two lines inside the circle.
 */
@Composable
private fun SBTextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    testTag: String,
    onClick: () -> Unit = {}
) {
    // clip comes before clickable, which keeps the ripple inside the circle. The testTag is passed
    // to resourceId so tests can find the button.
    SBButton(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                enabled = enabled,
                onClick = onClick
            )
            .resourceId(testTag),
        enabled = enabled,
        content = { color ->
            AutoSizeText(Modifier.padding(5.dp), color = color, text = text)
        }
    )
}

/**
 * 40dp round button with a 30dp icon. The contentDescription string is also used as the resourceId
 * test tag.
 */
@Composable
private fun SBImageButton(
    modifier: Modifier,
    enabled: Boolean,
    @DrawableRes imageRes: Int,
    contentDescription: String,
    onClick: () -> Unit
) {
    SBButton(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                enabled = enabled,
                onClick = onClick
            )
            .resourceId(contentDescription),
        enabled = enabled,
        content = { color ->
            Image(
                painter = painterResource(imageRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(30.dp),
                colorFilter = ColorFilter.tint(color)
            )
        }
    )
}

/**
 * Shared round button frame. Background and border are appended after the caller's modifier, so a
 * clip set by the caller also bounds them. The caller handles clicks; this only draws the frame.
 */
@Composable
private fun SBButton(
    modifier: Modifier,
    enabled: Boolean,
    content: @Composable BoxScope.(Color) -> Unit
) {
    // Enabled buttons get a white border and a bright fill; disabled ones get dimmer blues for
    // both.
    val borderColor = if (enabled) Color.White else Color(0xFF4162C5)
    val backgroundColor = if (enabled) Color(0xFF3364F6) else Color(0xFF1D2D81)
    Box(
        modifier = modifier
            .background(backgroundColor, CircleShape)
            .border(1.dp, borderColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The border color is handed to the content so it can tint itself
        content(borderColor)
    }
}

/**
 * Preview of amount mode with the number shown as plain, non-editable text.
 */
@Preview
@Composable
private fun Preview1() {
    BetAmountInputView(
        state = AmountInputState.Amount(InputType.NonEditable("123"), false),
        min = "100",
        max = "1000",
    )
}

/**
 * Preview of gift mode, showing the gift amount with the close button.
 */
@Preview
@Composable
private fun Preview2() {
    BetAmountInputView(
        state = AmountInputState.Gift(InputType.NonEditable("1234")),
        min = "100",
        max = "1000",
    )
}
