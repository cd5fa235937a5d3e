/*
 * Draws a two-option Manual/Auto switch: a bordered card with two equal-width text tabs and a
 * short underline that slides under the selected one. The caller owns the selected mode and passes
 * it in as state. Tapping a tab only reports its mode through onClick, so nothing moves until the
 * caller passes the new state back. TGModeTab measures its own width to place the underline, and
 * TabButton animates each label's colour. Both animations use DURATION.
 */
package com.velravio.goldmine.ui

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.presentation.TGSpinMode
import com.velravio.seldaria.cmsString

/**
 * Renders the switch in Manual mode on a dark backdrop with a no-op click handler, for the IDE
 * preview only.
 */
@Preview
@Composable
private fun Preview() {
    Box(modifier = Modifier.background(Color(0xFF2A2F3C))){
        TGModeTab(modifier = Modifier, state = TGSpinMode.Manual) {}
    }
}

/**
 * Public entry point. When enabled is false, the underline turns grey and both tabs ignore taps.
 * onClick receives the tapped mode even when that mode is already selected.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun TGModeTab(
    modifier: Modifier,
    state: TGSpinMode,
    enabled: Boolean = true,
    onClick: (TGSpinMode) -> Unit

) {
    // The transition is keyed on the incoming state, so when the caller passes a different mode
    // the underline starts sliding toward the other tab.
    val transition = updateTransition(targetState = state, label = "indicatorTransition")

    // maxWidth from these constraints is the width the underline's position is computed from.
    BoxWithConstraints(modifier = modifier) {
        // actual placed items
        TGModeTabContent(state, enabled, onClick)
        // custom indicator
        val indicatorOffset by
        transition.animateDp(
            transitionSpec = { tween(DURATION) },
            targetValueByState = { state ->
                val width: Dp = when(state){
                    // Targets the centre of the left half. For example, with maxWidth 200dp the
                    // centre is 50dp, and subtracting half the 28dp indicator gives an offset of
                    // 36dp.
                    TGSpinMode.Manual -> {
                       val screenWidth = 1/4f
                        val widthDp = maxWidth  * screenWidth
                        widthDp
                    }
                    // Targets the centre of the right half. With maxWidth 200dp this is 150dp
                    // minus 14dp, an offset of 136dp.
                    TGSpinMode.Auto -> {
                        val screenWidth = 3/4f
                        val widthDp = maxWidth  * screenWidth
                        widthDp
                    } }
                width - indicatorWidthDp.dp / 2
                                                        },
            label = "indicatorOffset",
        )

        // Declared after the content so it paints over the card's bottom edge. It is aligned
        // BottomStart so the animated offset is measured from the left edge.
        Box(
            Modifier
                .align(Alignment.BottomStart)
                .offset(x = indicatorOffset, y = 0.dp)
                .size(width = indicatorWidthDp.dp, height = 2.dp)
                .background(color = if(enabled) Color.White else Color(0xFF50545F), shape = RoundedCornerShape(5.dp))
        )

    }
}




/**
 * Each tab's enabled1 is true only for the tab matching mode. enabled is passed to both tabs
 * unchanged.
 */
@Composable
private fun TGModeTabContent(
    mode: TGSpinMode,
    enabled: Boolean,
    onClick: (TGSpinMode) -> Unit,
)
{
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = Color(0xFF1B1E25)),
        border = BorderStroke(1.dp, Color(0xFF50545F))
    ) {
        Row (
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ){
            TabButton(modifier = Modifier
                .weight(1f)
                .resourceId("tab_button_left"),
                text = cmsString(TGCMSKey.manual),
                enabled = enabled,
                enabled1 = mode == TGSpinMode.Manual
            ){
                onClick(TGSpinMode.Manual)
            }
            // The 1dp divider takes its width from the row first, so each weighted tab gets half
            // of the remaining width.
            Box(modifier = Modifier.width(1.dp).height(20.dp).background(color = Color(0xFF50545F), shape = RoundedCornerShape(5.dp)))
            TabButton(modifier = Modifier
                .weight(1f)
                .resourceId("tab_button_right"),
                text = cmsString(TGCMSKey.auto),
                enabled = enabled,
                enabled1 = mode == TGSpinMode.Auto
            ){
                onClick(TGSpinMode.Auto)
            }


        }
    }
}

/**
 * Milliseconds, shared by the underline slide and the label colour fade so the two finish
 * together.
 */
private const val DURATION = 300

/**
 * enabled1 is true when this tab is the selected one. enabled decides whether the tab reacts to
 * taps and whether its colour animates.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun TabButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    enabled1 : Boolean,
    onClick: ()-> Unit
) {
    // While enabled, the selected tab fades to white and the unselected one fades to grey over
    // DURATION.
    val transition = updateTransition(targetState = enabled1, label = "tab_color")
    // a disabled tab keeps a fixed gray instead of animating
    val color by if (enabled) transition.animateColor(transitionSpec = {tween(DURATION)},
        targetValueByState = { if(it) Color.White else Color(0xFF9CA0AB) },
        label = "tab_color",) else mutableStateOf(Color(0xFF9CA0AB))

    // The tap area covers the tab's full height, not just its text. When enabled is false,
    // clickable ignores taps and shows no ripple.
    Box(modifier = modifier
        .fillMaxHeight()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = Color(0xFF9CA0AB)),
            enabled = enabled,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center
    ){
        Text(
            text = text,
            color = color,
            fontSize = 12.dp.toSp(),
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
    }

}


/**
 * Underline width in dp. Half of it is subtracted from the target position so the underline sits
 * centred under a tab.
 */
private const val indicatorWidthDp = 28
