/*
 * Renders a two-segment switch between the Manual and Auto spin modes, with a short bar under the
 * selected half that slides when the mode changes. LWDModeTab owns that bar and hands the mode to
 * LWModeTabContent, which lays out two TabButtons split by a divider. A tap only reports the
 * chosen mode through the callback. The bar and the text colours move only when the caller passes
 * the new mode back in as state. Text colour animation and tapping both apply only when
 * isLightTheme is true.
 */
package com.velravio.pelritix.ui

import android.annotation.SuppressLint
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.pelritix.cms.WdCMSKey

/**
 * Milliseconds shared by the bar slide and the text colour fade, so the two animations start and
 * finish together.
 */
private const val DURATION = 300
/**
 * Plain Int in dp. It sets the bar width and is halved to centre the bar on its target point.
 */
private const val indicatorWidthDp = 28

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun LWDModeTab(
    modifier: Modifier,
    state: WDSpinMode,
    isLightTheme: Boolean = true,
    onClick: (WDSpinMode) -> Unit
) {
    // Keyed on the mode the caller passes in, so the bar animates whenever that state changes,
    // including changes that do not come from a tap here.
    val transition = updateTransition(state, label = "indicatorTransition")

    // BoxWithConstraints supplies maxWidth, which the offset maths needs to find the centre of
    // each half.
    BoxWithConstraints(
        modifier = modifier
    ) {
        // Tab buttons unten
        LWModeTabContent(state, isLightTheme, onClick)

        // Indicator centered under the selected half of the tab row
        val offset by transition.animateDp(
            transitionSpec = { tween(DURATION) }
        ) { mode ->
            (when (mode) {
                // Targets the quarter points, the centres of the two halves, minus half the bar
                // width. For a 200dp width, Manual gives 50 - 14 = 36dp and Auto gives 150 - 14 =
                // 136dp.
                WDSpinMode.Manual -> maxWidth.value/4
                WDSpinMode.Auto -> maxWidth.value/4*3
            } - indicatorWidthDp/2f).dp
        }

        // Declared after the tab content so it draws on top of the card. BottomStart makes the x
        // offset count from the left edge.
        Box(
            modifier = Modifier
                .size(indicatorWidthDp.dp, 2.dp)
                .offset(x = offset)
                .align(Alignment.BottomStart)
                .background(
                    if (isLightTheme) Color.White else Color(0xFF50545F),
                    RoundedCornerShape(5.dp)
                )
        )
    }
}

@Composable
private fun LWModeTabContent(
    mode: WDSpinMode,
    isLightTheme: Boolean,
    onModeChanged: (WDSpinMode) -> Unit
) {
    // Fixed 30dp height, a dark container and a 1dp border frame both segments.
    Card(
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = Color(0xFF1B1E25)),
        border = BorderStroke(1.dp, Color(0xFF50545F))
    ) {
        // Both buttons take weight(1f), so they split whatever width the divider leaves.
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            TabButton(
                modifier = Modifier
                    .weight(1f)
                    .resourceId("tab_button_left"),
                text = cmsString(WdCMSKey.panelLeft),
                isLightTheme = isLightTheme,
                isSelected = mode == WDSpinMode.Manual,
                onClick = { onModeChanged(WDSpinMode.Manual) }
            )
            // A 1dp by 20dp vertical rule between the segments, shorter than the 30dp row and
            // centred by the row's vertical alignment.
            Box(Modifier
                .height(20.dp)
                .width(1.dp)
                .background(Color(0xFF50545F), RoundedCornerShape(5.dp)))
            TabButton(
                modifier = Modifier
                    .weight(1f)
                    .resourceId("tab_button_right"),
                text = cmsString(WdCMSKey.panelRight),
                isLightTheme = isLightTheme,
                isSelected = mode == WDSpinMode.Auto,
                onClick = { onModeChanged(WDSpinMode.Auto) }
            )
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun TabButton(
    modifier: Modifier,
    text: String,
    isLightTheme: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Each button has its own transition on its selected flag, so the outgoing and incoming labels
    // fade at the same time.
    val transition = updateTransition(isSelected, label = "tab_color")

    // In light theme the label fades to white when selected and to gray when not. Otherwise it
    // stays gray whatever the selection.
    val textColor by if (isLightTheme) {
        transition.animateColor(
            transitionSpec = { tween(DURATION) }
        ) { selected ->
            if (selected) Color.White else Color(0xFF9CA0AB)
        }
    } else {
        mutableStateOf(Color(0xFF9CA0AB))
    }

    Box(
        modifier = modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color(0xFF9CA0AB)),
                enabled = isLightTheme,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Bold 12-unit label, converted from dp so it does not follow the system font scale as sp
        // would.
        Text(
            text = text,
            color = textColor,
            fontSize = 12.dp.toSp(),
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the default light theme with Manual selected on a dark backdrop, so the bar sits under the
 * left half.
 */
@Preview
@Composable
private fun Preview() {
    Box(
        modifier = Modifier.background(Color(0xFF2A2F3C))
    ) {
        LWDModeTab(
            modifier = Modifier,
            state = WDSpinMode.Manual,
            onClick = {}
        )
    }
}
