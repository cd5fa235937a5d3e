/*
 * Turns a result amount into a pre-drawn bitmap with a gradient fill, a gradient outline and an
 * offset black shadow, and can add a gift line below it. TGAnimationAmount reads the gift state to
 * choose the top padding and whether the gift line appears; the amount itself is shown in every
 * case. AmountText hands the drawing to generateOutlinedTextBitmap on the injected IO dispatcher
 * and shows the result once it is ready. GiftRow wraps the gift amount in brackets around an icon,
 * and each piece of that text is drawn by GiftText as white text over a black copy.
 */
package com.velravio.goldmine.ui.animationpanel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.createBitmap
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.velravio.common.framework.SportyDispatchers
import com.velravio.common.ui.toSp
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.presentation.TGResultAmount
import com.velravio.goldmine.data.presentation.TGResultGiftState
import com.velravio.seldaria.cmsString
import com.velravio.seldaria.loader.font.cmsFont
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import androidx.compose.ui.graphics.Color as ComposeColor

@Composable
private fun AmountText(text: String) {

    val density = LocalDensity.current
    val typeface: Typeface = cmsFont(fontPathKey = TGCMSKey.goldmineFont)
    // Remembered across recompositions. It stays null until the first render finishes.
    var amountImageBitmap: ImageBitmap? by remember { mutableStateOf<ImageBitmap?>(value = null) }
    val ioDispatcher: CoroutineDispatcher = koinInject<CoroutineDispatcher>(qualifier = SportyDispatchers.IO)
    // This size is turned back into pixels with the current density inside
    // generateOutlinedTextBitmap, so it replaces that function's 64.sp default.
    val textSize: TextUnit = 27.dp.toSp()

    // Keyed on text alone, so a new text cancels any render still running and starts a new one. A
    // change to the typeface or density does not restart the effect; the values captured at launch
    // are used.
    LaunchedEffect(key1 = text) {
        amountImageBitmap = withContext(context = ioDispatcher) {
            val bitmap: Bitmap = generateOutlinedTextBitmap(
                text = text,
                typeface = typeface,
                textSize = textSize,
                strokeWidth = 1.dp,
                density = density
            )
            // Wraps the Android bitmap so a Compose Image can show it.
            bitmap.asImageBitmap()
        }
    }

    // Nothing is emitted while the bitmap is still null, so the amount shows up only after the
    // background render completes.
    amountImageBitmap?.let { bitmap: ImageBitmap ->
        Image(
            bitmap = bitmap,
            contentDescription = "amount",
            modifier  = Modifier.defaultMinSize(
                minHeight = 94.22.dp
            )
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GiftRow(text: String) {
    // For a gift amount of "5", the row reads "(", then the icon, then ")-5".
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        GiftText(text = "(")
        GlideImage(
            modifier = Modifier.size(size = 16.dp),
            contentDescription = "gift",
            model = cmsString(cmsRes = TGCMSKey.giftIconWithShadow),
        )
        // The 2dp start padding keeps the closing bracket clear of the icon.
        GiftText(modifier = Modifier.padding(start = 2.dp), text = ")-$text")
    }
}

@Composable
private fun GiftText(
    modifier: Modifier = Modifier,
    text: String,
) {
    val typeface: Typeface = cmsFont(fontPathKey = TGCMSKey.goldmineFont)
    val textStyle = TextStyle(
        fontSize = 16.dp.toSp(),
        fontFamily = FontFamily(typeface = typeface),
        lineHeight = 20.dp.toSp()
    )
    // Black copy shifted by 1dp acts as a shadow behind the white text
    Box(modifier = modifier) {
        // It is declared first, so it is drawn beneath the white copy. Only the 1dp shift to the
        // right shows from behind it.
        Text(
            modifier = Modifier.offset(x = 1.dp),
            text = text,
            color = ComposeColor.Black,
            style = textStyle
        )
        Text(
            text = text,
            color = ComposeColor.White,
            style = textStyle
        )
    }
}

@Composable
fun TGAnimationAmount(
    modifier: Modifier,
    amount: TGResultAmount
) {
    // The when covers both gift states. The 20dp top padding applies only when a gift line is
    // shown.
    val topPadding: Dp = when (amount.giftAmount) {
        is TGResultGiftState.Gift -> 20.dp
        TGResultGiftState.None -> 0.dp
    }
    Column(
        modifier = modifier.padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AmountText(text = amount.amount)
        when (val giftState = amount.giftAmount) {
            is TGResultGiftState.Gift -> GiftRow(text = giftState.amount)
            TGResultGiftState.None -> Unit
        }
    }
}

private fun generateOutlinedTextBitmap(
    text: String,
    textSize: TextUnit = 64.sp,
    strokeWidth: Dp = 4.dp,
    typeface: Typeface,
    density: Density
): Bitmap {
    // Example at density 2: the 1dp stroke becomes 2px, so the padding is 4px. The shadow offsets
    // become 4px horizontally and 8px vertically. A text 100.6px wide and 60px tall gives a 108 by
    // 72 bitmap.
    val textSizePx: Float = with (density) { textSize.toPx() }
    val strokeWidthPx: Float = with (density) { strokeWidth.toPx() }
    val horizontalShadowPx = with (density) { 2.dp.toPx() }
    val verticalShadowPx = with (density) { 4.dp.toPx() }

    val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        this.textSize = textSizePx
        this.typeface = typeface
    }

    val blackPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.BLACK
        this.textSize = textSizePx
        this.typeface = typeface
    }

    val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        this.textSize = textSizePx
        this.strokeWidth = strokeWidthPx
        this.typeface = typeface
    }

    val textWidth = textPaint.measureText(text)
    // Ascent is negative, so this is the full distance from the top of the glyphs to the bottom of
    // the descenders.
    val textHeight = textPaint.fontMetrics.let { it.descent - it.ascent }
    val padding = strokeWidthPx * 2
    // toInt truncates, so fractional widths round down; empty text still gets a bitmap of padding
    // plus shadow offset size only.
    val bitmapWidth = (textWidth + padding + horizontalShadowPx).toInt()
    val bitmapHeight = (textHeight + padding + verticalShadowPx).toInt()

    val bitmap = createBitmap(width = bitmapWidth, height = bitmapHeight)
    val canvas = Canvas(bitmap)

    // Example: with an ascent of -48 and a 2px stroke, the baseline is 50. This leaves the
    // stroke's width of space above the tallest glyph.
    val baseline = strokeWidthPx - textPaint.fontMetrics.ascent

    // The gradient runs from y 0 to textHeight in canvas coordinates, and CLAMP holds the end
    // colours beyond that range. With null positions, the three colours sit at 0, the midpoint and
    // 1.
    textPaint.shader = LinearGradient(
        0f,
        0f,
        0f,
        textHeight,
        intArrayOf(
            Color.parseColor("#FFFBFAF4"),
            Color.parseColor("#FFFFD105"),
            Color.parseColor("#FFF8AA00")
        ), // start, mid, end colors
        null,
        Shader.TileMode.CLAMP
    )

    strokePaint.shader = LinearGradient(
        0f,
        0f,
        0f,
        textHeight,
        intArrayOf(
            Color.parseColor("#FF3741AD"),
            Color.parseColor("#FF831110")
        ), // start, end colors
        null,
        Shader.TileMode.CLAMP
    )

    // The drawing order matters. The shadow goes first and shifted, then the outline, then the
    // fill on top. The fill covers the inner half of the centred stroke, so only its outer half
    // shows as the outline.
    canvas.drawText(text, strokeWidthPx + horizontalShadowPx, baseline + verticalShadowPx, blackPaint)
    canvas.drawText(text, strokeWidthPx, baseline, strokePaint)
    canvas.drawText(text, strokeWidthPx, baseline, textPaint)

    return bitmap
}
