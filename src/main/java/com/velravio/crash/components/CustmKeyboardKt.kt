/*
 * Draws a fixed-height numeric keypad pinned to the bottom of its parent and reports every tap
 * through callbacks. It keeps no input state, so the caller owns the entered text and applies each
 * key, clear, backspace and done event to it. CustomKeyboard puts two 48dp key rows beside a done
 * button, uses DividerLine between keys, and converts the keypad height with dpToPx using the
 * current composition density. The clear and done labels pass through CMSUpdate.findValue.
 */
package com.velravio.crash.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.sgColorPalette

@Composable
fun CustomKeyboard(
    onKeyClick: (String) -> Unit,
    onClearClick: () -> Unit,
    onBackspaceClick: () -> Unit,
    onDoneClick: () -> Unit,
    value: Int
) {
    // Each key string is passed unchanged to onKeyClick, including the two-character "00" and ".",
    // so the handler must accept multi-character input; nothing here limits how often "." is
    // entered.
    val topRowKeys = listOf("1", "2", "3", "4", "5", "6")
    val bottomRowKeys = listOf("7", "8", "9", "0",".","00")
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val density = LocalDensity.current.density
    // The done button uses this height directly, and the outer box uses it after converting to
    // pixels and back.
    val keyboardHeight = 96.dp
    val keyboardHeightPx = with(LocalDensity.current) { keyboardHeight.toPx() }
    // fillMaxSize with BottomCenter keeps the keypad at the bottom of whatever space the parent
    // gives, whatever that space's height.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Height is rounded to whole pixels before converting back to dp
        Box(
            modifier = Modifier
                .height(with(LocalDensity.current) { dpToPx(keyboardHeight).toInt().toDp() })
                .background(Color.Black),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier.background(Color.Black),
                verticalArrangement = Arrangement.Bottom
            ) {
                // The child weights 8f and 2f split the width 80/20: on a 400dp-wide screen the
                // key rows get 320dp and the done button gets 80dp.
                Row(
                    modifier = Modifier.fillMaxWidth().weight(2f).background(Color.Black),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Key rows on the left, done button on the right
                    Column(modifier = Modifier.weight(8f).fillMaxWidth()) {
                        // Each DividerLine takes a fixed 0.5dp before the weights are shared, then
                        // digit keys weigh 1 and backspace 1.5. With 320dp, six dividers leave
                        // 317dp, so each digit key is about 42.3dp and backspace about 63.4dp.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Black)
                                .height(48.dp)
                        ) {
                            topRowKeys.forEach { key ->
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .background(Color(0xFF616161))
                                        .clickable { onKeyClick(key) },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(text = key, color = Color.White, fontWeight = FontWeight.Bold)
                                }
                                // A divider follows every key, including the last, so there is
                                // also one between "6" and backspace, and the divider count grows
                                // with the key list.
                                DividerLine()
                            }
                            Box(
                                modifier = Modifier
                                    .weight(1.5f)
                                    .fillMaxHeight()
                                    .background(Color(0xFF616161))
                                    .clickable { onBackspaceClick() },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.backspace),
                                    contentDescription = "Backspace",
                                    modifier = Modifier.size(20.dp),
                                    tint = Color.White
                                )
                            }
                        }
                        HorizontalDivider(
                            thickness = 0.5.dp,
                            color = Color(0xFF9E9E9E)
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Black)
                                .height(48.dp)
                        ) {
                            // This row uses the same weights and has as many keys as the top row,
                            // so its keys line up with the keys above; changing the length of
                            // either list breaks that alignment.
                            bottomRowKeys.forEach { key ->
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .background(Color(0xFF616161))
                                        .clickable { onKeyClick(key) },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(text = key, color = Color.White, fontWeight = FontWeight.Bold)
                                }
                                DividerLine()
                            }
                            // Clear sits under backspace with the same 1.5f weight, so the two
                            // action keys share one column width. Its label comes from
                            // CMSUpdate.findValue, called with the clear_text_cms resource and the
                            // literal "Clear".
                            Box(
                                modifier = Modifier
                                    .weight(1.5f)
                                    .fillMaxHeight()
                                    .background(Color(0xFF616161))
                                    .clickable { onClearClick() },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = CMSUpdate.findValue(
                                        stringResource(R.string.clear_text_cms),
                                        "Clear"
                                    ),
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                    // The done button spans the full keypad height beside both key rows and takes
                    // its colour from the sh_keyBoard_done_btn_color resource.
                    Box(
                        modifier = Modifier
                            .weight(2f)
                            .height(keyboardHeight)
                            .background(colorResource(R.color.sh_keyBoard_done_btn_color))
                            .clickable { onDoneClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is looked up through CMSUpdate.findValue with the
                        // done_text_cms and done_txt resources. AutoSizeText gets a 16sp style and
                        // a 10sp minFontSize.
                        AutoSizeText(
                            text = CMSUpdate.findValue(
                                stringResource(R.string.done_text_cms),
                                stringResource(R.string.done_txt)
                            ),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.sgColorPalette.infoDescriptionText,
                                fontSize = 16.sp,
                                lineHeight = 16.sp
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
/**
 * Places a HorizontalDivider in a slot 0.5dp wide and as tall as its parent. Inside a Row this
 * fixed width is measured before the weighted siblings, so each divider shrinks the width those
 * siblings share.
 */
@Composable
fun DividerLine() {
    HorizontalDivider(
        modifier = Modifier.width(0.5.dp).fillMaxHeight(),
        color = Color(0xFF9E9E9E)
    )
}

/**
 * Reads LocalDensity.current, so it can only be called during composition. It returns raw float
 * pixels: for example, 96dp at density 2.75 gives 264px. The keypad height truncates this with
 * toInt, so at density 1.33 the value 127.68px becomes 127px, which is about 95.5dp.
 */
@Composable
fun dpToPx(dp: Dp): Float {
    val density = LocalDensity.current
    return with(density) { dp.toPx() }
}
