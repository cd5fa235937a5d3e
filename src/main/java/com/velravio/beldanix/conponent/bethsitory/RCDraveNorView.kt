/*
 * Shows the bet history in a full-window dialog driven by a Koin view model. The composable asks
 * the view model to init once, then renders whichever of Loading, Failed or Loaded its state
 * holds. Taps go back to the view model as events: ExpendItem for a row and LoadMore for the
 * trailing "+". The redrawn state then decides which rows show their ticket and whether "+" stays.
 * Both the dialog's dismiss request and the "X" call onClose, and the composable keeps no state of
 * its own.
 */
package com.velravio.beldanix.conponent.bethsitory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.beldanix.RCCMSKey
import com.velravio.seldaria.cmsString
import org.koin.androidx.compose.koinViewModel

/**
 * The bet history over the game: the player's bets, newest first, a page at a time; a row opens to
 * its ticket and amounts.
 */
@Composable
internal fun RCDraveNorView(onClose: () -> Unit) {
    // Resolved before the Dialog opens, from the caller's ViewModelStoreOwner, so recomposing the
    // dialog content keeps the same instance.
    val viewModel = koinViewModel<RCDraveNorViewModel>()
    // Collected only while the lifecycle is at least STARTED; reading state through the delegate
    // recomposes on each new value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so init runs once each time this view enters the composition and not again on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.init() }
    // With usePlatformDefaultWidth = false, the platform's dialog width no longer caps the
    // fillMaxSize below.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            Modifier.fillMaxSize().background(Color(0xFF19254E)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(RCCMSKey.draveNor.cmsString(), color = Color.White)
                Text("X", color = Color.White, modifier = Modifier.clickable(onClick = onClose))
            }
            // The delegated state is copied into s so the branches below can smart-cast it.
            when (val s = state) {
                RCDraveNorState.Loading -> Text("...", color = Color.White)
                is RCDraveNorState.Failed -> Text(
                    when (val m = s.message) {
                        is RCErrorMessage.CMSMessage -> m.message.cmsString()
                        is RCErrorMessage.Message -> m.message
                    },
                    color = Color.White,
                )
                is RCDraveNorState.Loaded -> LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Keys by bet id so rows keep their identity as pages are appended; Compose
                    // requires these ids to be unique within s.items.
                    items(s.items, key = { it.item.id }) { row ->
                        val item = row.item
                        // A click anywhere on the row sends ExpendItem with its id; whether the
                        // row opens or closes is left to the view model's next state.
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .background(Color(0xFF2A3C7B))
                                .clickable { viewModel.handleEvent(RCDraveNorEvent.ExpendItem(item.id)) }
                                .padding(8.dp),
                        ) {
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text("${row.date} ${row.time}", color = Color.White)
                                // Shows the server names of the call and the draw, for example
                                // "YELLOW / NO_FOUL".
                                Text("${item.userPick.apiName} / ${item.houseDraw.apiName}", color = Color.White)
                                // A win shows the payout in green and anything else the stake in
                                // red; a lost bet with stake 5.0 shows the formatted 5.0 in red.
                                Text(
                                    (if (item.isWin) item.payoutAmount else item.stakeAmount).formateDouble(),
                                    color = if (item.isWin) Color(0xFF27AA0A) else Color(0xFFE53935),
                                )
                            }
                            // The ticket id appears only while the view model marks the row
                            // opened.
                            if (row.isOpened) Text(item.ticketId, color = Color.White)
                        }
                    }
                    // The "+" row exists only while loadMoreState is Enable; any other value ends
                    // the list at the last bet.
                    if (s.loadMoreState == RCLoadMoreState.Enable) {
                        item {
                            Text(
                                "+",
                                color = Color.White,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { viewModel.handleEvent(RCDraveNorEvent.LoadMore) }
                                    .padding(8.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
