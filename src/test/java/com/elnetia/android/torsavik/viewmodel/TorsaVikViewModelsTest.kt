/*
 * Exercises the two view models against ApiService after signIn(). Each test records every value
 * its LiveData emits and waits with awaitMain until the last one reaches the expected state. It
 * then checks the success data and the failure for an unknown id. Ids are a prefix plus the
 * signed-in user's id, so the data found belongs to that account.
 */
package com.elnetia.android.torsavik.viewmodel

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.android.torsavik.api.data.Ticket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import s7.JsonParser2
import td.ApiService
import ub.ErrorState
import ub.FavoriteResult
import ub.IdleState
import ub.ResultSuccess
import v7.Resource2

@RunWith(RobolectricTestRunner::class)
class TorsaVikViewModelsTest {

    @Test
    fun theTicketDetailLoadsTheUsersTicketAndAnUnknownTicketFails() {
        signIn()
        val userId = AccountHelper.getInstance().userId
        val viewModel = DraveNorDetailViewModel(ApiService.create())
        val seen = ArrayList<Resource2<Ticket>>()
        viewModel.ticket.observeForever { seen += it }

        viewModel.getDraveNorDetail("IV-$userId")
        awaitMain { seen.lastOrNull() is Resource2.Success }
        // Loading is emitted before the request completes, so it is the first recorded value.
        assertTrue(seen.first() is Resource2.Loading)
        val ticket = (seen.last() as Resource2.Success).data
        // The number drops the dash and appends 0001. For example, user id 42 gives IV420001.
        assertEquals("IV${userId}0001", ticket.ticketNumber)
        assertEquals("single", ticket.type)
        assertEquals("100.00", ticket.totalStake)

        viewModel.getDraveNorDetail("IV-none")
        // The same observer keeps recording, so seen.last() is the reply to the unknown id. That
        // failure is an HttpException carrying the HTTP status.
        awaitMain { seen.last() is Resource2.Error }
        assertEquals(404, ((seen.last() as Resource2.Error).throwable as HttpException).code())
    }

    @Test
    fun aRoundSettlesTheTicketsReturnAndAnUnknownRoundShowsTheServersMessage() {
        signIn()
        val userId = AccountHelper.getInstance().userId
        val viewModel = RoundInfoViewModel(ApiService.create(), JsonParser2())
        val seen = ArrayList<FavoriteResult>()
        viewModel.roundInfo.observeForever { seen += it }

        viewModel.fetchData("R-$userId")
        awaitMain { seen.last() is ResultSuccess<*> }
        @Suppress("UNCHECKED_CAST")
        val round = (seen.last() as ResultSuccess<Map<String, Any>>).data
        assertEquals("SETTLED", round["status"])
        // the ticket's return is its stake times the odds (2.50) when its pick (Home) is drawn
        val ticket = ApiService.create().getTicketDetail("IV-$userId").blockingGet()
        assertEquals(if (round["outcome"] == "Home") "250.00" else "0.00", ticket.totalReturn)
        assertEquals(ticket.totalReturn != "0.00", ticket.isHit())

        viewModel.fetchData("R-none")
        // Unlike the ticket detail, an unknown round reports the server's own code and message in
        // ErrorState rather than an HTTP error.
        awaitMain { seen.last() is ErrorState }
        val error = seen.last() as ErrorState
        assertEquals(4104, error.code)
        assertEquals("Round not found", error.message)

        // reset() moves the LiveData back to IdleState, which the last wait confirms.
        viewModel.reset()
        awaitMain { seen.last() is IdleState }
    }
}
