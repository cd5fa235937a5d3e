/*
 * Renders the bet chip picker. It creates a view model, feeds it the incoming state, and forwards
 * the view model's side effects to the caller's callbacks. The content is scaled to the screen
 * width relative to a 360dp reference and anchored at the bottom end of the screen. The content
 * has an arrow toggle, a reversed chip list and a title. The list height springs between closed
 * and opened sizes. While the list is closed, it scrolls so the selected chip comes into view, and
 * a transparent overlay turns any tap into an open action.
 */
package com.velravio.quamera.views.chips

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velravio.common.framework.SportyDispatchers
import com.velravio.common.ui.CollectSharedFlowWithLifecycle
import com.velravio.common.ui.toPx
import com.velravio.common.ui.toSp
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.compose.koinInject

// Adds a small spacer item to the chips list
internal fun LazyListScope.chipsListSpacer() {
    item {
        Spacer(Modifier.size(1.dp, 6.dp))
    }
}

/**
 * ITEM_HEIGHT serves as the per-row step for the closing scroll math and as the height of the
 * trailing spacer.
 */
private const val ITEM_HEIGHT = 50
private const val ITEM_PADDING = 6

/**
 * These are the list heights in dp at animation progress 0 and 1.
 */
private const val CLOSED_LIST_HEIGHT = 56
private const val OPENED_LIST_HEIGHT = 218

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun QuameRaChipsListView(
    state: QuameRaChipState,
    onChipSelected: (Double) -> Unit,
    onDisableClicked: () -> Unit,
    playChipSelectSound: () -> Unit,
    playStakeSwitchSound: (Boolean) -> Unit,
) {
    val dispatcher = koinInject<CoroutineDispatcher>(SportyDispatchers.IO)
    // The factory lambda runs only when the owner has no view model of this type yet. Later
    // recompositions reuse the same instance.
    val viewModel = viewModel { QuameRaChipsViewModel(dispatcher) }
    // Re-runs init whenever a state that is not equal to the previous one arrives.
    LaunchedEffect(state) {
        viewModel.init(state)
    }

    CollectSharedFlowWithLifecycle(viewModel.sideEffect) { effect ->
        when (effect) {
            is QuameRaSideEffect.OnChipSelected -> onChipSelected(effect.amount)
            QuameRaSideEffect.OnDisableClicked -> onDisableClicked()
            is QuameRaSideEffect.PlayChipSelectSound -> playChipSelectSound()
            is QuameRaSideEffect.PlayStakeSwitchSound -> playStakeSwitchSound(effect.isOn)
        }
    }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    var xOffset by remember { mutableStateOf(0.dp) }

    // Scale relative to a 360dp reference width
    val scale = remember(xOffset) { xOffset / 360.dp }

    // This 1dp-high, full-width box exists only to read the available width. Writing it to state
    // schedules a recomposition with the real scale.
    BoxWithConstraints(Modifier.fillMaxWidth().height(1.dp)) {
        xOffset = maxWidth
    }

    if (uiState.chips.isNotEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(bottom = 70.dp), contentAlignment = Alignment.BottomEnd) {
            Content(
                Modifier.graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    // Scaling around the bottom-right corner keeps the content pinned to the
                    // BottomEnd alignment of the enclosing box.
                    transformOrigin = TransformOrigin(1f, 1f)
                },
                uiState,
                viewModel::handleAction
            )
        }
    }
}

@Composable
private fun Content(modifier: Modifier, state: QuameRaChipUIState, actionHandler: (QuameRaAction) -> Unit) {
    // The half alpha for a disabled state is only visual; taps on the arrow and chips still reach
    // actionHandler.
    Column(modifier = modifier.padding(end = 30.dp)
        .alpha(if (state.enabled) 1f else 0.5f)
        , horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The arrow receives the negated flag, so it sits at progress 1 while the list is closed.
        MorphingArrow(
            !state.isOpened,
            Modifier.padding(bottom = 5.19.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                if (state.isOpened)
                    actionHandler(QuameRaAction.OnCloseClicked)
                else
                    actionHandler(QuameRaAction.OnOpenClicked)
            }
        )
        Box {
            ChipList(state, actionHandler)

            // The overlay matches the list's size while closed, so a tap anywhere on it opens the
            // list instead of selecting a chip.
            if (!state.isOpened) Box(
                modifier = Modifier.matchParentSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { actionHandler(QuameRaAction.OnOpenClicked) }
            )
        }
        Text(
            text = state.title,
            modifier = Modifier.padding(top = 3.dp),
            color = Color.White,
            fontSize = 10.dp.toSp(),
            fontWeight = FontWeight.W400
        )
    }
}

@Composable
private fun ChipList(
    state: QuameRaChipUIState,
    actionHandler: (QuameRaAction) -> Unit
) {
    val listState = rememberLazyListState()
    val transition = updateTransition(targetState = state.isOpened, label = "chip_list")
    val animationBase by transition.animateFloat(
        transitionSpec = { spring(dampingRatio = 1f, stiffness = 200f) }
    ) { if (it) 1f else 0f }

    // Example: at animationBase 0.5 the height is 56 + 162 * 0.5 = 137dp.
    val listHeight = CLOSED_LIST_HEIGHT + (OPENED_LIST_HEIGHT - CLOSED_LIST_HEIGHT) * animationBase

    val itemHeightPx = ITEM_HEIGHT.dp.toPx()

    if (!state.isOpened) {
        // This value is remembered only while the closed branch is composed. Opening the list
        // drops it, so each close captures a fresh start point.
        var distance by remember { mutableStateOf<MoveDistance?>(null) }

        // While closing, scroll the list so the selected chip ends up in view
        LaunchedEffect(animationBase) {
            // Runs on every frame of animationBase. It reads where the list currently is before
            // deciding the target.
            val offset = listState.firstVisibleItemScrollOffset
            val index = listState.firstVisibleItemIndex

            // Reusing the cached distance while the selected index is unchanged keeps the start
            // point fixed across frames. Example: selected 4, first visible 1 with offset 20 and
            // 150px rows give 3*150 - 20 = 430px.
            val moveDistance = distance?.takeIf { it.selectedIndex == state.selectedIndex }
                ?: MoveDistance(
                    (state.selectedIndex - index) * itemHeightPx - offset,
                    state.selectedIndex,
                    index,
                    offset
                ).also { distance = it }

            // fraction rises from 0 to 1 as animationBase falls from 1 to 0. Example: at 0.25 the
            // list sits 0.75 * 430 = 322.5px past the captured offset.
            val fraction = 1 - animationBase
            val scrollDistance = fraction * moveDistance.totalDistance
            listState.scrollToItem(
                moveDistance.firstIndex,
                (moveDistance.firstOffset + scrollDistance).toInt()
            )
        }
    }

    // In reverse layout, index 0 is drawn at the bottom, and scroll offsets are measured from that
    // end.
    LazyColumn(
        modifier = Modifier.height(listHeight.dp)
            .background(Color.Black.copy(alpha = .3f), RoundedCornerShape(300.dp))
            .clip(RoundedCornerShape(300.dp)),
        state = listState,
        reverseLayout = true
    ) {
        // Items are keyed by their amount label, so every label must be distinct; LazyColumn
        // rejects duplicate keys.
        itemsIndexed(
            items = state.chips,
            key = { _, item -> item.amount }
        ) { index, item ->
            QuameRaChip(
                Modifier.padding(start = ITEM_PADDING.dp, end = ITEM_PADDING.dp, bottom = ITEM_PADDING.dp),
                item.hasOutLine,
                item.amount,
                item.imgResId,
                item.enabled
            ) { actionHandler(QuameRaAction.OnChipClicked(index)) }
        }
        // The spacer adds one item height of extra scroll room past the last chip, which sits at
        // the top of the reversed list.
        item {
            Spacer(modifier = Modifier.height(ITEM_HEIGHT.dp))
        }
    }
}
