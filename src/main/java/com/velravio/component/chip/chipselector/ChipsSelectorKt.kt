/*
 * Draws the chip strip from a view model's state rather than straight from its input. The caller's
 * ChipsSelectorState goes to the view model through updateState. The strip then draws what the
 * view model emits: the limits, the chip items and the gift flag. Taps go back only through
 * onChipClicked and onGiftClick, so the strip never changes the stake itself; the caller must send
 * a new state for the strip to change.
 */
package com.velravio.component.chip.chipselector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velravio.common.framework.SportyDispatchers
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.component.gametext.GameText
import com.velravio.common.ui.component.gametext.GameTextData
import com.velravio.common.ui.component.icon.SGIcon
import com.velravio.common.ui.component.icon.SGIconRes
import com.velravio.component.chip.cms.ChipsCMS
import com.velravio.seldaria.cmsString
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.compose.koinInject

/**
 * The chip strip under the stake slider: the minimum, a chip per amount (a tap adds it to the stake;
 * a chip that would pass the maximum is dimmed and takes no tap), the maximum, and the gift button
 * while the player has gifts, on as many lines as the screen's width takes. [currencyIcon] marks the limits' currency.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipsSelector(
    modifier: Modifier = Modifier,
    chipsModifier: Modifier = Modifier,
    color: Color = Color.Black,
    data: GameTextData,
    state: ChipsSelectorState,
    onChipClicked: (StableBigDecimal) -> Unit,
    onGiftClick: () -> Unit,
    cmsKey: ChipsCMS,
    currencyIcon: @Composable () -> Unit,
) {
    val dispatcher: CoroutineDispatcher = koinInject(qualifier = SportyDispatchers.IO)
    // The factory runs only when no view model exists yet for this owner, so an existing instance
    // does not pick up a later cmsKey or dispatcher.
    val viewModel: ChipsSelectorViewModel = viewModel { ChipsSelectorViewModel(dispatcher, cmsKey) }
    // Collects only while the lifecycle is at least started.
    val internalState by viewModel.uiState.collectAsStateWithLifecycle()
    // Runs again only when the state differs by data-class equality, not on each recomposition, so
    // an equal state is not sent again.
    LaunchedEffect(state) {
        viewModel.updateState(state)
    }
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        FlowRow(
            modifier = chipsModifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The CMS label, a space, then the limit as the view model gives it; for example, a
            // label Min and a minimum of 10 read Min 10.
            Limit("${cmsKey.chipsMin.cmsString()} ${internalState.min}", data, currencyIcon)
            // A chip out of range is drawn at 40% opacity and its click is disabled. The callback
            // gets the chip's own amount, and adding it to the stake is left to the caller.
            internalState.list.forEach { chip ->
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .alpha(if (chip.isInRange) 1f else 0.4f)
                        .background(color.copy(alpha = 0.3f), CircleShape)
                        .semantics { contentDescription = "chip ${chip.text}" }
                        .clickable(enabled = chip.isInRange) { onChipClicked(chip.value) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The image is drawn before the label, so the text sits on top of it; with no
                    // image, only the tinted circle is behind the text.
                    chip.chipsImg?.let { SGIcon(Modifier.size(32.dp), SGIconRes.Remote.CMSResIcon(it)) }
                    GameText(text = chip.text, data = data)
                }
            }
            Limit("${cmsKey.chipsMax.cmsString()} ${internalState.max}", data, currencyIcon)
            // Follows the view model's output, not the caller's hasGift directly.
            if (internalState.hasGift) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .semantics { contentDescription = "gift" }
                        .clickable(onClick = onGiftClick),
                    contentAlignment = Alignment.Center,
                ) {
                    SGIcon(Modifier.size(24.dp), SGIconRes.Local(com.velravio.aggregator.R.drawable.wd_gift))
                }
            }
        }
    }
}

@Composable
private fun Limit(text: String, data: GameTextData, currencyIcon: @Composable () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        currencyIcon()
        GameText(text = text, data = data)
    }
}
