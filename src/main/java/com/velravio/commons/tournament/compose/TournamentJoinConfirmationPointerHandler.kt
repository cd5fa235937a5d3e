package com.velravio.commons.tournament.compose

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler

// Keeps awaiting pointer events in the main pass without consuming them
internal val TournamentJoinConfirmationPointerHandler = PointerInputEventHandler {
    // The loop only reads events and never consumes them, so gestures still reach handlers further
    // down the chain.
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
