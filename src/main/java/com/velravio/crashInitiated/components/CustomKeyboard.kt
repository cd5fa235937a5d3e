/*
 * Draws a numeric keypad in Jetpack Compose under an empty tap area, and passes every key press,
 * clear, backspace, done and outside tap to callbacks supplied by the caller. The `height`
 * argument is converted by convertPxToDp, and the tap area gets whatever is left after the fixed
 * 96dp keypad, so the keypad sits at the bottom of that height. The keypad splits its width 8:2.
 * The left part holds two 48dp rows: six digit keys plus backspace, then six keys plus clear. The
 * right part is a done button covering both rows. No state is kept here; DividerLine supplies the
 * thin separators, and dpToPx converts a Dp to pixels with the current density.
 */
package com.velravio.crashInitiated.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.crash.components.AutoSizeText
import com.velravio.crash.components.util.convertPxToDp
import com.velravio.common.ui.extension.exposeToAccessibility

/**
 * Lays out the tap area and keypad and sends each key label, clear, backspace, done and outside
 * tap to its callback; `height` is treated as a pixel value and converted to Dp before any layout
 * uses it.
 */
@Composable
fun CustomKeyboard(
    onKeyClick: (String) -> Unit,
    onClearClick: () -> Unit,
    onBackspaceClick: () -> Unit,
    onDoneClick: () -> Unit,
    onOutsideClick: () -> Unit,
    height: Int
) {
    // Each label is sent to onKeyClick exactly as written, so "." and "00" arrive as the strings
    // "." and "00" and the caller decides how to append them.
    val topRowKeys = listOf("1", "2", "3", "4", "5", "6")
    val bottomRowKeys = listOf("7", "8", "9", "0", ".", "00")
    val configuration: Configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    val density = LocalDensity.current.density

    // Converts the pixel height into Dp so it can be combined with the fixed dp sizes below.
    val sdkHeight = convertPxToDp(height.toFloat())

    // Only the space above the keypad is tappable; for example, if sdkHeight is 400dp, the outside
    // area is 400 - 96 = 304dp tall.
    val customHeight = sdkHeight - 96.dp

    // Fills the whole space and aligns top-start, so the column below stacks from the top edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The tap area comes first and the keypad second; swapping them would put the keypad at
        // the top instead of below the customHeight area.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Area above the keypad; taps on it go to onOutsideClick
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(customHeight)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onOutsideClick() }
                    )
            )

            // This 96dp must match the amount subtracted from sdkHeight above; changing only one
            // of them moves the keypad away from the bottom of the given height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(96.dp)
                    .background(Color.Black)
                    .semantics(mergeDescendants = false) { contentDescription = "keypad" }
                    .exposeToAccessibility("keypad")
                    .testTag("keypad"),
                contentAlignment = Alignment.BottomCenter
            ) {
                Column(
                    modifier = Modifier.background(Color.Black),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // As the only child of the column, the weight gives this row all of the
                    // column's remaining height.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(2f)
                            .background(Color.Black),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The key block takes weight 8 against the done button's 2, so it gets 80%
                        // of the row width and done gets 20%.
                        Column(
                            modifier = Modifier
                                .weight(8f)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // In a Row, the six 0.5dp dividers take their fixed width first and
                            // the weights share the rest (total weight 7.5). For a 300dp row: 300
                            // - 3 = 297dp, so each digit key is 297 / 7.5 = 39.6dp and backspace
                            // is 59.4dp.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.Black)
                                    .height(48.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // A divider follows every key, including "6", so there is also one
                                // between the last digit and backspace.
                                topRowKeys.forEach { key ->
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxHeight()
                                            .background(Color(0xFF616161))
                                            .clickable { onKeyClick(key) }
                                            .semantics(mergeDescendants = false) {
                                                // Gives each key an id such as "key_1"; the same
                                                // string goes to exposeToAccessibility and is the
                                                // name tests and accessibility tools find it by.
                                                contentDescription = "key_$key"
                                            }
                                            .exposeToAccessibility("key_$key"),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // In the top row, semantics is not cleared, so this Text
                                        // stays a separate accessibility node alongside the key's
                                        // "key_N" description.
                                        Text(
                                            text = key,
                                            color = Color.White,
                                            fontWeight = FontWeight.W400
                                        )
                                    }
                                    // The divider uses VerticalDivider with thickness 0.5.dp and
                                    // fillMaxHeight, which draws it as a vertical line between
                                    // keys.
                                    DividerLine()
                                }

                                // Backspace gets weight 1.5, so it is one and a half times the
                                // width of a digit key; it calls onBackspaceClick with no
                                // argument.
                                Box(
                                    modifier = Modifier
                                        .weight(1.5f)
                                        .fillMaxHeight()
                                        .background(Color(0xFF616161))
                                        .clickable { onBackspaceClick() }
                                        .semantics(mergeDescendants = false) {
                                            contentDescription = "backspace"
                                        }
                                        .exposeToAccessibility("backspace"),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // This icon's own "Backspace" description stays exposed
                                    // because the parent box uses semantics rather than
                                    // clearAndSetSemantics.
                                    Icon(
                                        painter = painterResource(id = R.drawable.backspace),
                                        contentDescription = "Backspace",
                                        modifier = Modifier.size(20.dp),
                                        tint = Color.White
                                    )
                                }
                            }

                            // Separates the two key rows across the full width of the 8-weight
                            // block only; the done button next to it is not divided.
                            HorizontalDivider(
                                thickness = 0.5.dp,
                                color = Color(0xFF9E9E9E)
                            )

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.Black)
                                    .height(48.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Unlike the top row, these keys use clearAndSetSemantics, which
                                // drops the child Text's semantics so only "key_7" and the like is
                                // exposed for each key.
                                bottomRowKeys.forEach { key ->
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxHeight()
                                            .background(Color(0xFF616161))
                                            .clickable { onKeyClick(key) }
                                            .clearAndSetSemantics { contentDescription = "key_$key" }
                                            .exposeToAccessibility("key_$key"),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = key,
                                            color = Color.White,
                                            fontWeight = FontWeight.W400
                                        )
                                    }
                                    DividerLine()
                                }

                                // Clear Button
                                Box(
                                    modifier = Modifier
                                        .weight(1.5f)
                                        .fillMaxHeight()
                                        .background(Color(0xFF616161))
                                        .clickable { onClearClick() }
                                        .clearAndSetSemantics { contentDescription = "clear" }
                                        .exposeToAccessibility("clear"),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The label comes from CMSUpdate.findValue, called with the
                                    // clear_text_cms resource string and the literal "Clear".
                                    val clearText = CMSUpdate.findValue(
                                        stringResource(R.string.clear_text_cms),
                                        "Clear"
                                    )
                                    // The Text node is hidden from accessibility by the parent's
                                    // clearAndSetSemantics; only "clear" is exposed.
                                    Text(
                                        text = clearText,
                                        color = Color.White,
                                        fontWeight = FontWeight.W400
                                    )
                                }
                            }
                        }

                        // Done Button
                        Box(
                            modifier = Modifier
                                .weight(2f)
                                .height(96.dp)
                                .background(colorResource(R.color.sh_keyBoard_done_btn_color))
                                .clickable { onDoneClick() }
                                .clearAndSetSemantics { contentDescription = "done" }
                                .exposeToAccessibility("done"),
                            contentAlignment = Alignment.Center
                        ) {
                            // The done box uses a fixed height of 96dp, so it covers both 48dp
                            // rows. Its label is looked up with the done_text_cms key and the
                            // done_txt string, and it is drawn with a 16sp style and a 10sp
                            // minimum font size.
                            AutoSizeText(
                                text = CMSUpdate.findValue(
                                    stringResource(R.string.done_text_cms),
                                    stringResource(R.string.done_txt)
                                ),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = MaterialTheme.sgColorPalette.infoDescriptionText,
                                    fontSize = 16.sp
                                ),
                                minFontSize = 10.sp,
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a 0.5dp separator that stretches to the height of the row it is placed in; because its
 * width is fixed, it is measured before the weighted keys share the rest of the row.
 */
@Composable
fun DividerLine() {
    VerticalDivider(
        modifier = Modifier
            .width(0.5.dp)
            .fillMaxHeight(),
        thickness = 0.5.dp,
        color = Color(0xFF9E9E9E)
    )
}

/**
 * Reads LocalDensity, so it can only be called from composable code. For example, at a density of
 * 2.0, 96.dp becomes 192f pixels.
 */
@Composable
fun dpToPx(value: Dp): Float = with(LocalDensity.current) { value.toPx() }
