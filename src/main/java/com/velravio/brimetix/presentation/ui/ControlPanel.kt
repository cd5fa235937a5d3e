/*
 * Draws the betting control panel: a stake slider above a row of chips. Both are built from shared
 * components that take their arguments by position. ControlPanel turns the slider's value changes
 * and done tap, and the chip taps and clear action, into NNDEvent calls. The top-level helpers
 * supply the slider's progress bar and two CMS-loaded images.
 */
package com.velravio.brimetix.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import coil.compose.AsyncImage
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.InnerShadow
import com.velravio.common.ui.component.gametext.GameBorder
import com.velravio.common.ui.component.gametext.GameTextDefault
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.component.chip.obvivo.ObviVo
import com.velravio.component.chip.obvivo.ObviVoState
import com.velravio.component.chip.chipselector.ChipsSelector
import com.velravio.component.chip.chipselector.ChipsSelectorState
import com.velravio.brimetix.R
import com.velravio.brimetix.presentation.NNDControlPanelState
import com.velravio.brimetix.presentation.NNDEvent
import java.util.Locale

/**
 * Draws the slider track. progressFillWeight is the filled share of the track's width, so 0.25 on
 * a 320 dp track fills 80 dp.
 */
@Composable
internal fun controlPanelContent(progressFillWeight: Float) {
    val seedRow =
        Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(color = Color(0xE5FFFFFF), shape = RoundedCornerShape(10.dp))
            .border(1.dp, Color(0xFF162146), RoundedCornerShape(10.dp))

    // Rounded track with a filled part whose width follows the progress fraction
    Box(
        modifier = seedRow,
    ) {
        // Anchored at the start edge, so the fill grows from the left and uses the same 10 dp
        // corner radius as the track.
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progressFillWeight)
                    .background(color = Color(0xFF2D559A), shape = RoundedCornerShape(10.dp))
                    .align(Alignment.CenterStart),
        )
    }
}

/**
 * Loads the gift icon from CMS inside a filled circle with a faint outline. The 12 dp padding
 * insets the image from the circle's edge.
 */
@Composable
internal fun giftIconContent() {
    val giftBoxModifier =
        Modifier
            .fillMaxSize()
            .background(color = Color(0xFF2A3C7B), shape = CircleShape)
            .border(1.dp, Color(0x33FFFFFF), CircleShape)
            .padding(12.dp)

    AsyncImage(
        cmsString(GameCMSKey.giftIcon),
        "gift",
        giftBoxModifier,
    )
}

/**
 * Stacks the slider over the chips, centred, and forwards their callbacks. A new amount gives
 * UpdateBetAmount, done gives ClearGift, a chip gives AddAmount and clear-all gives
 * OpenGiftDialog.
 */
@Composable
fun ControlPanel(
    modifier: Modifier,
    state: NNDControlPanelState.Display,
    eventHandler: (NNDEvent) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The slider keeps 40 dp side margins and grows to at most 320 dp wide.
        NNDSlider(
            modifier = Modifier.padding(horizontal = 40.dp).widthIn(max = 320.dp),
            state = state.sliderState,
            onValueChanged = { eventHandler(NNDEvent.UpdateBetAmount(it)) },
            onDoneTap = { eventHandler(NNDEvent.ClearGift) },
        )
        // Chips use wider 48 dp margins with a 336 dp cap.
        ChippingsSelector(
            modifier = Modifier.padding(horizontal = 48.dp).widthIn(max = 336.dp),
            state = state.chipSelector,
            onChipClicked = { eventHandler(NNDEvent.AddAmount(it)) },
            onClearAll = { eventHandler(NNDEvent.OpenGiftDialog) },
        )
    }
}

@Composable
private fun NNDSlider(
    modifier: Modifier,
    state: ObviVoState,
    onValueChanged: (StableBigDecimal) -> Unit,
    onDoneTap: () -> Unit,
) {
    // All arguments are positional, so their order must match ObviVo's parameter list exactly.
    // Swapping two lambdas or two colours would still compile but wire them to the wrong slots.
    ObviVo(
        modifier,
        Modifier
            .background(Color(0xE51A2354), RectangleShape)
            .border(1.dp, Color.White, RectangleShape),
        Color.White,
        state,
        GameTextDefault.default(
            LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.White,
                fontSize = 14.dp.toSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 14.dp.toSp(),
            ),
            GameBorder.Border(1.dp, Color(0xB2000000)),
        ),
        // The track: the bar filled to the stake's place between the limits
        { controlPanelContent(it) },
        // Tooltip with the current slider value, shown only while dragging
        { isDragging: Boolean, _: Float ->
            AnimatedVisibility(
                visible = isDragging,
                modifier = Modifier.offset(y = (-32).dp),
                enter = fadeIn() + scaleIn(transformOrigin = TransformOrigin(0.5f, 1.0f)),
                exit = fadeOut() + scaleOut(transformOrigin = TransformOrigin(0.5f, 1.0f)),
            ) {
                // The value bubble is padded 13 dp at the sides, 4 dp on top and 10 dp at the
                // bottom.
                Box(
                    modifier = Modifier
                        .background(Color(0xFF19254E), SpeechBubbleShape())
                        .padding(horizontal = 13.dp)
                        .padding(top = 4.dp, bottom = 10.dp),
                ) {
                    // Shows state.value rather than the lambda's Float argument, with two decimals
                    // and Locale.ROOT so the separator is always a dot. For example, 12.5 prints
                    // as "12.50".
                    Text(
                        text = String.format(Locale.ROOT, "%.2f", state.value.value.toDouble()),
                        style = LocalVelraVioTypography.current.gMainButton.copy(
                            color = Color.White,
                            fontSize = 10.dp.toSp(),
                            fontWeight = FontWeight.Bold,
                            lineHeight = 10.dp.toSp(),
                        ),
                    )
                }
            }
        },
        GameCMSKey,
        onDoneTap,
        onValueChanged,
    )
}

@Composable
private fun ChippingsSelector(
    modifier: Modifier,
    state: ChipsSelectorState,
    onChipClicked: (StableBigDecimal) -> Unit,
    onClearAll: () -> Unit,
) {
    // Arguments are positional, as with ObviVo, so their order must match ChipsSelector's
    // parameter list.
    ChipsSelector(
        modifier,
        with(InnerShadow) {
            // with(InnerShadow) brings innerShadow into scope. The background, clip and shadow
            // share one 100 dp pill shape, so the clip keeps the 4 px-offset shadow inside the
            // chip row's outline.
            Modifier
                .background(Color(0xFF19254E), RoundedCornerShape(100.dp))
                .clip(RoundedCornerShape(100.dp))
                .innerShadow(
                    color = Color.Black,
                    alpha = 0.16f,
                    blurRadius = 4f,
                    offsetY = 4f,
                    shape = RoundedCornerShape(100.dp),
                )
        },
        Color.Black,
        GameTextDefault.default(
            LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.White,
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 10.dp.toSp(),
            ),
            GameBorder.Border(1.dp, Color.Black),
        ),
        state,
        onChipClicked,
        onClearAll,
        GameCMSKey,
    ) {
        // The trailing lambda draws the small currency icon. Its null contentDescription leaves it
        // as decoration only.
        Image(
            painter = painterResource(R.drawable.game_currency_small),
            contentDescription = null,
        )
    }
}
