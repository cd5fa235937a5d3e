/*
 * Renders one line of text and shrinks its font until the text fits the space it is given. Inside
 * one measure pass, the SubcomposeLayout composes the Text again at smaller sizes. It reads the
 * TextLayoutResult captured through onTextLayout to decide whether to shrink once more. It then
 * places the last measurement horizontally by the requested alignment.
 */
package com.velravio.crash.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont

/**
 * Auto-resizing Text Composable
 * Shrinks the font size until the text no longer overflows or [minFontSize] is reached.
 * The starting size is the font size of [style], or 16.sp when it has none.
 */
@Composable
fun AutoResizeText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
    maxFontSize: TextUnit = with(LocalDensity.current) {
        LocalContext.current.resources.getDimension(R.dimen._16ssp).toSp()
    },
    minFontSize: TextUnit = with(LocalDensity.current) {
        LocalContext.current.resources.getDimension(R.dimen._8ssp).toSp()
    },
    alignment: TextAlign = TextAlign.Center,
    padding: PaddingValues = PaddingValues(0.dp),
) {
    BoxWithConstraints(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // For example, a style with no font size starts at 16.sp, so the steps run 16 → 14.4 →
            // 12.96 and so on.
            val initialFontSize = if (style.fontSize.isUnspecified) 16.sp else style.fontSize

            SubcomposeLayout(modifier = modifier.padding(padding)) { constraints ->
                var fontSize = initialFontSize
                var placeable: Placeable? = null
                // Filled by the onTextLayout callback. If it stays null after a measurement, the
                // loop stops at the current size.
                var layoutResult: TextLayoutResult? = null

                // Measure again with a 10% smaller font while the text overflows
                while (true) {
                    // Using the font size as the subcompose slot key gives each tried size its own
                    // slot. Only the first emitted child is measured, with the incoming
                    // constraints.
                    placeable = subcompose(fontSize.value) {
                        Text(
                            text = text,
                            color = color,
                            textAlign = alignment,
                            maxLines = 1,
                            onTextLayout = { layoutResult = it },
                            style = SportyTheme.typography.bold
                                .withDimenFont(R.dimen._18ssp)
                                .copy(fontSize = fontSize),
                        )
                    }[0].measure(constraints)

                    val result = layoutResult
                    if (result == null || !result.didOverflowWidth && !result.didOverflowHeight) {
                        break
                    }
                    // The check runs before shrinking, so the last size tried can fall below
                    // minFontSize by up to one step. With a minimum of 8, an overflowing 8.5 is
                    // measured once more at 7.65 and then kept.
                    if (fontSize <= minFontSize) {
                        break
                    }
                    fontSize = (fontSize.value * 0.9f).sp
                }

                // The layout always takes the full max width. Its height follows the measured
                // text, or falls back to minHeight if nothing was measured.
                layout(constraints.maxWidth, placeable?.height ?: constraints.minHeight) {
                    val x = when (alignment) {
                        TextAlign.Start, TextAlign.Left -> 0
                        // The loop always assigns placeable before it breaks, so this is non-null
                        // here. For example, a max width of 300 and a text width of 200 give x =
                        // 50.
                        TextAlign.Center -> (constraints.maxWidth - placeable!!.width) / 2
                        TextAlign.End, TextAlign.Right -> constraints.maxWidth - placeable!!.width
                        else -> 0
                    }
                    // The text is always placed at the top, with y fixed at 0. Alignments not
                    // listed above, such as Justify, sit at the left edge.
                    placeable?.place(x, 0)
                }
            }
        }
    }
}
