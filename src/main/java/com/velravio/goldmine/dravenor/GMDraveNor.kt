/*
 * Opens the bet history in a dialog that has its own view model store owner. The dialog renders
 * whichever state the view model holds: loading, empty, or a list. After an error the list ends in
 * a reload row, and while more pages exist it ends in a more row. Row taps and page requests go
 * back to the view model as events that carry a record id.
 */
package com.velravio.goldmine.dravenor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import java.util.Locale
import org.koin.androidx.compose.koinViewModel

/**
 * The bet history: the user's digs, newest first, a page at a time; a row opens to its ticket,
 * multiplier, cave and the symbol dug. A failed page offers to reload.
 */
@Composable
fun GMDraveNor(onDismissRequest: () -> Unit) {
    // The history's view model lives as long as the dialog, not the game.
    val owner = remember { GMDraveNorViewModelStoreOwner() }
    // DisposableEffect is keyed on the remembered owner, so its disposable runs only when the
    // dialog leaves composition.
    DisposableEffect(owner) { ViewModelStoreDisposable(owner) }
    // The view model is scoped to this owner rather than to the nearest screen owner, so each
    // opening of the dialog gets a fresh instance.
    val viewModel = koinViewModel<TGDraveNorViewModel>(viewModelStoreOwner = owner)
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Dialog(onDismissRequest = onDismissRequest) {
        Box(Modifier.fillMaxWidth().height(480.dp).background(Color(0xFF1B1E25), RoundedCornerShape(8.dp))) {
            // The value is copied into s so the branches below can smart-cast it; the delegated
            // state property cannot be smart-cast.
            when (val s = state) {
                TGDraveNorState.Loading -> Message("…")
                TGDraveNorState.Empty -> Message("No bets yet")
                is TGDraveNorState.NotEmpty -> LazyColumn(Modifier.fillMaxWidth()) {
                    // Rows are keyed by record id, so LazyColumn keys must be unique. Tapping a
                    // row sends that record's id for expansion.
                    items(s.list, key = { it.id }) { record -> Record(record) { viewModel.handleEvent(TGDraveNorEvent.Expend(record.id)) } }
                    when (s) {
                        is TGDraveNorState.Error -> item {
                            // The reload row asks for the page after the last shown record, or
                            // passes null when the list holds nothing.
                            Row(
                                Modifier.fillMaxWidth().clickable { viewModel.handleEvent(TGDraveNorEvent.LoadMore(s.list.lastOrNull()?.id)) }.padding(12.dp),
                                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                                content = reloadButtonContent,
                            )
                        }
                        is TGDraveNorState.Success -> when (s.loadMoreState) {
                            TGLoadMoreState.HasMore -> item {
                                // Asks for the page that follows the last record in the list.
                                Box(Modifier.clickable { viewModel.handleEvent(TGDraveNorEvent.LoadMore(s.list.last().id)) }) {
                                    // Enabled and fully opaque, so it reads "More".
                                    MoreButton(true, 1f)
                                }
                            }
                            TGLoadMoreState.Loading -> item(content = moreButtonItem)
                            // With no more pages nothing is appended, and the list simply ends.
                            TGLoadMoreState.NoMore -> Unit
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun Message(text: String) {
    // The message box has the same 480dp height as the dialog, so the text sits centred in it.
    Box(Modifier.fillMaxWidth().height(480.dp), contentAlignment = Alignment.Center) {
        Text(text, color = Color.White, fontSize = 14.dp.toSp())
    }
}

@Composable
private fun Record(record: TGHistoryRecord, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp).resourceId("history_item")) {
        Row(Modifier.fillMaxWidth()) {
            Text("${record.date} ${record.time}", Modifier.weight(1f), color = Color.White, fontSize = 12.dp.toSp())
            // Locale.US always formats with a point, so 12.5 shows as "12.50" whatever the device
            // locale is.
            Text(String.format(Locale.US, "%.2f", record.stakeAmount), Modifier.weight(1f), color = Color.White, fontSize = 12.dp.toSp())
            Text(
                String.format(Locale.US, "%.2f", record.payoutAmount), Modifier.weight(1f),
                color = if (record.hasPayout) Color(0xFF0D9737) else Color.White, fontSize = 12.dp.toSp(),
            )
        }
        // The detail line appears only while the record is expanded.
        if (record.isExpend) {
            // A null chosenCave becomes an empty string, so the line still shows the ticket and
            // the multiplier.
            val cave = record.chosenCave?.let { cmsString(it) }.orEmpty()
            Text("${record.ticketId}  $cave  ${record.multiplier}", color = Color(0xFF9CA0AB), fontSize = 12.dp.toSp())
        }
    }
}

/** The row that loads the next page; shown half-transparent while that page loads. */
@Composable
internal fun MoreButton(enabled: Boolean, alpha: Float) {
    Box(Modifier.fillMaxWidth().height(40.dp).alpha(alpha), contentAlignment = Alignment.Center) {
        // Shows "More" when enabled and "…" otherwise; the alpha is set by the caller.
        Text(if (enabled) "More" else "…", color = Color.White, fontSize = 12.dp.toSp())
    }
}
