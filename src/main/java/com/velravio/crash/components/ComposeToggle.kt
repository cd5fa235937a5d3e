package com.velravio.crash.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.viewmodel.SharedDebounceViewModel

/**
 * Composable toggle switch for Jetpack Compose.
 *
 * This toggle features:
 * - Pill-shaped track whose color depends on the toggle state
 * - Inner circle that slides left/right
 * - Animated track color and thumb position
 *
 * @param checked Current state of toggle (true = right position, false = left position)
 * @param onToggleChange Callback when toggle state changes
 * @param sharedDebounceViewModel Debounces clicks on the toggle
 * @param isDisabled Whether the toggle is shown as disabled (reduced opacity)
 * @param buildVariantColors Build variant colors for elnetia/generic themes
 * @param size Height of the toggle; the width is 2.5 times this value
 * @param modifier Modifier for the toggle container
 */
@Composable
fun ComposeToggle(
    checked: Boolean,
    onToggleChange: (Boolean) -> Unit,
    sharedDebounceViewModel: SharedDebounceViewModel,
    isDisabled: Boolean,
    buildVariantColors: BuildVariantColors,
    size: Dp = 16.dp,
    modifier: Modifier = Modifier
) {
    // Animate toggle state color
    val bgColor by animateColorAsState(
        targetValue = if (checked) buildVariantColors.sjToggleColor else buildVariantColors.sjToggleOffColor,
        animationSpec = tween(durationMillis = 200),
        label = "bgColor"
    )

    // Determine thumb color based on toggle state from provided build variant colors
    val thumbColor = if (checked) {
        // Thumb color switches instantly while the track color and position animate over 200 ms.
        buildVariantColors.toggleOnThumbColor
    } else {
        buildVariantColors.toggleOffThumbColor
    }

    // Reduced opacity for disabled state
    val alphaValue = if (isDisabled) 0.6f else 1f

    // Remembered so the same interaction source survives recomposition; with indication set to
    // null, clicks show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    
    // Toggle container with click support
    BoxWithConstraints(
        modifier = modifier
            .size(width = 2.5f * size, height = size)
            .alpha(alphaValue) // Apply opacity for disabled state
            .clip(RoundedCornerShape(50)) // Pill-shaped container
            .background(bgColor) // Background color
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (sharedDebounceViewModel.isClickAllowed()) {
                        // The click handler passes the inverse of the current checked value and
                        // never changes state itself, so the toggle only moves when the caller
                        // updates checked; a click rejected by the debounce check leaves it
                        // unchanged.
                        onToggleChange(!checked)
                    }
                },
                enabled = true
            )
    ) {
        // Calculate padding (15% of height)
        val paddingPercentage = 0.15f
        val padding = maxHeight * paddingPercentage
        
        // With the default 16.dp height, padding is 2.4.dp, so the thumb is 11.2.dp and leaves an
        // equal gap above and below.
        val thumbSize = maxHeight - (2 * padding)

        // Offsets come from the measured constraints rather than the size parameter, so a caller
        // modifier that changes the track size still keeps the thumb inside it.
        val thumbOffset by animateDpAsState(
            targetValue = if (checked) {
                // The right offset mirrors the left padding: for a 40.dp by 16.dp track the thumb
                // sits at 40 - 11.2 - 2.4 = 26.4.dp, keeping a 2.4.dp gap from the right edge.
                maxWidth - thumbSize - padding // Move to right
            } else {
                padding // Move to left with padding
            },
            animationSpec = tween(durationMillis = 200),
            label = "ThumbOffset"
        )
        // Thumb (inner circle that slides)
        Box(
            modifier = Modifier
                .size(thumbSize)
                .offset(x = thumbOffset)
                .align(androidx.compose.ui.Alignment.CenterStart)
                .background(thumbColor, CircleShape)
        )
    }
}
