/*
 * Draws the editable search field: a rounded, bordered row holding a single-line text input, a
 * placeholder laid over that input, a thin vertical divider and a clear icon. The composable keeps
 * no text state of its own. The caller passes the current value in through searchText and gets
 * each edit back through onValueChanged. The input asks for focus once, when the bar first enters
 * composition, so the keyboard can come up without a tap.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.common.ui.extension.exposeToAccessibility

/**
 * Text and clearing are both left to the caller. onClearClick does nothing by default, and this
 * component never resets searchText itself. For the field to empty, the caller has to pass back an
 * empty value.
 */
@Composable
fun LobbyV2SearchBarComponent(
    searchText: TextFieldValue,
    modifier: Modifier = Modifier,
    onClearClick: () -> Unit = {},
    onValueChanged: (TextFieldValue) -> Unit,
) {
    // The requester is remembered so the same instance stays attached to the input across
    // recompositions. The focus effect below calls this instance.
    val focusRequester = remember { FocusRequester() }
    val colorPalette = MaterialTheme.sgColorPalette

    // These dimension resources match the ones in LobbyV2SearchButtonComponent, so the button and
    // this bar line up when one replaces the other.
    val headerHeight = Utils.dp(R.dimen.lobby_v2_header_content_height)
    val borderWidth = Utils.dp(R.dimen._1sdp)
    val cornerRadius = Utils.dp(R.dimen._8sdp)
    val horizontalPadding = Utils.dp(R.dimen._5sdp)
    val verticalPadding = Utils.dp(R.dimen._2sdp)

    // The border and the background use the same rounded shape, so the fill stays inside the
    // outline. Padding comes last, so it insets the content inside both.
    Row(
        modifier = modifier
            .height(headerHeight)
            .border(borderWidth, colorPalette.searchBarBorder, RoundedCornerShape(cornerRadius))
            .background(colorPalette.searchBarBg, RoundedCornerShape(cornerRadius))
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shared by the input field and the placeholder drawn on top of it
        val fieldModifier =
            Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)

        Box(
            modifier = fieldModifier,
            contentAlignment = Alignment.CenterStart,
        ) {
            // One size value is shared by the input and the placeholder, so the hint text and the
            // typed text look the same.
            val textSize = Utils.rememberUnscaledSp(14.sp)

            // Each edit goes straight to onValueChanged. The field only shows what comes back in
            // searchText, so a caller that ignores the callback leaves the field unchanged.
            // ImeAction.Search sets the keyboard's action key.
            BasicTextField(
                value = searchText,
                onValueChange = onValueChanged,
                modifier =
                    fieldModifier
                        .focusRequester(focusRequester)
                        .padding(start = verticalPadding)
                        .exposeToAccessibility("search_input_text"),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = colorPalette.searchBarTypingText,
                    fontSize = textSize,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                singleLine = true,
                cursorBrush = SolidColor(colorPalette.searchBarTypingText),
            )

            // Focus the input as soon as the search bar is shown
            LaunchedEffect(Unit) {
                // The effect is keyed on Unit, so it runs once per entry into composition and not
                // on each keystroke. It runs after composition is applied, when the focusRequester
                // modifier is already attached to the input.
                focusRequester.requestFocus()
            }

            // The placeholder shows only while the text is empty. After the first character is
            // typed, it leaves the composition.
            if (searchText.text.isEmpty()) {
                // The Box centers it at the start and it uses the same start padding as the input,
                // so the hint sits where typed text begins. It is cut to one line with an
                // ellipsis.
                Text(
                    text = CMS.SEARCH_PLACEHOLDER.localized,
                    modifier = fieldModifier.padding(start = verticalPadding),
                    color = colorPalette.searchBarText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = textSize),
                )
            }
        }

        // fillMaxHeight comes before size, so the row's height constraint fixes the height. size
        // then only sets the width to borderWidth, which gives a vertical rule between the input
        // and the clear icon.
        Divider(
            modifier =
                Modifier
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                    .fillMaxHeight()
                    .size(borderWidth),
            thickness = 0.dp,
            color = colorPalette.searchBarDivider,
        )

        // Clear icon
        Icon(
            painter = painterResource(R.drawable.search_cross),
            contentDescription = "Clear",
            modifier =
                Modifier
                    .size(Utils.dp(R.dimen._13sdp))
                    .clickable(onClick = onClearClick)
                    .exposeToAccessibility("search_close_button"),
            tint = colorPalette.searchBarCrossTint,
        )
    }
}
