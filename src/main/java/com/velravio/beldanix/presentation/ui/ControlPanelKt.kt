/*
 * Builds the betting control panel from a value slider stacked above a chip selector, and turns
 * their callbacks into RCEvent values for the caller's eventHandler. ControlPanel only lays the
 * two out and maps each callback to an event; the private wrappers style the shared ObviVo and
 * ChipsSelector components and pass their state through unchanged. Both wrappers pass the same
 * RCCMSKey to their component.
 */
package com.velravio.beldanix.presentation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.InnerShadow
import com.velravio.common.ui.component.gametext.GameTextDefault
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.component.chip.obvivo.ObviVo
import com.velravio.component.chip.obvivo.ObviVoState
import com.velravio.component.chip.chipselector.ChipsSelector
import com.velravio.component.chip.chipselector.ChipsSelectorState
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.presentation.RCControlPanelState
import com.velravio.beldanix.presentation.RCEvent
import java.util.Locale

@Composable
fun ControlPanel(
    modifier: Modifier,
    state: RCControlPanelState.Display,
    eventHandler: (RCEvent) -> Unit,
) {
    // Children are centred and spaced 6dp apart, so the slider always sits above the chip row.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Slider changes become UpdateBetAmount, which sets the value, while its edit callback
        // becomes ClearGift.
        RCSlider(
            modifier = Modifier.padding(horizontal = 40.dp).widthIn(max = 320.dp),
            state = state.sliderState,
            addAmount = { eventHandler(RCEvent.UpdateBetAmount(it)) },
            editAmount = { eventHandler(RCEvent.ClearGift) }
        )
        // Arguments are positional, so they must keep ChippingsSelector's order: chip taps become
        // AddAmount and the gift action becomes OpenGiftDialog.
        ChippingsSelector(
            modifier = Modifier.padding(horizontal = 48.dp).widthIn(max = 336.dp),
            state.chipSelector,
            { eventHandler(RCEvent.AddAmount(it)) },
            { eventHandler(RCEvent.OpenGiftDialog) }
        )
    }
}

/**
 * Wraps ObviVo with a translucent dark track and a white border, plus a value bubble shown
 * while the visible flag is set.
 */
@Composable
private fun RCSlider(
    modifier: Modifier,
    state: ObviVoState,
    addAmount: (StableBigDecimal) -> Unit,
    editAmount: () -> Unit,
) {
    // Every argument is positional, so the order must match ObviVo's parameter list; note that
    // editAmount is passed before addAmount, the reverse of this function's own parameters.
    ObviVo(
        modifier,
        Modifier
            .background(Color(0xCC0E0E0E), RectangleShape)
            .border(1.dp, Color.White, RectangleShape),
        Color.White,
        state,
        GameTextDefault.default(
            LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.White,
                fontSize = 12.dp.toSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 12.dp.toSp()
            )
        ),
        { drawControlPanel(it) },
        { visible, _ ->
            // Speech bubble above the slider showing the current bet value
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.offset(y = (-32).dp),
                enter = fadeIn() + scaleIn(transformOrigin = TransformOrigin(0.5f, 1f)),
                exit = fadeOut() + scaleOut(transformOrigin = TransformOrigin(0.5f, 1f))
            ) {
                // The bubble has more padding below the text than above it.
                Box(
                    modifier = Modifier
                        .background(Color(0xFF13478C), SpeechBubbleShape())
                        .padding(horizontal = 6.dp)
                        .padding(top = 4.dp, bottom = 10.dp)
                ) {
                    // Locale.ENGLISH forces a period as the decimal separator on any device, and
                    // "%.2f" keeps exactly two decimals; for example, a value of 1.5 shows as
                    // "1.50" and 2.345 as "2.35" under half-up rounding of the double.
                    Text(
                        text = String.format(Locale.ENGLISH, "%.2f", state.value.value.toDouble()),
                        style = LocalVelraVioTypography.current.gMainButton.copy(
                            color = Color.White,
                            fontSize = 10.dp.toSp(),
                            fontWeight = FontWeight.Normal,
                            lineHeight = 10.dp.toSp()
                        )
                    )
                }
            }
        },
        RCCMSKey,
        editAmount,
        addAmount,
    )
}

/**
 * Applies the panel's colours and a pill-shaped inner-shadow background to ChipsSelector, then
 * forwards the state and both callbacks unchanged.
 */
@Composable
private fun ChippingsSelector(
    modifier: Modifier,
    state: ChipsSelectorState,
    addAmount: (StableBigDecimal) -> Unit,
    sendGift: () -> Unit,
) {
    // Chip labels use the main button style, recoloured yellow-green at a fixed 12dp size.
    val textData = GameTextDefault.default(
        LocalVelraVioTypography.current.gMainButton.copy(
            color = Color(0xFFE6FF00),
            fontSize = 12.dp.toSp(),
            fontWeight = FontWeight.Normal,
            lineHeight = 12.dp.toSp()
        )
    )
    // innerShadow is only reachable inside the InnerShadow scope, which is why the modifier chain
    // is built within with(...).
    val selectorModifier = with(InnerShadow) {
        // The order matters: the background is painted first, then the clip confines everything
        // after it, including the shadow, to the same 100dp rounded shape. The shape stays a full
        // pill for any height up to 200dp.
        Modifier
            .background(Color(0xFF13478C), RoundedCornerShape(100.dp))
            .clip(RoundedCornerShape(100.dp))
            .innerShadow(Color.Black, 0.16f, 4f, offsetY = 4f, shape = RoundedCornerShape(100.dp))
    }
    // As with ObviVo, the arguments are positional, so reordering ChipsSelector's parameters would
    // silently swap colours or callbacks.
    ChipsSelector(
        modifier,
        selectorModifier,
        Color.Black,
        textData,
        state,
        addAmount,
        sendGift,
        RCCMSKey,
        { drawGiftIcon() }
    )
}
