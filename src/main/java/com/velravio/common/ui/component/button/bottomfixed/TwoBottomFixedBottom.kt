package com.velravio.common.ui.component.button.bottomfixed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.component.data.SGButtonTextData
import com.velravio.common.ui.component.data.SGStatefulColor
import androidx.compose.ui.graphics.Color

@Composable
private fun Preview() {
    // Preview shows the usual pairing, a supporting-colour button with subtext on the left and a
    // primary-colour button on the right.
    TwoBottomFixedBottom(
        modifier = Modifier.fillMaxWidth(),
        leftButton = ButtonData(
            type = BottomFixedButtonType.LabelAndSubtext(
                SGButtonTextData("Left", SGStatefulColor(Color.White)),
                SGButtonTextData("Subtext", SGStatefulColor(Color.White)),
            ),
            color = SGStatefulColor(colorResource(R.color.supporting_button)),
            onClick = {},
        ),
        rightButton = ButtonData(
            BottomFixedButtonType.TextOnly(
                SGButtonTextData("Right", SGStatefulColor(Color.White)),
            ),
            color = SGStatefulColor(colorResource(R.color.primary_button)),
            onClick = {},
        ),
    )
}

/**
 * Composable for two buttons that are fixed side by side at the bottom of the game.
 *
 * This function lays out both buttons in a single row, each described by its own [ButtonData].
 *
 * @param modifier the modifier to apply for the entire container, this is useful when set
 * * padding for fixing both buttons.
 * @param leftButton the data class with all the information related to the button in the left side.
 * @param rightButton the data class with all the information related to the button in the right side.
 * @param weight the share of the row taken by the left button, clamped to 0..1; the right button
 * takes the rest. By default is 0.33f.
 *
 * @see ButtonData
 * @see BottomFixedButton.
 */
@Composable
fun TwoBottomFixedBottom(
    modifier: Modifier = Modifier,
    leftButton: ButtonData,
    rightButton: ButtonData,
    weight: Float = 0.33f,
) {
    // Vertical centring keeps the two buttons aligned when one has a subtext line and is taller.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each weight is clamped separately, so with 0.33 the row splits 0.33 to 0.67; a weight of
        // 1.5 gives the left button 1 and the right the smallest positive weight, since Compose
        // rejects a zero weight.
        BottomFixedButton(
            modifier = Modifier.weight(weight.coerceIn(Float.MIN_VALUE, 1f)),
            type = leftButton.type,
            color = leftButton.color,
            onClick = leftButton.onClick,
        )

        // The gradient sits in the right button's drawBehind and paints at negative x, outside its
        // own bounds, so it shows over the seam between the two buttons.
        BottomFixedButton(
            modifier = Modifier
                .weight((1 - weight).coerceIn(Float.MIN_VALUE, 1f))
                .drawBehind { drawGradientBehind() },
            type = rightButton.type,
            color = rightButton.color,
            onClick = rightButton.onClick,
        )
    }
}

/**
 * Draws a thin gradient strip just left of the right button.
 */
private fun DrawScope.drawGradientBehind() {
    // The strip width is converted from dp so it stays 4dp on any screen density.
    val width = 4.dp.toPx()
    // The rect spans x from -width to 0 with the full button height, and the gradient uses the
    // same range so it runs exactly across the strip.
    drawRect(
        brush = Brush.horizontalGradient(
            listOf(Color.Transparent, Color.Black.copy(alpha = 0.1f)),
            startX = -width,
            endX = 0f,
        ),
        topLeft = Offset(x = -width, y = 0f),
        size = Size(width = width, height = size.height),
    )
}
