/*
 * Shows the player's bet history in a full-screen dialog. It takes SBDraveNorViewModel from Koin,
 * calls init once, and then only draws the state the view model exposes. Taps are sent back as
 * events: a row tap sends ExpendItem with the row's id, and the footer sends LoadMore. Each row is
 * drawn from its SBDraveNorItemState, and Detail adds the expanded part whenever the row's detail
 * is Opened.
 */
package com.velravio.talrivik.presentation.bethsitory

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
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.card.SBCardNumber
import org.koin.androidx.compose.koinViewModel

/**
 * The bet history over the game: the player's bets, newest first, a page at a time; a row opens to
 * its ticket, its cards as the draw marked them, the drawn balls and the extra balls.
 */
@Composable
internal fun RCDraveNorView(closeAction: () -> Unit) {
    val viewModel = koinViewModel<SBDraveNorViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // list stops updating while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so init runs once each time the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.init() }
    // usePlatformDefaultWidth = false lets the content's fillMaxSize cover the whole screen width
    // instead of the platform's dialog width.
    Dialog(onDismissRequest = closeAction, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            Modifier.fillMaxSize().background(Color(0xFF1D2D81)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(SBCMSKey.draveNor.cmsString(), color = Color.White)
                // The "X" runs the same closeAction as dismissing the dialog from outside.
                Text("X", color = Color.White, modifier = Modifier.clickable(onClick = closeAction))
            }
            // The delegated state is copied into s so the branches below can smart-cast it to
            // Failed or Loaded.
            when (val s = state) {
                SBDraveNorState.Loading -> Text("...", color = Color.White)
                is SBDraveNorState.Failed -> Text(
                    when (val m = s.errorMessage) {
                        is SBErrorMessage.CMSMessage -> m.message.cmsString()
                        is SBErrorMessage.Message -> m.message
                    },
                    color = Color.White,
                )
                is SBDraveNorState.Loaded -> LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Keying on id keeps each row's composition tied to its bet when pages are
                    // appended. LazyColumn throws if two rows share an id.
                    items(s.list, key = { it.id }) { row ->
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .background(Color(0xFF284EC0))
                                .clickable { viewModel.handleEvent(SBDraveNorEvent.ExpendItem(row.id)) }
                                .padding(8.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text("${row.date} ${row.time}", color = Color.White)
                                Text(row.stakeAmount, color = Color.White)
                                // The payout is green for a win and pale blue otherwise; the stake
                                // is always white.
                                Text(row.payoutAmount, color = if (row.isWin) Color(0xFF0DD498) else Color(0xFFA0B8FF))
                            }
                            (row.detail as? SBDraveNorDetailState.Opened)?.let { detail -> Detail(detail) }
                        }
                    }
                    // The footer appears only for Enable. None and Loading show no footer, so it
                    // cannot be tapped again while a page is loading.
                    if (s.loadMoreState == SBLoadMoreState.Enable) {
                        item {
                            Text(
                                "+",
                                color = Color.White,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { viewModel.handleEvent(SBDraveNorEvent.LoadMore) }
                                    .padding(8.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Emits its lines straight into the row's Column, so the row's 4.dp spacing applies between them.
 */
@Composable
private fun Detail(detail: SBDraveNorDetailState.Opened) {
    Text(detail.ticketId, color = Color.White)
    when (val gift = detail.gift) {
        // NoGift adds no line. GiftWin and GiftLost print the same stake, gift and remainder line,
        // and GiftWin's payout fields are not shown here.
        SBDraveNorGiftState.NoGift -> Unit
        is SBDraveNorGiftState.GiftWin -> Text("${gift.stakeAmount} ${gift.giftAmount} = ${gift.stakeWithoutGiftAmount}", color = Color.White)
        is SBDraveNorGiftState.GiftLost -> Text("${gift.stakeAmount} ${gift.giftAmount} = ${gift.stakeWithoutGiftAmount}", color = Color.White)
    }
    detail.cards.forEach { card ->
        Text("${SBCMSKey.bet.cmsString()}: ${card.bet}  ${SBCMSKey.won.cmsString()}: ${card.won}", color = Color.White)
        // Lays the card's numbers out five per row. For example, 15 numbers make three rows, and
        // 12 make rows of 5, 5 and 2.
        card.cardItems.chunked(5).forEach { numbers ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) { numbers.forEach { SBCardNumber(it) } }
        }
    }
    // Drawn balls are joined with single spaces, so [3, 17, 42] prints as "3 17 42".
    Text(detail.balls.joinToString(" "), color = Color.White)
    // The extra-ball line appears only when there is an extra-ball ticket id. A null extra stake
    // prints as nothing, and the balls still follow the colon.
    if (detail.extraBallTicketId != null) {
        Text(
            "${SBCMSKey.extraBall.cmsString()} ${detail.extraBallTicketId} ${detail.extraStakeAmount.orEmpty()}: " +
                detail.extraBall.joinToString(" "),
            color = Color.White,
        )
    }
}
