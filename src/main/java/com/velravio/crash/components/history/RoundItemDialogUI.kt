/*
 * Two composables draw one round's coefficient as a rounded chip, using the round's chip and
 * coefficient colors. RoundItemDialogUI keeps its own open flag: a tap sets it, and the fairness
 * dialog for that round stays shown until its dismiss callback clears it. RoundItemUI passes the
 * round id to the caller through onFairnessClick and slides new rounds in from the left. Its local
 * fairness dialog appears only while its flag is set and the view model's removeAllViews is false.
 */
package com.velravio.crash.components.history

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.commons.views.CoefficientFormatter
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.crash.components.ComposeFairness
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import com.velravio.crash.remote.models.Coefficients
import com.velravio.crash.viewmodel.CoefficientViewModel
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@Composable
fun RoundItemDialogUI(
    item: Coefficients,
    viewModel: CoefficientViewModel,
    gameColor: BaseColors
) {
    // Because the flag is remembered, it lasts across recompositions, so the dialog stays open
    // after the tap until it is dismissed.
    val isDialogVisible = remember { mutableStateOf(false) }

    // Clip comes before background so the fill follows the 12 percent rounded corners instead of a
    // plain rectangle.
    Box(
        Modifier
            .clip(RoundedCornerShape(12))
            .background(color = item.roundHistoryChipColor)
            .padding(horizontal = 10.dp, vertical = 3.dp)
            .clickable(onClick = { isDialogVisible.value = true }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = CoefficientFormatter.format(item.houseCoefficientStr, "x"),
            color = item.coeffColor,
            textAlign = TextAlign.Center,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._9ssp),
        )
    }
    // The dismiss lambda clears the same flag the chip's click set, which removes the dialog on
    // the next composition.
    if (isDialogVisible.value) {
        // Fairness details for the clicked round
        ComposeFairness(
            viewModel,
            item.id.toString(),
            gameColor,
            { isDialogVisible.value = false }
        )
    }
}

@Composable
fun RoundItemUI(
    roundItem: Coefficients,
    viewModel: CoefficientViewModel,
    onFairnessClick: ((String) -> Unit),
    gameColor: BaseColors,
    gameName: String
) {
    // A round that is not new starts visible, with its target at 0f, so it shows in place with no
    // slide. A new round starts at -300f until the effect below flips this flag.
    val isVisible = remember { mutableStateOf(!roundItem.isNew) }
    val isFairnessVisible = remember { mutableStateOf(false) }

    // Slide in from the left
    val offsetX = animateFloatAsState(
        targetValue = if (isVisible.value) 0f else -300f,
        animationSpec = tween(durationMillis = 300, easing = EaseOut),
        label = "SlideInAnimation"
    )

    // Trigger animation when the item is new
    LaunchedEffect(roundItem.id) {
        // For a new round, the chip first sits at -300f. After 50 ms the target becomes 0f, and
        // the tween moves it right over 300 ms with EaseOut. Clearing isNew on the shared item
        // keeps a later composition of the same round from replaying the slide.
        if (roundItem.isNew) {
            delay(50)
            isVisible.value = true
            roundItem.isNew = false // Mark as not new anymore
        }
    }

    // The lambda form of offset reads the animated value during layout, so each animation frame
    // moves the chip without recomposing it. Because it comes before clip and background, the
    // whole chip moves.
    Box(
        modifier = Modifier
            .padding(end = Utils.dp(R.dimen._4sdp))
            .offset { IntOffset(offsetX.value.roundToInt(), 0) }
            .clip(RoundedCornerShape(24))
            .background(color = roundItem.roundHistoryChipColor)
            .padding(horizontal = Utils.dp(R.dimen._7sdp), vertical = Utils.dp(R.dimen._3sdp))
            .clickable { onFairnessClick(roundItem.id.toString()) }
            .exposeToAccessibility("history_coefficient_item"),
        contentAlignment = Alignment.Center
    ) {
        // History Item Content
        Text(
            text = CoefficientFormatter.format(roundItem.houseCoefficientStr, "x"),
            color = roundItem.coeffColor,
            textAlign = TextAlign.Center,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp),
        )
    }

    // While removeAllViews is true, the flag is reset, so the dialog does not come back once
    // removeAllViews turns false again.
    if (!viewModel.removeAllViews.value) {
        if (isFairnessVisible.value) {
            ComposeFairness(
                viewModel,
                roundItem.id.toString(),
                gameColor,
                { isFairnessVisible.value = false }
            )
        }
    } else isFairnessVisible.value = false
}
