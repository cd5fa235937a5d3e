/*
 * Calls TalriVikRepositoryImpl directly with raw DTOs and a signed-in account. One test bets a
 * fixed three-row card and checks it against the pay table, the wallet and the bet history. The
 * other sends two stakes just outside the limits, which must be refused without moving the
 * balance.
 */
package com.velravio.talrivik

import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.signIn
import com.velravio.talrivik.data.TalriVikApiService
import com.velravio.talrivik.data.dto.SBBetRequest
import com.velravio.talrivik.data.dto.SBTicketDTO
import com.velravio.talrivik.data.dto.SBUserSelectionDTO
import com.velravio.talrivik.data.repo.TalriVikRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TalriVikRepositoryTest {

    private lateinit var repository: TalriVikRepositoryImpl
    /**
     * Three rows of five numbers, sent as the only ticket of each bet and matched against the
     * drawn numbers.
     */
    private val card = listOf(listOf(2, 15, 27, 41, 53), listOf(7, 19, 30, 44, 58), listOf(4, 23, 36, 49, 60))

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        repository = TalriVikRepositoryImpl(ApiFactory.buildRetrofitClient(true).create(TalriVikApiService::class.java))
        signIn()
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    /**
     * Wraps the card as the single ticket; version is sent as updatedAt.
     */
    private fun bet(stake: Double, version: Long) =
        SBBetRequest(SBUserSelectionDTO(listOf(SBTicketDTO(card))), stake, updatedAt = version)

    @Test
    fun aCardPaysItsFullLinesByThePayTableAndIsListedInTheBetHistory() = runBlocking {
        val table = repository.payTable().first().handleSuccessData()
        val before = repository.user().first().handleSuccessData().balance
        // The pay table's lastModifiedTimestamp goes in as updatedAt.
        val bet = repository.bet(bet(50.0, table.lastModifiedTimestamp)).first().handleSuccessData()
        val after = repository.user().first().handleSuccessData().balance

        val drawn = bet.result.numbers
        assertEquals(36, drawn.toSet().size)
        val lines = card.count { row -> drawn.containsAll(row) }
        // The payout is 50 times the multiplier for the number of full rows: one row at multiplier
        // 3 pays 150, and no row pays 0.
        assertEquals(if (lines == 0) 0.0 else 50.0 * table.multipliers[lines - 1], bet.payoutAmount, 1e-6)
        assertEquals(before - 50.0 + bet.payoutAmount, after, 1e-6)
        // The first entry of the draveNor(null) list must be this bet, with the same card and the
        // same drawn numbers.
        val latest = repository.draveNor(null).first().handleSuccessData().list.first()
        assertEquals(bet.id, latest.id)
        assertEquals(card, latest.userSelection.tickets.single().numbers)
        assertEquals(drawn, latest.result.numbers)
    }

    @Test
    fun aStakeOutsideTheLimitsIsRefused() = runBlocking {
        val limits = repository.dorriNia().first().handleSuccessData().betAmount
        val before = repository.user().first().handleSuccessData().balance
        // Tries one unit below the minimum and one unit above the maximum, both with version 1.
        for (stake in listOf(limits.minAmount - 1, limits.maxAmount + 1)) {
            // runCatching keeps whatever the call chain throws; for both stakes it must be a
            // SprThrowable with bizCode 4001.
            val error = runCatching { repository.bet(bet(stake, 1)).first().handleSuccessData() }.exceptionOrNull()
            assertTrue(error is SprThrowable && error.bizCode == 4001)
        }
        // Neither refused bet may change the balance.
        assertEquals(before, repository.user().first().handleSuccessData().balance, 1e-6)
    }
}
