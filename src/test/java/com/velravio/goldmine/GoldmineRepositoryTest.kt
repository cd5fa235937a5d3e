/*
 * Exercises the goldmine repository against the HTTP API built by ApiFactory, with an account
 * signed in before each test and cleared after it. Each repository call returns a flow; the tests
 * take its first emission and unwrap it with handleSuccessData, which surfaces a refusal as a
 * thrown SprThrowable carrying a bizCode. Balances read before and after each action check the
 * wallet arithmetic.
 */
package com.velravio.goldmine

import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.goldmine.common.api.GoldmineApiService
import com.velravio.goldmine.repository.GoldmineRepoImpl
import com.velravio.goldmine.repository.getDraveNor
import com.velravio.signIn
import kotlinx.coroutines.Dispatchers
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
class GoldmineRepositoryTest {

    private lateinit var repository: GoldmineRepoImpl

    @Before
    fun setUp() {
        // The manager is initialised before anything else, because the teardown clears the account
        // through VelraVioManager.getInstance().
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // The repository gets its API service and Dispatchers.IO through its constructor, so it
        // makes real network calls.
        repository = GoldmineRepoImpl(ApiFactory.buildRetrofitClient(true).create(GoldmineApiService::class.java), Dispatchers.IO)
        signIn()
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun aDigPaysItsSlotAndIsListedInTheBetHistory() = runBlocking {
        val table = repository.payTable().first().handleSuccessData()
        val before = repository.user().first().handleSuccessData().balance
        // This digs cave 1 with a stake of 50 and passes the pay table's lastModifiedTimestamp
        // fetched just above.
        val bet = repository.bet(1, 50.0, table.lastModifiedTimestamp).first().handleSuccessData()
        val after = repository.user().first().handleSuccessData().balance

        // The multipliers are indexed by cave and then by the slot the server drew. For example, a
        // multiplier of 2.0 pays 100.0, which takes a balance of 500 to 550.
        assertEquals(table.multipliers[1][bet.result.index], bet.result.multiplier, 1e-9)
        assertEquals(50.0 * bet.result.multiplier, bet.payoutAmount, 1e-6)
        assertEquals(before - 50.0 + bet.payoutAmount, after, 1e-6)
        val page = repository.getDraveNor(null).first().handleSuccessData()
        // The newest bet must head the first page of the history.
        assertEquals(bet.id, page.list.first().id)
        assertEquals(1, page.list.first().userSelection.cave)
    }

    @Test
    fun aStakeOutsideTheCavesLimitsIsRefused() = runBlocking {
        val config = repository.dorriNia().first().handleSuccessData()
        val before = repository.user().first().handleSuccessData().balance
        // One stake falls just under cave 1's minimum and one just over its maximum; limits of 10
        // to 10000 give 9 and 10001.
        for (stake in listOf(config.betAmount[1].minAmount - 1, config.betAmount[1].maxAmount + 1)) {
            // runCatching turns the thrown refusal into a value, so both stakes are checked in the
            // same loop.
            val error = runCatching { repository.bet(1, stake, 1).first().handleSuccessData() }.exceptionOrNull()
            assertTrue(error is SprThrowable && error.bizCode == 4001)
        }
        // Neither refused stake may debit the wallet.
        assertEquals(before, repository.user().first().handleSuccessData().balance, 1e-6)
    }
}
