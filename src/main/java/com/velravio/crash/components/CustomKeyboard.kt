/*
 * Draws a numeric keypad in a popup anchored to the bottom centre of the screen and passes every
 * press to callbacks supplied by the caller. CustomKeyboard builds two rows of six keys on the
 * left, with backspace and clear keys at their ends, and one tall done key on the right. dpToPx
 * turns dp sizes into pixels for the popup offset and height, and DividerLine draws the thin
 * separators between keys. The keypad keeps no state, so the caller owns the entered value and
 * decides what each key string does.
 */
package com.velravio.crash.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.getSgColorPalette

/**
 * Reads the density from the composition, so it can only be called from composable code. At
 * density 2.0, for example, 40.dp becomes 80f.
 */
@Composable
fun dpToPx(dp: Dp): Float {
    return LocalDensity.current.run { dp.toPx() }
}

/**
 * Each digit or symbol key passes its own label to onKeyClick, so "00" arrives as one
 * two-character string and "." arrives unchanged. Clear, backspace and done call their own
 * callbacks with no arguments.
 */
@Composable
fun CustomKeyboard(onKeyClick: (String) -> Unit, onClearClick: () -> Unit, onBackspaceClick: () -> Unit, onDoneClick: () -> Unit) {
    // Keys appear left to right in list order. Adding a key to either list adds one more cell of
    // weight 1, which makes every other cell in that row narrower.
    val firstRow = listOf("1", "2", "3", "4", "5", "6")
    val secondRow = listOf("7", "8", "9", "0", ".", "00")
    // Get the real screen height
    val screenHeightPx = LocalConfiguration.current.screenHeightDp * LocalDensity.current.density

    // Vertical popup offset: screen height minus 40dp
    val keyboardOffsetPx = screenHeightPx - dpToPx(40.dp)

    // The offset is added to the bottom-centre position the popup would otherwise take. With
    // screenHeightDp 800 at density 2.0, the screen height is 1600 px, and subtracting 80 px gives
    // a vertical offset of 1520 px.
    Popup(
        alignment = Alignment.BottomCenter,
        offset = IntOffset(0, keyboardOffsetPx.toInt())
    ) {
        // 96dp rounded down to whole pixels
        val keyboardHeight = LocalDensity.current.run { dpToPx(96.dp).toInt().toDp() }
        // The 96dp height matches the done key's fixed 96dp and the two 48dp rows of keys on the
        // left.
        Box(
            Modifier.height(keyboardHeight)
                .background(Color.Black),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                Modifier.background(Color.Black),
                verticalArrangement = Arrangement.Center
            ) {
                // This row is the only weighted child of the column, so its weight of 2f gives it
                // all the remaining height. Inside it, the key column (weight 8f) and the done key
                // (weight 2f) split the width 80% to 20%.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .weight(2f)
                        .background(Color.Black),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(8f).fillMaxWidth()) {
                        // Six keys of weight 1 and a backspace key of weight 1.5 make 7.5 parts.
                        // Each digit key gets about 13.3% of the column's width and backspace gets
                        // 20%, after the fixed-width dividers have taken their share.
                        Row(Modifier.fillMaxWidth().background(Color.Transparent).height(48.dp)) {
                            firstRow.forEach { key ->
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .background(Color(0xFF616161))
                                        .clickable { onKeyClick(key) },
                                    contentAlignment = Alignment.Center,
                                    content = {
                                        Text(text = key, color = Color.White, fontWeight = FontWeight.Bold)
                                    }
                                )
                                // A divider follows every key, including the last one, so the
                                // sixth key is also separated from backspace.
                                DividerLine()
                            }

                            // Backspace Button
                            Box(
                                modifier = Modifier
                                    .weight(1.5f)
                                    .fillMaxHeight()
                                    .background(Color(0xFF616161))
                                    .clickable { onBackspaceClick() },
                                contentAlignment = Alignment.Center,
                                content = {
                                    Icon(painterResource(R.drawable.backspace),
                                        contentDescription = "Backspace",
                                        modifier = Modifier.size(20.dp),
                                        tint = Color.White)
                                }
                            )
                        }
                        // This divider is the horizontal line between the two rows. It uses the
                        // same grey and 0.5dp thickness as the vertical dividers.
                        Divider(color = Color(0xFF9E9E9E), thickness = 0.5.dp)
                        // The row uses the same weights as the first row, with clear in place of
                        // backspace, so the keys line up in columns across the two rows.
                        Row(Modifier.fillMaxWidth().background(Color.Transparent).height(48.dp)) {
                            secondRow.forEach { key ->
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .background(Color(0xFF616161))
                                        .clickable { onKeyClick(key) },
                                    contentAlignment = Alignment.Center,
                                    content = {
                                        Text(text = key, color = Color.White, fontWeight = FontWeight.Bold)
                                    }
                                )
                                DividerLine()
                            }

                            // Clear Button
                            Box(
                                modifier = Modifier
                                    .weight(1.5f)
                                    .fillMaxHeight()
                                    .background(Color(0xFF616161))
                                    .clickable { onClearClick() },
                                contentAlignment = Alignment.Center,
                                content = {
                                    Text(text = CMSUpdate.findValue(stringResource(R.string.clear_text_cms), "Clear"), color = Color.White, fontWeight = FontWeight.Bold)
                                }
                            )
                        }
                    }
                    // Done Button
                    Box(
                        modifier = Modifier
                            .weight(2f)
                            .height(96.dp)
                            .background(colorResource(R.color.sh_keyBoard_done_btn_color))
                            .clickable { onDoneClick() },
                        contentAlignment = Alignment.Center,
                        content = {
                            AutoSizeText(
                                CMSUpdate.findValue(stringResource(R.string.done_text_cms), stringResource(id = R.string.done_txt)),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = MaterialTheme.getSgColorPalette().infoDescriptionText,
                                    fontSize = 16.sp,
                                    lineHeight = 16.sp
                                ),
                                minFontSize = 10.sp,
                                color = Color.White
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * The divider is a fixed 0.5dp wide and has no weight, so the weighted key cells share the width
 * left over. With six dividers per row, 3dp is taken before the weights are applied. fillMaxHeight
 * makes it as tall as its 48dp row.
 */
@Composable
fun DividerLine() {
    Divider(
        modifier = Modifier
            .width(0.5.dp)
            .fillMaxHeight(),
        color = Color(0xFF9E9E9E)
    )
}
