/*
 * Draws a pill-shaped selector: a left arrow button, a centred title and value, and a mirrored
 * right arrow button. The composable holds no state of its own. The caller supplies the value and
 * the per-side enable flags through the state object, and reacts to the click callbacks, which are
 * passed through unchanged. The selector-wide enabled flag is combined with each side's flag.
 * Every part turns the result into either white or grey, and uses that colour for tint, text and
 * ripple.
 */
package com.velravio.pelritix.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.toSp
import com.velravio.common.ui.extension.resourceId

/**
 * The card is 38dp tall and fills the width. Compose clamps a 100dp corner radius to half of the
 * 38dp height, so both ends become full semicircles.
 */
@Composable
fun WDLeftRightSelection(
    modifier: Modifier,
    title: String,
    state: WDLeftRightState,
    enabled: Boolean,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {}
) {
    Card(
        modifier = modifier
            .height(38.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(100.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1B1E25)),
        border = BorderStroke(1.dp, Color(0xFF50545F)),
        content = { Content(onLeftClick, title, state, enabled, onRightClick) }
    )
}

@Composable
private fun Content(
    onLeftClick: () -> Unit,
    title: String,
    state: WDLeftRightState,
    enabled: Boolean,
    onRightClick: () -> Unit
) {
    // The colour is remembered with enabled as the key, so it is recomputed only when that flag
    // flips. The disabled grey is the same colour as the card border.
    val color: Color = remember(enabled) { if (enabled) Color.White else Color(0xFF50545F) }
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This button is active only when both flags are true. For example, if leftEnable is true
        // but enabled is false, the button turns grey and ignores clicks.
        LeftRightButton(
            modifier = Modifier.resourceId("left_button"),
            enabled = state.leftEnable && enabled,
            res = R.drawable.wd_left,
            onClick = onLeftClick,
            content = {}
        )
        // The weight of 1 gives the text all the width left over after the two 40dp buttons.
        CenterText(
            modifier = Modifier.weight(1F),
            value = state.value,
            title = title,
            color
        )
        // This button reuses the left drawable, mirrored horizontally by scaleX = -1, so the two
        // buttons are drawn as reflections of each other.
        LeftRightButton(
            modifier = Modifier.resourceId("right_button").scale(scaleX = -1f, scaleY = 1f),
            enabled = state.rightEnable && enabled,
            res = R.drawable.wd_left,
            onClick = onRightClick,
            content = {}
        )
    }
}

/**
 * The colour is derived from this button's own enabled argument, so the icon tint and the ripple
 * follow the combined flag that the caller passes in.
 */
@Composable
private fun LeftRightButton(
    modifier: Modifier,
    enabled: Boolean,
    @DrawableRes res: Int,
    onClick: () -> Unit,
    content: @Composable (Color) -> Unit
) {
    val color: Color =
        remember(enabled) {
            if (enabled) {
                Color.White
            } else {
                Color(0xFF50545F)
            }
        }
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .fillMaxHeight()
            .width(40.dp)
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = ripple(color = color),
                enabled = enabled,
                onClick = onClick
            )
            .resourceId("left_right_button")
    ) {
        Icon(painter = painterResource(res), contentDescription = null, tint = color)
        // The slot receives the resolved colour so extra content can match the icon; both callers
        // here pass an empty lambda.
        content(color)
    }
}

/**
 * Stacks the title above the value, each on one centred line that is ellipsized when too long. The
 * font sizes and line heights are given in dp and converted with toSp.
 */
@Composable
private fun CenterText(modifier: Modifier, value: String, title: String, color: Color) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth(),
                color = color,
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 11.72f.dp.toSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxWidth(),
                color = color,
                fontSize = 12.dp.toSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 14.06f.dp.toSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    )
}

@Preview
@Composable
private fun Preview() {
    // The preview uses a default-constructed state and enabled = true; both click callbacks fall
    // back to their no-op defaults.
    val state = WDLeftRightState()
    WDLeftRightSelection(
        Modifier,
        "title",
        state,
        enabled = true
    )
}
