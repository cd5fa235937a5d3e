/*
 * Draws a small rounded tile holding the vault game icon, and sends each tap to onClick or
 * onInactiveClick. While enabled, a helper runs an endless loop that lifts the icon, wiggles it
 * twice, lowers it and pauses. The tile reads the helper's rotation and offset pair on every
 * recomposition and applies it through graphicsLayer. Disabling the tile cancels the loop and
 * snaps both values back to rest.
 */
package com.velravio.component.vault.campaign

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import kotlinx.coroutines.delay

@Composable
fun CollapsedVaultGameIcon(
    highlighted: Boolean = false,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
    isActive: () -> Boolean = { false },
    onInactiveClick: () -> Unit = {}
) {
    // The tile is orange only when enabled and highlighted are both true; highlighted alone stays
    // grey.
    val backgroundColor = if (enabled && highlighted) Color(0xFFFF8223) else Color(0xFF404040)
    // Reading value here subscribes this composable to both animatables, so each animation frame
    // recomposes with fresh numbers.
    val (rotation, translationY) = rememberTiltRotationAndJump(enabled).value

    Box(
        modifier = Modifier
            .wrapContentSize()
            .size(40.dp)
            .padding(end = 4.dp)
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .clickable {
                // isActive is called when the tap happens, so the routing follows its current
                // answer rather than the one from the last composition.
                if(isActive()){
                    onClick()
                }else{
                    onInactiveClick()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_vault_game),
            contentDescription = "Vault Game icon",
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 6.dp)
                .graphicsLayer {
                    rotationZ = rotation
                    this.translationY = translationY
                },
            tint = Color.Unspecified
        )
    }
}

// Periodically lifts the icon and wiggles it while enabled; yields (rotation, translationY).
@Composable
private fun rememberTiltRotationAndJump(enabled: Boolean): State<Pair<Float, Float>> {
    val rotation = remember { Animatable(0f) }
    val translationY = remember { Animatable(0f) }

    // Keyed on enabled, so toggling it cancels the running loop and starts this block again.
    LaunchedEffect(enabled) {
        if (!enabled) {
            // Both rotation and translationY are snapped back to rest.
            rotation.snapTo(0f)
            translationY.snapTo(0f)
            return@LaunchedEffect
        }

        // One cycle lasts 4600 ms: 500 up, two 300 ms wiggles, 500 down, then a 3000 ms pause.
        // Each animateTo suspends until it finishes, so the steps run in order.
        while (true) {
            translationY.animateTo(-6f, tween(500))

            repeat(2) {
                // Each wiggle swings 0 to -20, then to 20, then back to 0 degrees.
                rotation.animateTo(-20f, tween(75, easing = LinearEasing))
                rotation.animateTo(20f, tween(150, easing = LinearEasing))
                rotation.animateTo(0f, tween(75, easing = LinearEasing))
            }

            translationY.animateTo(0f, tween(500))

            delay(3000)
        }
    }

    return derivedStateOf { rotation.value to translationY.value }
}

@Preview(showBackground = true)
@Composable
fun CollapsedIconPreview() {
    // enabled is true here, so the preview shows the orange tile and runs the animation.
    CollapsedVaultGameIcon(
        highlighted = true,
        enabled = true
    )
}
