/*
 * Measures the text in a SubcomposeLayout, composing it again at smaller font sizes until its
 * layout no longer overflows the constraints or the size reaches the floor, then places the last
 * measured result. Each pass composes a new Text under a slot keyed by the current size, and that
 * Text's onTextLayout callback hands its layout result back to the loop, which decides whether to
 * shrink again.
 */
package com.velravio.crash.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

@Composable
fun AutoSizeTextLimit(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    textAlign: TextAlign = TextAlign.Left,
    minFontSize: TextUnit = 12.sp,
    maxLines: Int = 3,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    color: Color = Color.White
) {
    // A style with no font size starts at 16sp, so the shrink loop always has a number to scale.
    val initialFontSize = if (style.fontSize.isUnspecified) 16.sp else style.fontSize
    val finalModifier = modifier.padding(contentPadding)

    SubcomposeLayout(finalModifier) { constraints ->
        var textSize = initialFontSize
        var placeable: Placeable? = null
        var textLayoutResult: TextLayoutResult? = null
        // Shrink the font by 10% per pass until the text fits or the minimum size is reached
        while (true) {
            // Keying the slot by the float size gives each pass its own subcomposition.
            val measurable = subcompose(textSize.value) {
                Text(
                    // Long values are cut to seven characters followed by "x"
                    text = if (text.length >= 8) text.take(7) + "x" else text,
                    color = color,
                    textAlign = textAlign,
                    maxLines = maxLines,
                    onTextLayout = { textLayoutResult = it },
                    style = style.copy(fontSize = textSize)
                )
            }[0]
            placeable = measurable.measure(constraints)
            val layoutResult = textLayoutResult
            // textLayoutResult is only filled by onTextLayout during measure, so a null result
            // ends the loop instead of leaving it running.
            if (layoutResult == null || !layoutResult.didOverflowWidth && !layoutResult.didOverflowHeight) break
            // The check runs before shrinking, so the last size can fall below minFontSize: from
            // 16sp with a 12sp floor the sizes go 16, 14.4, 12.96, 11.66 and stop there.
            if (textSize <= minFontSize) break
            textSize = (textSize.value * 0.9f).sp
        }
        layout(constraints.maxWidth, placeable?.height ?: constraints.minHeight) {
            placeable?.let {
                // The text is centered horizontally across the full max width and pinned to the
                // top.
                it.placeRelative((constraints.maxWidth - it.width) / 2, 0)
            }
        }
    }
}
