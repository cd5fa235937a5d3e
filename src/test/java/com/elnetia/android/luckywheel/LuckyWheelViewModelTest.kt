/*
 * Signs in, earns tickets by claiming a weekly reward, spins the lucky wheel once for each ticket,
 * and then spins once more. Side effects are collected from events on the main dispatcher. Each
 * spin waits for its own event before the next starts, so the order of events matches the order of
 * spins. Every ticket spin must succeed with a positive prize, and the extra spin must end in the
 * no-ticket error.
 */
package com.elnetia.android.luckywheel

import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.signIn
import com.renvato.app.android.R
import domain.LuckyWheelSoundRes
import ie.LuckyWheelUseCase
import ji.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LuckyWheelViewModelTest {

    @Test
    fun eachTicketSpinsOnceAndThenTheWheelSaysNoTicketIsLeft() {
        signIn()
        // a claimed weekly reward earns a ticket (the claim may have been made already)
        runBlocking { runCatching { LoyaltyApiService.create().claim("10001-w1") } }
        val viewModel = LuckyWheelViewModel(LuckyWheelUseCase(), object : LuckyWheelSoundRes {})
        val events = ArrayList<ViewEvent>()
        // The collector starts before any request, and idling the looper lets it subscribe, so no
        // event is missed.
        CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { events += it } }
        ShadowLooper.idleMainLooper()

        viewModel.getLuckyWheelInfo()
        awaitMain { viewModel.uiState.value.dataState.activityId.isNotEmpty() }
        val tickets = viewModel.ticketNum
        assertTrue(tickets >= 1)
        repeat(tickets) { spun ->
            viewModel.getSpinResult()
            // spun counts from 0, so one event is expected after the first spin and two after the
            // second.
            awaitMain { events.size == spun + 1 }
        }
        assertTrue(events.all { it is LuckyWheelSideEffect.SpinSuccessEffect && it.prizeAmount > 0 })

        viewModel.getSpinResult()
        // With every ticket spent, the extra spin adds one more event, for tickets + 1 in all.
        awaitMain { events.size == tickets + 1 }
        assertEquals(LuckyWheelSideEffect.ResourceErrorEffect(R.string.lucky_wheel__no_ticket_available), events.last())
    }
}
