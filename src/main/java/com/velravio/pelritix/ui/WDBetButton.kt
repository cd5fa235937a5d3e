/*
 * Renders the green bet button from a WDBetButtonState: its label, whether it accepts clicks and
 * whether a spinner follows the text all come from that state, so callers change the button by
 * passing a new state. Disabled colors equal the enabled ones, so a disabled button differs only
 * by its dimmed opacity. When the state is loading, a private composable draws a dark tinted icon
 * that turns once per second.
 */
package com.velravio.pelritix.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString

/**
 * The default click handler is remembered, so the same empty lambda instance is kept across
 * recompositions.
 */
@Composable
fun WDBetButton(
    modifier: Modifier,
    state: WDBetButtonState,
    onClick: () -> Unit = remember { {} }
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(48.dp)
            .alpha(if (state.enable) 1f else 0.6f)
            .resourceId("bet_button"),
        enabled = state.enable,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.elevatedButtonColors(
            containerColor = Color(0xFF2FDC32),
            disabledContainerColor = Color(0xFF2FDC32),
            contentColor = Color(0xFF1B1E25),
            disabledContentColor = Color(0xFF1B1E25)
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = cmsString(state.text),
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight(700),
            lineHeight = 18.75.dp.toSp()
        )
        // This check is separate from enable, so the Stop state shows the spinner on a button that
        // can still be clicked.
        if (state.isLoading) {
            LoadingIcon(
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }
    }
}

@Composable
private fun LoadingIcon(modifier: Modifier) {
    val transition = rememberInfiniteTransition("Rotation")
    val tween = tween<Float>(
        durationMillis = 1000,
        easing = LinearEasing
    )
    // The angle runs linearly from 0 to 360 over 1000 ms, and Restart jumps back to 0; since 360
    // and 0 degrees look the same, the spin appears continuous.
    val textRotation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween,
            repeatMode = RepeatMode.Restart
        ),
        label = "Rotate"
    )

    Image(
        painterResource(id = R.drawable.wd_button_loading_icon),
        "loading",
        modifier
            .rotate(textRotation.value)
            .size(20.dp),
        colorFilter = ColorFilter.tint(Color(0xFF1B1E25))
    )
}
