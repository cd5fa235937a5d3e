/*
 * Shows a drawable that spins without end as a loading indicator, centered inside a Box that takes
 * the caller's modifier.
 */
package com.velravio.crash.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource

@Composable
fun ComposeProgressIndicator(
    modifier: Modifier,
    imageRes: Int
) {

    // The infinite transition moves the angle from 0 to 360 degrees over 1000 ms with linear
    // easing, so the image turns at a steady 360 degrees per second; at 250 ms it sits at 90.
    val infiniteTransition = rememberInfiniteTransition()
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "Loading",
            modifier = Modifier
                .wrapContentSize()
                .rotate(angle)
        )
    }
}
