/*
 * Renders text with an optional outline and shadow in Compose. GameText picks one of three paths:
 * a plain Text when there is neither outline nor shadow, a blurred copy layered under the real
 * Text on Android 12+ when only a shadow is set, and otherwise a canvas path. In the canvas path a
 * transparent Text does the layout, and drawBehind repaints each line natively. The layout result
 * captured in onTextLayout is the state shared between layout and drawing, and shadow, stroke and
 * fill are painted in that order so each covers the one before.
 */
package com.velravio.common.ui.component.gametext

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import com.velravio.common.ui.toSp

@Composable
fun GameText(
    modifier: Modifier = Modifier,
    text: String,
    data: GameTextData = GameTextDefault.default(),
) {
    val style = data.style
    val border = data.border
    val shadow = data.shadow
    // Branch order matters: a border, or a shadow below Android 12, always falls through to
    // DrawText.
    when {
        !border.hasBorder() && shadow is GameShadow.None -> Text(text = text, modifier = modifier, style = style)
        // Modifier.blur only takes effect from Android 12 (S), so older versions send shadow-only
        // text to the canvas path, which blurs with setShadowLayer instead.
        !border.hasBorder() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> BlurShadowText(modifier, style, text, shadow)
        else -> DrawText(modifier, text, data)
    }
}

@Composable
private fun BlurShadowText(modifier: Modifier, style: TextStyle, text: String, shadow: GameShadow) {
    when (shadow) {
        is GameShadow.Shadow -> {
            // Repeated version check satisfies the RequiresApi on BlurShadowTextImpl; within this
            // file the only caller already passes the S check, so the else branch is not reached
            // from GameText.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BlurShadowTextImpl(modifier, style, text, shadow)
            } else {
                Text(text = text, modifier = modifier, style = style)
            }
        }
        GameShadow.None -> Text(text = text, modifier = modifier, style = style)
    }
}

@Composable
@RequiresApi(Build.VERSION_CODES.S)
private fun BlurShadowTextImpl(modifier: Modifier, style: TextStyle, text: String, shadow: GameShadow.Shadow) {
    // Box stacks children in call order, so the shifted, blurred copy is drawn first and the sharp
    // text lands on top; Unbounded lets the blur spread past the copy's bounds instead of being
    // clipped.
    Box(modifier = modifier) {
        Text(
            text = text,
            modifier = Modifier
                .offset(shadow.offset.x, shadow.offset.y)
                .blur(shadow.blurRadius, BlurredEdgeTreatment.Unbounded),
            style = style.copy(color = shadow.color)
        )
        Text(text = text, style = style)
    }
}

@Composable
private fun DrawText(modifier: Modifier, text: String, data: GameTextData) {
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val style = data.style
    val border = data.border
    // The resolved font is cached per resolver and style and cast to a platform Typeface, because
    // the native Paint used for drawing cannot take a Compose FontFamily.
    val typeface = remember(fontFamilyResolver, style) {
        fontFamilyResolver.resolve(
            style.fontFamily,
            style.fontWeight ?: FontWeight.Normal,
            style.fontStyle ?: FontStyle.Normal,
            FontSynthesis.All
        ).value as Typeface
    }
    // Padding by the border width on every side leaves room for the stroke's outer half; with a
    // 1.dp border the stroke is 2dp wide, reaching 1dp beyond the glyph edge, which matches the
    // 1dp padding.
    val borderDp = when (border) {
        is GameBorder.Border -> border.width
        GameBorder.None -> 0.dp
    }
    // Filled by onTextLayout; because drawBehind reads this state, a new layout triggers a redraw,
    // and nothing is painted until the first layout arrives.
    val textLayout = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The Text still measures and wraps the string but is painted transparent, so only the canvas
    // passes are visible.
    Text(
        text = text,
        modifier = modifier
            .padding(PaddingValues(borderDp))
            .drawBehind {
                // drawBehind sits after padding in the chain, so its origin is the text's own
                // origin and layout coordinates need no shift.
                textLayout.value?.let { layoutResult ->
                    createShadow(this, data, typeface, text, layoutResult)
                    createStroke(this, data, typeface, text, layoutResult)
                    createFill(this, data, typeface, text, layoutResult)
                }
            },
        style = style.copy(color = Color.Transparent),
        onTextLayout = { textLayout.value = it },
    )
}

private fun createShadow(
    drawScope: DrawScope,
    data: GameTextData,
    typeface: Typeface,
    text: String,
    layoutResult: TextLayoutResult,
) {
    val shadow = data.shadow
    // Returns early when no shadow is set.
    if (shadow == GameShadow.None) {
        return
    }
    when (shadow) {
        is GameShadow.Shadow -> {
            val paint = TextPaint()
            // Dp values become pixels through the draw scope's density, e.g. a 2.dp blur at
            // density 2 gives a 4px radius.
            val blur = with(drawScope) { shadow.blurRadius.toPx() }
            val offsetX = with(drawScope) { shadow.offset.x.toPx() }
            val offsetY = with(drawScope) { shadow.offset.y.toPx() }
            paint.isAntiAlias = true
            paint.typeface = typeface
            paint.textSize = with(drawScope) { data.style.fontSize.toPx() }
            paint.style = Paint.Style.FILL
            if (data.style.letterSpacing.isSpecified) {
                paint.letterSpacing = createLetterSpacing(drawScope, data.style)
            }
            var offset = Offset.Zero
            if (shadow.blurRadius == 0.dp) {
                // Without blur the shadow is drawn as a plain copy shifted by the offset
                offset = Offset(offsetX, offsetY)
                paint.color = shadow.color.toArgb()
            } else {
                // The shadow layer takes the paint's alpha when its colour is opaque, so the paint
                // uses the shadow colour; the stroke and fill drawn afterwards cover these glyphs.
                paint.color = shadow.color.toArgb()
                // The blurred, offset copy comes from the shadow layer while the glyphs themselves
                // stay at the original position, under the stroke and fill.
                paint.setShadowLayer(
                    blur,
                    offsetX,
                    offsetY,
                    shadow.color.toArgb()
                )
            }
            drawText(drawScope, paint, text, layoutResult, offset)
        }
        GameShadow.None -> {}
    }
}

private fun createStroke(
    drawScope: DrawScope,
    data: GameTextData,
    typeface: Typeface,
    text: String,
    layoutResult: TextLayoutResult,
) {
    val border = data.border
    when (border) {
        is GameBorder.Border -> {
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            paint.isAntiAlias = true
            paint.typeface = typeface
            paint.textSize = with(drawScope) { data.style.fontSize.toPx() }
            paint.style = Paint.Style.STROKE
            // A stroke is centred on the glyph outline, so doubling puts a full border width
            // outside; the inner half is hidden by the fill drawn next.
            paint.strokeWidth = with(drawScope) { border.width.toPx() } * 2
            paint.color = border.color.toArgb()
            // Round joins keep the outline from forming spikes at sharp glyph corners.
            paint.strokeJoin = Paint.Join.ROUND
            if (data.style.letterSpacing.isSpecified) {
                paint.letterSpacing = createLetterSpacing(drawScope, data.style)
            }
            drawText(drawScope, paint, text, layoutResult)
        }
        GameBorder.None -> {}
    }
}

/**
 * Paints the visible glyphs in the style's colour, last, on top of shadow and stroke.
 */
private fun createFill(
    drawScope: DrawScope,
    data: GameTextData,
    typeface: Typeface,
    text: String,
    layoutResult: TextLayoutResult,
) {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    paint.isAntiAlias = true
    paint.typeface = typeface
    paint.textSize = with(drawScope) { data.style.fontSize.toPx() }
    paint.style = Paint.Style.FILL
    paint.color = data.style.color.toArgb()
    if (data.style.letterSpacing.isSpecified) {
        paint.letterSpacing = createLetterSpacing(drawScope, data.style)
    }
    drawText(drawScope, paint, text, layoutResult)
}

/**
 * Paint takes letter spacing in ems, so em passes through and sp is divided by the font size, e.g.
 * 2.sp spacing with a 20.sp font gives 0.1.
 */
private fun createLetterSpacing(drawScope: DrawScope, style: TextStyle): Float {
    val spacing = style.letterSpacing
    return when (spacing.type) {
        TextUnitType.Em -> spacing.value
        TextUnitType.Sp -> {
            // Paint expects letter spacing in em, so sp is converted relative to the font size
            val fontSize = style.fontSize
            // An unspecified font size yields 0, and runCatching turns a failed conversion into 0
            // too, for example a font size in em, which toPx does not accept.
            if (!fontSize.isSpecified) 0f else runCatching {
                with(drawScope) {
                    spacing.toPx() / fontSize.toPx()
                }
            }.getOrDefault(0f)
        }
        else -> 0f
    }
}

/**
 * Draws each laid-out line separately at the line's left edge and baseline from the Compose
 * layout, so wrapping and alignment match what the transparent Text measured; the optional offset
 * shifts every line, used for an unblurred shadow.
 */
private fun drawText(
    drawScope: DrawScope,
    paint: TextPaint,
    text: String,
    layoutResult: TextLayoutResult,
    offset: Offset = Offset.Zero,
) {
    val canvas = drawScope.drawContext.canvas.nativeCanvas
    val dx = offset.x
    val dy = offset.y
    for (line in 0 until layoutResult.lineCount) {
        val startLineOffset = layoutResult.getLineStart(line)
        val endLineOffset = layoutResult.getLineEnd(line)
        // Skips lines with no characters, since there is nothing to draw.
        if (startLineOffset < endLineOffset) {
            canvas.drawText(
                text,
                startLineOffset,
                endLineOffset,
                layoutResult.getLineLeft(line) + dx,
                layoutResult.getLineBaseline(line) + dy,
                paint
            )
        }
    }
}

/**
 * A 50dp box with a 20dp font makes "Hello World" wrap, and the border sends it through the canvas
 * path with shadow, stroke and fill.
 */
@Preview
@Composable
private fun Preview() {
    Box(modifier = Modifier
            .size(200.dp)
            .background(Color.Red)) {
        GameText(
            modifier = Modifier
                .size(50.dp)
                .background(Color.Blue),
            text = "Hello World",
            data = GameTextDefault.default(
                style = GameTextDefault.default().style.copy(
                    fontSize = 20.dp.toSp(),
                    textAlign = TextAlign.Center,
                ),
                border = GameBorder.Border(1.dp, Color.Green),
                shadow = GameShadow.Shadow(
                    color = Color.DarkGray,
                    blurRadius = 1.dp,
                    offset = DpOffset(x = 4.dp, y = 4.dp),
                )
            )
        )
    }
}

/**
 * Passes only a shadow; which path it takes depends on the default border and on the Android
 * version.
 */
@Preview
@Composable
private fun Preview2() {
    Box(modifier = Modifier
            .size(200.dp)
            .background(Color.Red)) {
        GameText(
            modifier = Modifier.background(Color.Blue),
            text = "Hello World",
            data = GameTextDefault.default(
                shadow = GameShadow.Shadow(
                    color = Color.DarkGray,
                    blurRadius = 2.dp,
                    offset = DpOffset(x = 4.dp, y = 4.dp),
                )
            )
        )
    }
}
