/*
 * Lays out bet amount options as a wrapping grid of equal-width tappable labels, at most three per
 * row. BetSelections renders one DorroTia per list entry, in list order. Tapping an enabled label
 * sends BetPanelEvent.SelectBetAmount with that entry's value string to the caller's handler. Each
 * label's text color, dimming and clickability come only from its own DorroTiaState.
 */
package com.velravio.talrivik.presentation

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.talrivik.presentation.betpanel.BetPanelEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Draws one amount as centered text on a rounded blue tile. The text is yellow when isSelected is
 * true and light blue otherwise. When enable is false, clickable is disabled, so onClick never
 * runs.
 */
@Composable
@VisibleForTesting
private fun DorroTia(
    modifier: Modifier,
    state: DorroTiaState,
    onClick: () -> Unit
) {
    val isSelectEnable =  state.enable
    // clip comes before clickable so the ripple stays inside the rounded corners. alpha comes
    // before background, so the blue fill is dimmed along with the text.
    Text(
        text = state.value,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                enabled = isSelectEnable,
                onClick = onClick
            )
            .resourceId("select_bet_amount_${state.value}")
            // disabled amounts are drawn half transparent
            .alpha(if (state.enable) 1f else 0.5f)
            .background(Color(0xFF284EC0))
            .padding(vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = LocalVelraVioTypography.current.gHeaderGameName.copy(
            color = if (state.isSelected) Color(0xFFFFBA42) else Color(0xFFA0B8FF),
            fontSize = 16.dp.toSp(),
            lineHeight = 16.dp.toSp()
        )
    )
}

/**
 * fillMaxWidth is added to the caller's modifier. With the default empty onClickHandle, taps have
 * no effect, as in the preview.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@VisibleForTesting
fun BetSelections(
    modifier: Modifier,
    list: ImmutableList<DorroTiaState>,
    onClickHandle: (BetPanelEvent) -> Unit = {}
) {
    // The same gap separates items within a row and rows from each other.
    val gap = 8.dp

    // Each item gets weight(1f), so items share the row width left after the gaps. For example,
    // six entries fill two rows of thirds, while a seventh sits alone in a third row and takes its
    // full width.
    FlowRow(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalArrangement = Arrangement.spacedBy(gap),
        maxItemsInEachRow = 3
    ) {
        list.forEach {
            DorroTia(
                Modifier
                    .weight(1f),
                it
            ) {
                // it still refers to the forEach entry, because the onClick lambda takes no
                // parameter.
                onClickHandle(BetPanelEvent.SelectBetAmount(it.value))
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {

    // Six entries fill two rows. The first shows the selected color and the third shows the
    // disabled look.
    val list : ImmutableList<DorroTiaState> =  persistentListOf<DorroTiaState>(
        DorroTiaState(value = "123", isSelected = true,),
        DorroTiaState(value = "123", isSelected = false,),
        DorroTiaState(value = "123", isSelected = false, enable = false),
        DorroTiaState(value = "123", isSelected = false,),
        DorroTiaState(value = "123", isSelected = false,),
        DorroTiaState(value = "123", isSelected = false,),
    )

    BetSelections(
        modifier = Modifier,
        list = list
    )
}
