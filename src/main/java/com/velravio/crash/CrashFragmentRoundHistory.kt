/*
 * Keeps one list of past rounds in componentsViewModel and shows it as a strip of chips. The REST
 * fetch of past multipliers replaces the whole list. Each socket message for a finished round is
 * put at the front of that list. The strip and the full-history dialog both read this list from
 * the round-history state flow, and a chip tap passes its round id to the fairness view through
 * fragment fields.
 */
package com.velravio.crash

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.commons.remote.model.Status
import com.velravio.crash.components.FadingEdgeBox
import com.velravio.crash.components.history.ComposeRoundHistoryDialog
import com.velravio.crash.components.history.RoundItemUI
import com.velravio.crash.remote.models.Coefficients
import com.velravio.crash.remote.models.PreviousMultiplierResponse
import com.velravio.sportyjet.utils.CoefficientDisplay

/**
 * The crash screen's round history in roundView: the earlier rounds' coefficients, newest first (each opens its
 * round's fairness proof), a round that ends sliding in at the front, and the button that opens them all in
 * ComposeRoundHistoryDialog.
 */
internal fun CrashFragment.setRoundHistory() {
    val name = gameDetails?.name.orEmpty()
    // Copies a coefficient with its chip colour taken from houseCoefficient and the history chip
    // background, so REST and socket rounds are styled the same.
    fun coloured(coefficient: Coefficients) = coefficient.copy(
        coeffColor = CoefficientDisplay.getChipColor(coefficient.houseCoefficient, gameColors),
        roundHistoryChipColor = gameColors.roundHistoryItemChipBgColor,
    )
    // Only a SUCCESS result is used; a result with any other status leaves the current list as it
    // is.
    coefficientViewModel.observeCoefficient().observe(viewLifecycleOwner) { state ->
        if (state.status != Status.SUCCESS) return@observe
        val rounds = state.data?.data ?: return@observe
        // Replaces the whole list with the server's total and its coloured coefficients.
        componentsViewModel.updatePreviousRoundsList(PreviousMultiplierResponse(rounds.total, ArrayList(rounds.coefficients.map(::coloured))))
    }
    socketViewModel.observeLastRoundMultiplier().observe(viewLifecycleOwner) { json ->
        val last = Gson().fromJson(json, Coefficients::class.java)
        // Uses roundId, converted with toInt(), as the id when it is present, and falls back to id
        // otherwise. This lets the duplicate check and the LazyRow key compare socket rounds with
        // REST rounds. isNew marks the round as just finished.
        val round = last.copy(id = last.roundId?.toInt() ?: last.id, isNew = true)
        val previous = componentsViewModel.getCrashRoundHistoryState().value.previousRoundsList
        // A round already in the list, whether from the REST fetch or a repeated socket message,
        // is dropped. Keys in a LazyRow must be unique, so a duplicate would break the strip.
        if (previous.coefficients.any { it.id == round.id }) return@observe
        // Prepends the round and adds one to total. For example, total 50 with [A, B] plus a new C
        // gives total 51 with [C, A, B].
        componentsViewModel.updatePreviousRoundsList(
            PreviousMultiplierResponse(previous.total + 1, ArrayList(listOf(coloured(round)) + previous.coefficients)))
    }
    binding?.roundView?.setContent {
        val state by componentsViewModel.getCrashRoundHistoryState().collectAsState()
        val rounds = state.previousRoundsList.coefficients
        // a keyed LazyRow keeps its first visible chip when a round is put before it: back to the front, where it slides in
        val strip = rememberLazyListState()
        // The key is the first round's id, so the effect runs on first composition and again
        // whenever a new round or a new REST list changes the front chip.
        LaunchedEffect(rounds.firstOrNull()?.id) { strip.scrollToItem(0) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            FadingEdgeBox(modifier = Modifier.weight(1f), showEndFade = true, fadeSize = 24.dp, gameColors = gameColors) {
                LazyRow(state = strip) {
                    // Keying by id ties each chip to its round, so existing chips keep their
                    // identity when a round is put in front of them.
                    items(rounds, key = { it.id }) { round ->
                        RoundItemUI(round, coefficientViewModel, { roundId ->
                            fairnessRoundId = roundId
                            showFairness.value = true
                        }, gameColors, name)
                    }
                }
            }
            Image(
                painter = painterResource(R.drawable.crash_ic_round_history),
                contentDescription = "round history",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(24.dp)
                    .clickable { showRoundHistory.value = true }
                    .exposeToAccessibility("round_history_button")
            )
        }
        if (showRoundHistory.value) {
            // The dialog gets the same rounds list as the strip; its dismiss callback clears
            // showRoundHistory, which removes it on the next composition.
            ComposeRoundHistoryDialog(true, { showRoundHistory.value = false }, rounds, coefficientViewModel, gameColors,
                gameViewModel.buildVariantColors.value, null, name)
        }
    }
    // The observers and the content are set up first; then the socket subscription is started, and
    // after it the REST fetch.
    socketViewModel.lastRoundMultiplier()
    coefficientViewModel.getPreviousMultiplier()
}
