package com.velravio.sportyherov2.views

import android.view.View
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.ComposeCashOutModel
import com.velravio.commons.models.ComposeCoeffModel
import com.velravio.commons.models.TournamentConfigVO
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.tournament.compose.TournamentJoinConfirmation
import com.velravio.commons.tournament.compose.TournamentUserChoiceUi
import com.velravio.commons.tournament.model.TournamentJoinConfirmationData
import com.velravio.commons.tournament.util.TournamentUtilFunctions
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.DateUtility
import com.velravio.commons.viewmodels.TournamentLiveData
import com.velravio.sportyherov1.components.ShBetContainer
import com.velravio.sportyherov2.constants.Constant
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The join sheet of the game's tournament [tournamentId] (as the tournament topic last sent it), from its banner's join
 * or expand: with snooze and join until the player joined it.
 */
fun LorriTecFragment.showTournamentJoinConfirmation(tournamentId: Long) {
    val tournament = TournamentLiveData.updateTournamentData.value?.firstOrNull { it.id == tournamentId } ?: return
    val joined = TournamentLiveData.updatePlayInfoData.value?.any { it.tournamentId == tournamentId && it.joined == true } == true
    showTournamentJoinConfirmation(tournament, !joined)
}

/**
 * The join sheet of [tournament] over the game (its banner's join or expand), in the screen's compose view: the
 * tournament's prize pool, tiers and rules, with snooze and join when [showJoinButtons]. Join asks the server to join
 * it and the sheet closes once the server took it; snooze asks whether to be reminded or to skip it. While the sheet
 * is open, the running round's multiplier and the slots' cash-outs show above it, and cash out as the slots do.
 */
fun LorriTecFragment.showTournamentJoinConfirmation(tournament: TournamentConfigVO, showJoinButtons: Boolean = true) {
    val host = binding?.composeView ?: return
    val coefficient = mutableStateOf<ComposeCoeffModel?>(null)
    val cashOut = mutableStateOf<ComposeCashOutModel?>(null)
    val round = Observer<String> {
        val b = binding ?: return@Observer
        val response = runCatching { multiplierResponse }.getOrNull()
        coefficient.value = response?.takeIf { it.messageType == Constant.ROUND_ONGOING }
            ?.let { ComposeCoeffModel("${it.currentMultiplier}x") }
        fun riding(slot: ShBetContainer) = slot.state == ShBetContainer.State.ONGOING
        cashOut.value = ComposeCashOutModel(
            riding(b.betContainer), riding(b.betContainer1),
            b.betContainer.binding.cashoutButton.text.toString(), b.betContainer1.binding.cashoutButton.text.toString(),
        )
    }
    var joining = false
    lateinit var joined: Observer<LoadingState<HTTPResponse<String>>>
    fun close() {
        socketViewModel.observeMultiplier().removeObserver(round)
        socketViewModel.observeUserInfo().removeObserver(round)
        availableViewModel.observeJoinTournamentLivedata().removeObserver(joined)
        host.setContent {}
        host.visibility = View.GONE
    }
    joined = Observer { state ->
        if (joining && state.status == Status.SUCCESS) close()
        if (state.status != Status.RUNNING) joining = false
    }
    socketViewModel.observeMultiplier().observe(viewLifecycleOwner, round)
    socketViewModel.observeUserInfo().observe(viewLifecycleOwner, round)
    availableViewModel.observeJoinTournamentLivedata().observe(viewLifecycleOwner, joined)

    val data = tournament.joinConfirmationData(showJoinButtons)
    val userChoice = mutableStateOf(false)
    host.visibility = View.VISIBLE
    host.bringToFront()
    host.setContent {
        val showCoefficient = coefficient.value != null
        if (userChoice.value) {
            TournamentUserChoiceUi(
                title = data.title.orEmpty(),
                amount = data.amount.orEmpty(),
                onClose = { close() },
                onNotInterested = { close() },
                onRemindMeLater = { close() },
                coefficient = remember { derivedStateOf { coefficient.value ?: ComposeCoeffModel() } },
                cashOut = remember { derivedStateOf { cashOut.value ?: ComposeCashOutModel() } },
                onPrimaryClick = { cashOutClicked() },
                onSecondaryClick = { cashOut1Clicked() },
                width = if (showCoefficient) 1f else 0f,
                coefficientIndex = R.dimen._42ssp,
            )
        } else {
            TournamentJoinConfirmation(
                data = data,
                onClose = { close() },
                onJoin = {
                    joining = true
                    tournament.id?.let { availableViewModel.joinTournament(it) }
                },
                onSnooze = { userChoice.value = true },
                coefficient = coefficient,
                cashOut = cashOut,
                onCashOut = { cashOutClicked() },
                onSecondCashOut = { cashOut1Clicked() },
                showCoefficient = showCoefficient,
                sheetFraction = 1f,
            )
        }
    }
}

/** The sheet's texts of a tournament: its amounts with the currency's symbol, its dates, its tiers. */
private fun TournamentConfigVO.joinConfirmationData(showJoinButtons: Boolean): TournamentJoinConfirmationData {
    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)
    val start = startTime?.let { iso.format(Date(it)) }.orEmpty()
    val end = endTime?.let { iso.format(Date(it)) }.orEmpty()
    val pool = AmountFormat.addCommas(totalPrize ?: 0.0)
    val prizes = TournamentUtilFunctions.getPrizeListMap(prizeInfo.orEmpty())
    return TournamentJoinConfirmationData(
        title = name,
        amount = "${CMSUpdate.getCurrencySymbol(currency)} $pool",
        showJoinButtons = showJoinButtons,
        totalParticipants = totalParticipants?.toString(),
        minBetAmount = minBetAmount?.let { AmountFormat.addCommas(it) },
        startsIn = DateUtility.getStartTimeDiffInDayOrHourOrMin(start).ifEmpty { "--" },
        prizeListMap = prizes,
        currency = currency,
        startDate = DateUtility.getDateComplete(start),
        endDate = DateUtility.getDateComplete(end),
        minimumCashoutCoefficient = minimumCashoutCoefficient?.toString(),
        onlyAmount = pool,
        firstPrize = prizes.firstOrNull()?.second,
    )
}
