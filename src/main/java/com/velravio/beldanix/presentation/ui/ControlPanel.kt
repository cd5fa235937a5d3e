package com.velravio.beldanix.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R

@Composable
fun drawGiftIcon() {
    // The same circle shape is passed to background and border so the outline traces the filled
    // disc exactly.
    val parentModifier = CircleShape
    Image(
        painter = painterResource(R.drawable.wd_gift),
        contentDescription = "gift",
        modifier = Modifier
            .background(
                Color((0xFF102E56).toInt()),
                parentModifier
            )
            .border(
                width = 1.dp,
                color = Color(
                    0x80FFFFFF.toInt()
                ),
                shape = parentModifier
            )
            .padding(
                all = 12.dp
            )
    )
}

// Strength bar: the inner box fills the given fraction of the outer box's width.
@Composable
fun drawControlPanel(state: Float) {
    val alignment = Alignment.TopStart

    // The outer box takes all the width it is offered, so the bar's length comes from the parent
    // layout; it is 6dp high.
    val drawStrengthChild1 = Modifier
        .fillMaxWidth(1f)
        .height(6.dp)

    val drawStrengthParent = RoundedCornerShape(10.dp)

    val parentModifier = drawStrengthChild1
        .background(
            color = Color((0xFF050505).toInt()),
            shape = drawStrengthParent
        )
        .border(
            width = 1.dp,
            color = Color((0xFFE6FF00).toInt()),
            shape = drawStrengthParent
        )

    val drawStrengthChild2Parent = RoundedCornerShape(10.dp)

    // fillMaxWidth only accepts a state between 0 and 1; at 0.5 the inner bar is half the outer
    // width.
    val drawStrengthChild2 = Modifier
        .fillMaxWidth(state)
        .fillMaxHeight(1f)
        .background(
            color = Color((0xFFE6FF00).toInt()),
            shape = drawStrengthChild2Parent
        )

    Box(
        modifier = parentModifier,
        contentAlignment = alignment
    ) {
        // The fill starts at the bar's start and grows towards its end.
        Box(
            drawStrengthChild2.align(Alignment.CenterStart)
        )
    }
}
