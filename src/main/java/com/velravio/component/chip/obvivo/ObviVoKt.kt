/*
 * A chip bet picker with a slider. ObviVo gets an IO dispatcher from Koin and builds a view model.
 * It pushes each new caller state into that view model and hands the view model's actions to
 * onValueChange. Slider moves don't reach the caller directly: they go to the view model as
 * UpdateAmountProgress events, and the caller sees values only through the action flow. ObviVoImpl
 * draws the view model's internal state as an amount row and, when the slider has steps, a slider.
 * The slider thumb is a chip image with a bubble drawn over it, laid out by BoxSizedByAnchor.
 */
package com.velravio.component.chip.obvivo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.velravio.aggregator.R
import com.velravio.common.framework.SportyDispatchers
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.component.gametext.GameText
import com.velravio.common.ui.component.gametext.GameTextData
import com.velravio.common.ui.component.gametext.GameTextDefault
import com.velravio.common.ui.component.icon.SGIcon
import com.velravio.common.ui.extension.disableGestures
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.component.chip.cms.ChipsCMS
import com.velravio.seldaria.cmsString
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.compose.koinInject

@Composable
fun ObviVo(
    modifier: Modifier = Modifier,
    amountModifier: Modifier = Modifier,
    color: Color = Color.Black,

    state: ObviVoState,
    data: GameTextData = GameTextDefault.default(
        LocalVelraVioTypography.current.gMainButton.copy(
            fontSize = 14.dp.toSp(),
            fontWeight = FontWeight.Normal,
            lineHeight = 14.dp.toSp(),
        )
    ),

    track: @Composable (progress: Float) -> Unit,
    bubble: @Composable (isPressed: Boolean, value: Float) -> Unit,
    cmsKey: ChipsCMS,

    onCloseClick: () -> Unit,
    onValueChange: (StableBigDecimal) -> Unit
) {
    // The IO-qualified dispatcher is handed to the view model's constructor, so it only matters
    // when a new view model is created.
    val dispatcher: CoroutineDispatcher = koinInject(qualifier = SportyDispatchers.IO)
    // The factory lambda runs only when the owner holds no ObviVoViewModel yet, so dispatcher and
    // cmsKey are captured once and later cmsKey values don't reach an existing instance.
    val viewModel: ObviVoViewModel = viewModel { ObviVoViewModel(dispatcher, cmsKey) }
    // Collection pauses while the lifecycle is below its active state, and each new internal state
    // recomposes the UI below.
    val internalState by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on state, so the effect reruns and sends UpdateState only when the caller passes a
    // state that isn't equal to the last one.
    LaunchedEffect(state) {
        viewModel.handleEvent(ObviVoEvent.UpdateState(state))
    }
    // Keyed on Unit, so collection starts once and runs until ObviVo leaves composition; the
    // collector keeps the onValueChange from that first run.
    LaunchedEffect(Unit) {
        viewModel.action.collect(ObviVoActionCollector(onValueChange))
    }

    // Raw Float slider values are turned into view-model events here instead of being passed to
    // the caller.
    ObviVoImpl(
        modifier = modifier,
        amountModifier = amountModifier,
        color = color,

        onValueChange = { value ->
            viewModel.handleEvent(ObviVoEvent.UpdateAmountProgress(value))
        },

        state = internalState,
        data = data,

        track = track,
        bubble = bubble,

        cms = cmsKey,

        onCloseClick = onCloseClick
    )
}

@Composable
private fun ObviVoImpl(
    modifier: Modifier = Modifier,
    amountModifier: Modifier = Modifier,
    color: Color = Color.Black,

    data: GameTextData,
    state: InternalObviVoState,

    track: @Composable (progress: Float) -> Unit,
    bubble: @Composable (Boolean, Float) -> Unit,

    onValueChange: (Float) -> Unit,
    cms: ChipsCMS,

    onCloseClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AmountBlock(amountModifier, color, state.betAmount, cms, onCloseClick)
        // A slider with zero steps is not shown at all, so only the amount row is drawn.
        if (state.slider.steps > 0) {
            AmountSlider(state.slider, data, track, bubble, onValueChange)
        }
    }
}

@Composable
private fun AmountSlider(
    state: ObviVoUIState,
    data: GameTextData,
    track: @Composable (progress: Float) -> Unit,
    bubble: @Composable (Boolean, Float) -> Unit,
    onValueChange: (Float) -> Unit
) {
    // When disabled, the whole row is dimmed to 0.6 alpha and gestures are blocked on it; Slider
    // also receives the same enabled flag.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (state.enabled) 1f else 0.6f)
            .then(if (state.enabled) Modifier else Modifier.disableGestures()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Min and max labels are strings from the state and sit on either side of the weighted
        // slider.
        GameText(text = state.min, data = data)
        BubbleSlider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            state = state,
            track = track,
            bubble = bubble,
            onValueChange = onValueChange
        )
        GameText(text = state.max, data = data)
    }
}

@Composable
private fun AmountBlock(
    modifier: Modifier,
    color: Color,
    state: ObviVoAmountState,
    cms: ChipsCMS,
    onCloseClick: () -> Unit
) {
    // Both texts build their style from this one typography entry, so they share font size and
    // line height.
    val gMainButton = LocalVelraVioTypography.current.gMainButton

    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = cms.chipsBet.cmsString(),
            style = gMainButton.copy(
                color = color,
                fontSize = 14.dp.toSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 14.dp.toSp(),
            )
        )

        // The icon is optional, and the amount text's 4dp start padding applies whether or not it
        // is drawn.
        state.icon?.let {
            SGIcon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
                icon = it
            )
        }

        Text(
            text = state.betAmount,
            modifier = Modifier.padding(start = 4.dp),
            style = gMainButton.copy(
                color = color,
                fontSize = 14.dp.toSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 14.dp.toSp(),
            )
        )

        // The close button appears only for gift amounts.
        if (state.isGift) {
            // Modifier order matters: the fixed 16dp size comes before the inner 3.75dp padding,
            // leaving 16 − 2×3.75 = 8.5dp for the icon. The clip comes before clickable, so the
            // white ripple stays inside the circle.
            Image(
                painter = painterResource(id = R.drawable.wd_close_icon),
                contentDescription = "close",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp)
                    .background(Color.Black, CircleShape)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.White),
                        onClick = onCloseClick
                    )
                    .padding(3.75.dp)
            )
        }
    }
}

/**
 * The thumb and track slot overloads of Slider used here need the experimental opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BubbleSlider(
    modifier: Modifier,
    state: ObviVoUIState,
    track: @Composable (progress: Float) -> Unit,
    bubble: @Composable (Boolean, Float) -> Unit,
    onValueChange: (Float) -> Unit
) {
    // This interaction source is passed to Slider so its drag interactions can be observed.
    val interactions = remember { MutableInteractionSource() }
    val thumbPressed = remember { mutableStateOf(false) }
    val sliderDragged by interactions.collectIsDraggedAsState()
    // The bubble counts as pressed while the thumb is held down or the slider is being dragged, so
    // a tap on the thumb with no drag also counts.
    val pressed = thumbPressed.value || sliderDragged
    // The slider is passed the state's enabled flag; the thumb's own pointer handler still tracks presses
    // for the bubble.
    Slider(
        modifier = modifier,
        value = state.value,
        enabled = state.enabled,
        onValueChange = onValueChange,
        interactionSource = interactions,
        steps = state.steps,
        valueRange = state.valueRange.first..state.valueRange.second,
        thumb = {
            val handler = remember {
                // remember keeps a single handler across recompositions, and it writes into the
                // thumbPressed state read above.
                ThumbPointerHandler(thumbPressed)
            }
            BoxSizedByAnchor(
                modifier = Modifier.pointerInput(Unit, handler),
                anchor = {
                    state.imgRes?.let {
                        // The chip image gives the thumb its size. With no imgRes the anchor is
                        // empty, and the thumb takes the smallest size its constraints allow.
                        AsyncImage(
                            model = it.cmsString(),
                            contentDescription = "chip",
                            modifier = Modifier.size(30.dp)
                        )
                    }
                },
                overlay = {
                    Box(
                        modifier = Modifier
                            .graphicsLayer {
                                // Turning clipping off lets the bubble draw outside the thumb's
                                // bounds, for example above it.
                                clip = false
                            }
                    ) {
                        // The bubble gets the raw slider value, not the fraction that the track
                        // gets.
                        bubble.invoke(pressed, state.value)
                    }
                }
            )
        },
        track = { sliderState ->
            val range = sliderState.valueRange
            // Track receives the slider position as a fraction of the range
            track.invoke(
                ((sliderState.value - range.start) / (range.endInclusive - range.start)).coerceIn(0f, 1f)
            )
        }
    )
}

/**
 * The box takes the anchor's size, and the overlay can be larger or smaller and still be centered
 * over it.
 */
@Composable
private fun BoxSizedByAnchor(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,

    anchor: @Composable () -> Unit,
    overlay: @Composable () -> Unit
) {
    Layout(
        content = {
            Box(Modifier.layoutId("anchor")) {
                anchor.invoke()
            }
            Box(Modifier.layoutId("overlay")) {
                overlay.invoke()
            }
        },
        modifier = modifier,
    ) { measurables, constraints ->
        // The layout takes the anchor's size; the overlay is measured freely and aligned over it
        val anchorMeasurable = measurables.first { it.layoutId == "anchor" }
        // first() throws if an id is missing, but both ids are always emitted by the content
        // above.
        val overlayMeasurable = measurables.first { it.layoutId == "overlay" }
        // Only the minimums are dropped, so the overlay can be smaller than the incoming
        // constraints but is still capped by their maximums.
        val hiddenInsets = constraints.copy(
            minWidth = 0,
            minHeight = 0
        )

        // The anchor is measured with the incoming constraints unchanged.
        val anchorPlaceable = anchorMeasurable.measure(constraints)
        // Coercing keeps the reported size within the parent's constraints even when the anchor's
        // own size falls outside them.
        val width = anchorPlaceable.width
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = anchorPlaceable.height
            .coerceIn(constraints.minHeight, constraints.maxHeight)
        // The overlay is measured after the anchor and has no effect on the layout's size.
        val overlayPlaceable = overlayMeasurable.measure(hiddenInsets)
        layout(width = width, height = height) {
            // The anchor is placed first, so the overlay is drawn on top of it.
            anchorPlaceable.place(0, 0)
            // Alignment can give negative offsets. Example: a 60×20 overlay centered on a 30×30
            // anchor gives x = (30−60)/2 = −15 and y = (30−20)/2 = 5, so the overlay hangs 15px
            // past each side.
            val overlayBounds = alignment.align(
                IntSize(overlayPlaceable.width, overlayPlaceable.height),
                IntSize(width, height),
                layoutDirection
            )
            overlayPlaceable.place(overlayBounds.x, overlayBounds.y)
        }
    }
}
