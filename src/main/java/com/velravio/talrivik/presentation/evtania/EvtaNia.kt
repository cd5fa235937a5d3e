/*
 * Draws a panel of ball tracks in Compose: one five-slot track fed by the extra-ball list, then
 * one twelve-slot track for each list in state.ballList. Each track stacks an optional hole image,
 * an optional notice, a RollingRow of balls and a three-piece background in one Box. RollingRow
 * measures each slot's distance to the row's left edge and hands it to RollingItem. RollingItem
 * slides and spins the ball across that distance once, when it first enters composition. Slot
 * contents are MutableState values, so changing one recomposes only that slot.
 */
package com.velravio.talrivik.presentation.evtania

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.AsyncImage
import com.velravio.aggregator.R
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.EvtaNiaItem
import com.velravio.talrivik.presentation.EvtaNiaState
import com.velravio.talrivik.presentation.SBEvent
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.PI
import kotlin.math.roundToInt

/**
 * Only the top track reads supportExtraBall from state. The lower tracks pass true, so their "not
 * available" notice is never shown.
 */
@Composable
fun EvtaNia(
    state: EvtaNiaState,
    eventHandler: (SBEvent) -> Unit
) {
    Column(
        Modifier.fillMaxWidth(),
        Arrangement.spacedBy(0.8.dp),
        Alignment.CenterHorizontally
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

            Track(
                Modifier
                    .padding(bottom = 4.2.dp)
                    .width(152.dp),
                5,
                state.supportExtraBall.value,
                state.extraBallList,
                state.showHole.value,
                state.speedConfig.value.ballRollSpeed,
            )

            if(state.showEye.value) {

                // The eye icon only reports taps through eventHandler. What happens next is up to
                // whoever handles SBEvent.ShowFakeExtraBall.
                Image(
                    painterResource(R.drawable.sg_eye),
                    "eye",
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 2.dp, end = 52.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = Color.White)
                        ) {
                            eventHandler(SBEvent.ShowFakeExtraBall)
                        }
                )
            }
        }

        state.ballList.forEach { balls ->
            Track(
                Modifier.width(320.dp),
                12,
                true,
                balls,
                state.showHole.value,
                state.speedConfig.value.ballRollSpeed
            )
        }
    }
}

@Composable
private fun Track(
    modifier: Modifier,
    totalSlot: Int,
    supportExtraBall: Boolean,
    list: ImmutableList<MutableState<EvtaNiaItem>>,
    showHole: Boolean,
    speed: Float = 1.5f,
) {
    Box(
        modifier
            .height(29.5f.dp),
        contentAlignment = Alignment.BottomCenter
    ) {

        // The last list entry is the leftmost slot, because RollingRow lays slots out right to
        // left. The hole image at TopStart therefore sits over that slot. It appears only while
        // that slot is NoShow and the list fills every slot.
        if (supportExtraBall && showHole && (totalSlot == list.size) && list.getOrNull(totalSlot - 1)?.value is EvtaNiaItem.NoShow) {
            AsyncImage(
                cmsString(SBCMSKey.ballHole),
                "ball hole",
                Modifier
                    .align(Alignment.TopStart)
                    .size(28.dp),
            )
        }

        if (!supportExtraBall) {
            Text(
                text = cmsString(SBCMSKey.notAvailableWithGift),
                modifier = Modifier.align(Alignment.TopCenter),
                style = LocalVelraVioTypography.current.gMainButton.copy(
                    color = Color.White,
                    fontSize = 12.dp.toSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.dp.toSp()
                )
            )
        }


        // Children of a Box draw in order, so the 14dp background drawn after the balls covers
        // their lower part. The balls are 24dp tall and top-aligned in a 29.5dp box; the
        // background is bottom-aligned. That leaves 8.5dp of overlap.
        RollingRow(
            Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = 5.dp),
            list,
            24.dp,
            totalSlot,
            speed
        )

        TrackBg()
    }
}

@Composable
private fun TrackBg() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        // These values are the pixel-free cap size: 17dp wide and 14dp high. They are shared by
        // both end images. The middle piece takes the remaining width via weight(1f).
        val leftTrackEndColor = 17
        val leftTrackStartColorY = 14

        AsyncImage(
            cmsString(SBCMSKey.slotBgLeft),
            "track_bg_left",
            Modifier
                .size(leftTrackEndColor.dp, leftTrackStartColorY.dp),
            contentScale = ContentScale.FillBounds,
        )

        AsyncImage(
            cmsString(SBCMSKey.slotBgMid),
            "track_bg_mid",
            Modifier
                .weight(1f)
                .height(leftTrackStartColorY.dp),
            contentScale = ContentScale.FillBounds,
        )

        AsyncImage(
            cmsString(SBCMSKey.slotBgRight),
            "track_bg_right",
            Modifier
                .size(leftTrackEndColor.dp, leftTrackStartColorY.dp),
            contentScale = ContentScale.FillBounds,
        )
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun RollingRow(
    modifier: Modifier,
    list: ImmutableList<MutableState<EvtaNiaItem>>,
    ball: Dp,
    totalEntriesCount: Int,
    speed: Float
) {
    BoxWithConstraints(modifier.fillMaxWidth()) {
        val density = LocalDensity.current
        val ballPx = with(density) { ball.toPx() }
        val maxWidthPx = with(density) { maxWidth.toPx() }
        // Spreads the leftover width evenly between slots. For the lower tracks, 320dp minus 10dp
        // of padding leaves 310dp; 12 balls of 24dp use 288dp, so spacing is 22/11 = 2dp. The top
        // track gets (142 − 120)/4 = 5.5dp. Spacing is computed from totalEntriesCount, not
        // list.size, so a shorter list keeps full-track spacing.
        val spacing = (maxWidth - totalEntriesCount * ball) / (totalEntriesCount - 1)

        // A row too narrow for its balls would give negative spacing; the floor of 1dp keeps the
        // spacer boxes valid.
        val validSpacing = spacing.coerceAtLeast(1.dp)
        val validSpacingPx = with(density) { validSpacing.toPx() }

        // Slots are laid out right to left; each ball is drawn left to right inside its slot
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
                list.forEachIndexed { i, it ->
                    // Distance from the slot to the far edge of the row, the ball rolls in from there
                    var gap = maxWidthPx - ((ballPx + validSpacingPx) * (i + 1) - validSpacingPx)
                    if (gap < 0f) gap = 0f

                    // The outer Rtl is needed only to place the slots. Switching back to Ltr keeps
                    // the ball's negative x offset moving left on screen rather than being
                    // mirrored.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        RollingItemSlot(it, ball, gap, speed)
                    }

                    // Spacers go only between slots, matching the n − 1 gaps used in the spacing
                    // formula.
                    if (i < list.lastIndex) {
                        Box(Modifier.size(validSpacing))
                    }
                }
            }
        }
    }
}

@Composable
private fun RollingItemSlot(
    it: MutableState<EvtaNiaItem>,
    ball: Dp,
    emptyGap: Float,
    speed: Float
) {
    val item = it.value
    when (item) {
        // NoShow emits nothing. When the slot later becomes a ball, RollingItem enters composition
        // fresh with a new Animatable at 0, and the roll plays from the left edge.
        EvtaNiaItem.NoShow -> {}

        EvtaNiaItem.NoNumberBall -> {
            val data = InternalBallData.NoNumberBall
            RollingItem(data, ball, emptyGap, speed)
        }

        is EvtaNiaItem.Show -> {
            val data = InternalBallData.NumberBall(item.number)
            RollingItem(data, ball, emptyGap, speed)
        }
    }
}

@Composable
private fun RollingItem(
    data: InternalBallData,
    ball: Dp,
    emptyGap: Float,
    speed: Float
) {

    val animationProgress = remember { Animatable(0f) }

    // Rotation that matches rolling the ball's circumference over the gap
    val speedCircleLength = (LocalDensity.current.run { ball.toPx() } * PI).toFloat()
    // One full turn covers one circumference. A 48px ball rolls about 150.8px per turn, so a
    // 301.6px gap gives 720°.
    val rotationDegrees = emptyGap / speedCircleLength * 360f

    // speed is treated as pixels per millisecond. A 301.6px gap at 1.5 gives about 201ms. A zero
    // gap gives zero duration and zero rotation, so the ball appears in place.
    val durationMs = (emptyGap / speed).roundToInt()

    // Keyed on Unit, so the animation runs once per entry into composition. Later changes to the
    // gap or speed do not restart it, and the captured duration stays as computed at first launch.
    LaunchedEffect(Unit) {
        animationProgress.animateTo(
            1f,
            animationSpec = tween(durationMillis = durationMs, easing = LinearEasing)
        )
    }

    // Progress 0 puts the ball emptyGap pixels to the left of its slot, at the row's left edge;
    // progress 1 puts it in the slot. Rotation runs from −rotationDegrees to 0 in step, so the
    // spin matches the distance still to travel.
    val xOffset = (1f - animationProgress.value) * -emptyGap
    val rotation = animationProgress.value * rotationDegrees - rotationDegrees

    Box(
        Modifier
            .size(ball)
            .offset { IntOffset(xOffset.roundToInt(), 0) }
            .rotate(rotation),
        contentAlignment = Alignment.Center
    ) {
        when (data) {
            InternalBallData.NoNumberBall -> {

                NoNumberBall()

            }

            is InternalBallData.NumberBall -> {

                // Only numbered balls get the Box with a number label; NoNumberBall draws just its
                // image.
                Ball(
                    modifier = Modifier.fillMaxSize(),
                    number = data.number
                )
            }
        }
    }

}

@Composable
private fun NoNumberBall() {
    AsyncImage(
        cmsString(SBCMSKey.poolExtraBall),
        "no_number_ball_image",
        Modifier.fillMaxSize()
    )
}

@Composable
private fun Ball(modifier: Modifier, number: Int) {

    Box(modifier, contentAlignment = Alignment.TopCenter) {
        AsyncImage(
            cmsString(SBCMSKey.normalBall),
            "ball_image",
            Modifier.fillMaxSize()
        )
        // The number is drawn over the ball image, 2dp below the top, because the Box aligns its
        // content to TopCenter.
        Text(
            number.toString(),
            modifier = Modifier.padding(top = 2.dp),
            style = LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.Black,
                fontSize = 12.dp.toSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 16.dp.toSp()
            )
        )
    }

}
