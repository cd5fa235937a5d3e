/*
 * Draws a pill-shaped selector with a left arrow, a centred title above a value, and a right
 * arrow. Arrow clickability comes from the per-side flags in TGLeftRightState combined with the
 * overall enabled flag. The callbacks only report clicks, so the caller must change the value and
 * supply a new state. Nothing here holds the selection itself.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.toSp
import com.velravio.common.ui.extension.resourceId
import com.velravio.goldmine.data.presentation.TGLeftRightState

@Composable
fun TGLeftRightSelection(
    modifier: Modifier,
    title: String,
    state: TGLeftRightState,
    enabled: Boolean,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
) {
    // The fixed 38dp height and a 100 percent corner radius make the Card a full capsule whatever
    // its width.
    Card(
        modifier = modifier
            .requiredHeight(38.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(percent = 100),
        colors = CardDefaults.cardColors().copy(containerColor = Color(0xFF1B1E25)),
        border = BorderStroke(1.dp, Color(0xFF50545F)),
        content = {
            Content(
                onLeftClick = onLeftClick,
                title = title,
                state = state,
                enabled = enabled,
                onRightClick = onRightClick,
            )
        }
    )
}

@Composable
private fun Content(
    onLeftClick: () -> Unit,
    title: String,
    state: TGLeftRightState,
    enabled: Boolean,
    onRightClick: () -> Unit,
) {
    // Keyed on enabled, so the colour is recomputed only when that flag flips. It colours the
    // centre text, not a background, and ignores the per-side flags.
    val backgroundColor = remember(key1 = enabled) {
        if (enabled) Color.White else Color(0xFF50545F)
    }

    // Arrangement.Start, with the weighted centre text between two fixed-size buttons, pins the
    // arrows to both ends. The text takes all the width that is left over.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            LeftRightButton(
                modifier = Modifier.resourceId("left_button"),
                enabled = state.leftEnable && enabled,
                icon = R.drawable.wd_left,
                onClick = onLeftClick,
                content = { Icon(painter = painterResource(id = R.drawable.wd_left), contentDescription = null, tint = Color.White) },
            )

            CenterText(
                modifier = Modifier.weight(1f),
                value = state.value,
                title = title,
                color = backgroundColor,
            )

            LeftRightButton(
                modifier = Modifier.resourceId("right_button"),
                enabled = state.rightEnable && enabled,
                icon = R.drawable.wd_left,
                onClick = onRightClick,
                content = { Icon(painter = painterResource(id = R.drawable.wd_right), contentDescription = null, tint = Color.White) },
                )
        }
    )
}

/**
 * The icon is always tinted white, so only the ripple colour and clickability reflect enabled. The
 * content slot receives that colour but the callers here do not use it.
 */
@Composable
private fun LeftRightButton(
    modifier: Modifier,
    enabled: Boolean,
    icon: Int,
    onClick: () -> Unit,
    content: @Composable (Color) -> Unit,
) {
    // Matches the text colour rule in Content: white when clickable, grey otherwise. It feeds the
    // ripple indication.
    val backgroundColor = remember(key1 = enabled) {
        if (enabled) Color.White else Color(0xFF50545F)
    }
    // requiredSize ignores the 38dp height the Card passes down, so the box is always 40dp square,
    // centred vertically and 1dp past each edge. CenterStart puts the icon at the box's leading
    // edge.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .requiredSize(40.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = backgroundColor),
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.CenterStart,
        content = {
            content(backgroundColor)
        }
    )
}

/**
 * Two single-line texts, title in 10 and value in 12, both ellipsised when too long, so the
 * control never grows beyond its 38dp height.
 */
@Composable
private fun CenterText(
    modifier: Modifier,
    value: String,
    title: String,
    color: Color,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {

            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.W700,
                lineHeight = 11.72.dp.toSp(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            Text(
                text = value,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                fontSize = 12.dp.toSp(),
                fontWeight = FontWeight.W700,
                lineHeight = 14.06.dp.toSp(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    )
}

@Composable
@Preview
private fun Preview() {
    // Only the TGLeftRightState defaults decide which arrows look enabled here. The click
    // callbacks fall back to the default no-ops.
    TGLeftRightSelection(
        modifier = Modifier,
        title = "title",
        state = TGLeftRightState(),
        enabled = true,
    )
}
