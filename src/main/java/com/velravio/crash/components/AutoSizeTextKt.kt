/*
 * Three composables lay out a Text and, whenever the layout overflows its width or height, shrink
 * the font size and line height by 10% and lay it out again. The text stays invisible until a
 * layout fits or the size is no longer above the minimum. Font size, line height and a draw flag
 * live in remembered state, and each write to the size state recomposes and re-lays out the Text.
 * That layout's onTextLayout callback then picks the next step, so the fitting runs across
 * successive layouts rather than in a loop. The shared variant also adopts and lowers a size held
 * in Constants.LocalAutoSizeFont, so texts that read the same state settle on one size.
 */
package com.velravio.crash.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse
import com.velravio.crash.constant.Constants

// Shrinks the font size step by step until the text fits; the text is only drawn once it fits
// or the minimum font size is reached.
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    maxLines: Int = 1,
    minFontSize: TextUnit = 1.sp,
    shadow: Shadow = Shadow(),
    textAlign: TextAlign = TextAlign.Unspecified,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    color: Color = Color.Unspecified
) {
    // A style without a font size starts from 14.sp, and the line height then defaults to that
    // same font size.
    val originalFontSize = style.fontSize.takeOrElse { 14.sp }
    val originalLineHeight = style.lineHeight.takeOrElse { originalFontSize }
    // These sizes are remembered without keys, so they survive recomposition, and only the text
    // check below puts them back to the original values.
    var fontSize by remember { mutableStateOf(originalFontSize) }
    var lineHeight by remember { mutableStateOf(originalLineHeight) }
    // While this is false, the intermediate, overflowing layouts are measured but never painted.
    var readyToDraw by remember { mutableStateOf(false) }
    var lastText by remember { mutableStateOf(text) }
    // A new text starts the fitting again from the original sizes
    if (text != lastText) {
        fontSize = originalFontSize
        lineHeight = originalLineHeight
        lastText = text
        readyToDraw = false
    }
    Text(
        text = text,
        modifier = modifier
            .drawWithContent {
                // The text is still measured and placed, so it takes up its space while fitting;
                // only the painting is skipped.
                if (readyToDraw) {
                    drawContent()
                }
            }
            .padding(contentPadding),
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth || textLayoutResult.didOverflowHeight) {
                // Example: 14.sp with minFontSize 12.sp goes 14, 12.6, 11.34, and at 11.34 the
                // check fails, so that size is drawn even if it still overflows.
                if (fontSize > minFontSize) {
                    // Writing the state recomposes the Text, and the new layout calls onTextLayout
                    // again with the smaller size.
                    fontSize *= 0.9f
                    lineHeight *= 0.9f
                } else {
                    readyToDraw = true
                }
            } else {
                readyToDraw = true
            }
        },
        style = style.copy(fontSize = fontSize, lineHeight = lineHeight, shadow = shadow)
    )
}

// Like AutoSizeText, but shares the smallest fitted font size with other texts through
// Constants.LocalAutoSizeFont.
@Composable
fun AutoSizeTextShared(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    maxLines: Int = 1,
    minFontSize: TextUnit = 1.sp,
    shadow: Shadow = Shadow(),
    textAlign: TextAlign = TextAlign.Unspecified,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    color: Color = Color.Unspecified
) {
    // An unspecified style size falls back to 14.sp, as in AutoSizeText.
    val originalFontSize = style.fontSize.takeOrElse { 14.sp }
    val originalLineHeight = style.lineHeight.takeOrElse { originalFontSize }
    // Keying on text restarts both sizes from the original values whenever the text changes.
    var fontSize by remember(text) { mutableStateOf(originalFontSize) }
    var lineHeight by remember(text) { mutableStateOf(originalLineHeight) }
    // When this is null, no size is shared and the fitting works as in AutoSizeText.
    val sharedFontSizeState = Constants.LocalAutoSizeFont.current
    // The effect restarts each time the shared value changes, so this text takes on the size
    // another text published. Example: original 20.sp with line height 24.sp and shared 15.sp
    // gives a scale of 0.75 and a line height of 18.sp.
    LaunchedEffect(sharedFontSizeState?.value) {
        sharedFontSizeState?.value?.let { sharedFontSize ->
            fontSize = sharedFontSize
            val fontSizeScale = sharedFontSize.value / originalFontSize.value
            lineHeight = originalLineHeight * fontSizeScale
        }
    }
    var readyToDraw by remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier
            .drawWithContent {
                if (readyToDraw) {
                    drawContent()
                }
            }
            .padding(contentPadding),
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowHeight || textLayoutResult.didOverflowWidth) {
                if (fontSize > minFontSize) {
                    val newFontSize = fontSize * 0.9f
                    fontSize = newFontSize
                    // The line height is derived from the original by the font ratio rather than
                    // by repeated multiplication, so it keeps the original proportion.
                    val fontSizeScale = newFontSize.value / originalFontSize.value
                    lineHeight = originalLineHeight * fontSizeScale
                    // Publish the size only if it is smaller than the shared one
                    if (sharedFontSizeState != null) {
                        // Only a smaller size is written, so the shared value only goes down, and
                        // each write restarts the effect above in the texts that read it.
                        if (newFontSize < sharedFontSizeState.value) {
                            sharedFontSizeState.value = newFontSize
                        }
                    }
                } else {
                    readyToDraw = true
                }
            } else {
                readyToDraw = true
            }
        },
        style = style.copy(fontSize = fontSize, lineHeight = lineHeight, shadow = shadow)
    )
}

// Starts from the given font size, which is also used as the initial line height.
@Composable
fun AutoSizeTextWithFontSize(
    fontSize: TextUnit = 1.sp,
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    maxLines: Int = 1,
    minFontSize: TextUnit = 1.sp,
    shadow: Shadow = Shadow(),
    textAlign: TextAlign = TextAlign.Unspecified,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    color: Color = Color.Unspecified
) {
    // This is set once from the parameter, so a later change to fontSize does not reset it, and
    // the line height starts equal to the font size whatever the style says.
    var fontSizeState by remember { mutableStateOf(fontSize) }
    var lineHeightState by remember { mutableStateOf(fontSize) }
    var readyToDraw by remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier
            .drawWithContent {
                if (readyToDraw) {
                    drawContent()
                }
            }
            .padding(contentPadding),
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowHeight || textLayoutResult.didOverflowWidth) {
                // The steps are the same 10% shrink as in AutoSizeText, and sizing stops once the
                // size is at or below minFontSize.
                if (fontSizeState > minFontSize) {
                    fontSizeState *= 0.9f
                    lineHeightState *= 0.9f
                    // The flag is set false again so the text stays hidden while the smaller size
                    // is laid out.
                    readyToDraw = false
                } else {
                    readyToDraw = true
                }
            } else if (textLayoutResult.didOverflowHeight || textLayoutResult.didOverflowWidth) {
                if (fontSizeState < fontSize) {
                    fontSizeState *= 1.05f
                    lineHeightState *= 1.05f
                    readyToDraw = false
                }
            } else {
                readyToDraw = true
            }
        },
        style = style.copy(fontSize = fontSizeState, lineHeight = lineHeightState)
    )
}
