/*
 * Shows a dimmed overlay with up to five extra balls that fill in one at a time. SBExtraBallView
 * draws nothing for NoShow; for Show it passes the balls, the sound flag and the per-ball delay to
 * the content composable. A coroutine there grows the shown list one number per step and plays a
 * sound each time if enabled. Five fixed slots are laid out in rows of three and scaled to the
 * screen width. Each filled slot slides its number in from the left, and only the fifth slot calls
 * onAnimationEnd, so a list with fewer than five numbers never triggers it.
 */
package com.velravio.talrivik.presentation

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toPx
import com.velravio.common.ui.toSp
import com.velravio.seldaria.LocalCMS
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay

/**
 * Reference width in dp for scaling: a maxWidth of 360dp gives scale 1, and 540dp gives 1.5.
 */
private const val BASE_WIDTH = 360

@Composable
internal fun SBExtraBallView(state: ExtraBallDialogState, onAnimationEnd: () -> Unit) {
    when (state) {
        ExtraBallDialogState.NoShow -> Unit

        is ExtraBallDialogState.Show -> {
            SBExtraBallViewContent(
                state.balls,
                state.hasSound,
                animationTime = state.animationTime,
                onAnimationEnd = onAnimationEnd,
            )
        }
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun SBExtraBallViewContent(
    numbers: ImmutableList<Int>,
    hasSound: Boolean,
    animationTime: Long,
    onAnimationEnd: () -> Unit,
) {
    // Numbers revealed so far. Each slot reads its entry from this list by index.
    var displayNumber by remember { mutableStateOf<ImmutableList<Int>>(persistentListOf()) }
    val cms = LocalCMS.current

    // Keyed on numbers, so a new list cancels a reveal that is still running and starts again from
    // the beginning.
    LaunchedEffect(numbers) {
        val list = mutableListOf<Int>()
        // Clears the balls from any previous list before the first number appears.
        displayNumber = list.toImmutableList()

        numbers.forEach { number ->
            list.add(number)
            // A fresh immutable copy is assigned each step so the state value changes and triggers
            // recomposition. For example, [7, 12, 3] shows [7], then [7, 12], then [7, 12, 3].
            displayNumber = list.toImmutableList()
            if (hasSound) {
                cms.playSound(SBCMSKey.sfxShowExtraBallSingleMp3)
            }

            // The wait also follows the last number, so the coroutine ends one animationTime after
            // the final ball appears.
            delay(animationTime)
        }
    }

    // The clickable has an empty handler and no indication. It takes taps on the full-size overlay
    // so they do not reach the content underneath.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { },
        contentAlignment = Alignment.Center,
    ) {
        // Scale the balls relative to the reference layout width
        val scale = 1f * maxWidth.value / BASE_WIDTH

        // graphicsLayer scales only the drawing, not the measured size, so the row keeps its
        // unscaled layout footprint around the centre.
        FlowRow(
            modifier = Modifier.graphicsLayer {
                this.scaleX = scale
                this.scaleY = scale
                this.transformOrigin = TransformOrigin.Center
            },
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            maxItemsInEachRow = 3,

        ) {
            // There are always five slots. An index past the end of displayNumber becomes NoNumber
            // and shows only the empty ball.
            repeat(5) {
                val number = displayNumber.getOrNull(it)
                val ballNumber = number?.let { n -> InternalExtraBallNumber.Number(n) }
                    ?: InternalExtraBallNumber.NoNumber

                // Only index 4 receives the real callback. The other slots pass a no-op, so the
                // callback fires when the fifth number finishes.
                if (it == 4) {
                    ExtraBall(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        number = ballNumber,
                        onAnimationEnd = onAnimationEnd,
                    )
                } else {
                    ExtraBall(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        number = ballNumber,
                        onAnimationEnd = { },
                    )
                }
            }
        }
    }
}

@Composable
private fun ExtraBall(
    modifier: Modifier,
    number: InternalExtraBallNumber,
    onAnimationEnd: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .size(72.dp)
            .clip(CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The ball artwork is loaded from the URL or path returned for the CMS key.
        AsyncImage(
            model = cmsString(SBCMSKey.extraBall),
            contentDescription = "extra_ball",
            modifier = Modifier.fillMaxSize(),
        )
        when (number) {
            InternalExtraBallNumber.NoNumber -> Unit
            is InternalExtraBallNumber.Number -> {
                BallNumber(
                    number = number.value,
                    onAnimationEnd = onAnimationEnd ?: { },
                )
            }
        }
    }
}

@Composable
private fun BallNumber(number: Int, onAnimationEnd: () -> Unit) {
    // The number starts 66dp to the left of its resting place, converted to pixels for the
    // Animatable.
    val startOffset = (-66).dp.toPx()
    // Remembered so that recomposition keeps the current position instead of restarting the slide.
    val offset = remember { Animatable(startOffset) }
    LaunchedEffect(number) {
        // Slides linearly to 0 over 500ms, then holds for 500ms. The callback therefore runs about
        // one second after this number appears.
        offset.animateTo(0f, tween(durationMillis = 500, easing = LinearEasing))
        delay(500)
        onAnimationEnd()
    }
    Box(
        modifier = Modifier
            .offset {
                // Only x moves. The pixel value is truncated to an integer offset.
                IntOffset(x = offset.value.toInt(), y = 0)
            }
            .size(60.dp)
            .background(
                color = Color(0xFFF8F4E6),
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "$number",
            style = LocalVelraVioTypography.current.gMainButton.copy(
                fontSize = 40.dp.toSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 40.dp.toSp(),
                color = Color(0xFF402604),
            ),

        )
    }
}
